/*
 * Reads colon-separated lines from listemp.csv and looks up the distributorEmployee keyed "02500"
 * plus each line's second field, printing the salesID of the matching distributor. Employees whose
 * businessGrp starts with S are looked up by key 3 with their SMEcode and tagged SME; the others
 * are looked up by key 2 with "Y" plus the field and tagged NOR.
 */
import java.io.FileInputStream;

import manit.Masic;
import manit.Mrecord;

class ListEmp {
	public static void main(String[] args) {
		try {
			FileInputStream in = new FileInputStream("/home/reportuser/Documents/listemp.csv");
			byte[] b = new byte[in.available()];
			in.read(b);
			String s[];
			s = (new String(b)).split("\n");
			Mrecord dist = Masic.opens("distributor@cunderwrite");
			Mrecord emp = Masic.opens("distributorEmployee@cunderwrite");
			dist.start(2);
			System.out.println("ss - "+(new String(b)));
			for (int i = 0; i < s.length; i++) {
				String[] ss = s[i].split(":");
				if (emp.equal("02500"+ss[1])) {
					if (emp.get("businessGrp").charAt(0) == 'S') {
						dist.start(3);
						if (dist.equal("B025" + emp.get("SMEcode") + "V")) {
							System.out.println("SME:" + ss[1] + ":" + ss[2] + ":" + dist.get("salesID")
									+ ":" + ss[3].trim());
						}
					} else {
						dist.start(2);
						if (dist.equal("Y" + ss[1])) {
							System.out.println("NOR:" + ss[1] + ":" + ss[2] + ":" + dist.get("salesID")
									+ ":" + ss[3].trim());
						}
					}
				}
			}
		} catch(Exception e) {
			System.out.println("Err - "+e.getMessage());
		}
	}
}
