/*
 * Compares distributor records whose salesID starts with C804, C805 or C806 against the matching
 * employee record, and prints both names when the first or last name differs. With argument Y it
 * also copies preName, firstName and lastName from the employee record into the distributor
 * record; any other flag only reports. A missing argument throws, and main exits with status 1.
 */
package rte.bl.adc;

import manit.M;
import manit.Mrecord;

import utility.cfile.CFile;

public class ZUpdateDistributor {

	public static void main(String[] args) {
		try {
			new ZUpdateDistributor().updateData(args[0]);
		} catch (Exception e) {
			e.printStackTrace();
			System.exit(1);
		}
	
	}
	
	void updateData(String flag) throws Exception {
		Mrecord distributorFile = CFile.opens("distributor@cunderwrite");
		Mrecord icbcFile = CFile.opens("distributorEmployee@cunderwrite");
		
		boolean	boo = distributorFile.equalGreat("C804");
		// The scan starts at C804 and ends at the first salesID that does not start with any of
		// the three prefixes.
		while (boo && (distributorFile.get("salesID").startsWith("C804")
				|| distributorFile.get("salesID").startsWith("C805")
				|| distributorFile.get("salesID").startsWith("C806"))) {
			
			// Only distributors whose strID starts with A are checked, and the employee key is
			// employeeID with a leading 0 prepended.
			if (distributorFile.get("strID").startsWith("A")
					&& icbcFile.equal("0" + distributorFile.get("employeeID"))) {
				// Employees whose firstName starts with this fixed text are skipped entirely.
				if (!icbcFile.get("firstName").startsWith(M.stou("\u00c2\u00a1\u00e0\u00c5\u00d4\u00a1"))) {
					// Names are compared after trimming, so differences in padding alone are not
					// reported.
					if (distributorFile.get("firstName").trim().compareTo(icbcFile.get("firstName").trim()) != 0
							||distributorFile.get("lastName").trim().compareTo(icbcFile.get("lastName").trim()) != 0) {
							System.out.println("salesID=" + distributorFile.get("salesID").trim() + "|"
									+ distributorFile.get("employeeID"));
							System.out.println("NameDis=" + distributorFile.get("preName").trim()
									+distributorFile.get("firstName").trim()
									+ distributorFile.get("lastName").trim());
							System.out.println("NameEmp=" + icbcFile.get("preName").trim()
									+icbcFile.get("firstName").trim() + icbcFile.get("lastName").trim());
							if(flag.compareTo("Y")==0) {
								distributorFile.set("preName", icbcFile.get("preName").trim());
								distributorFile.set("firstName", icbcFile.get("firstName").trim());
								distributorFile.set("lastName", icbcFile.get("lastName").trim());
								distributorFile.update();		
							}
						}					
					
				}
			}
			boo=distributorFile.next();
		}
	}

}
