/*
 * Creates up to 20 distributorEmployee rows for company "067" from persons starting at key "313"
 * that have a 13-character referenceID and a name row. Only inserts that succeed lower the count,
 * and each appends the ID suffix and names to demployee.txt.
 */
import java.io.FileOutputStream;

import manit.M;
import manit.Masic;
import manit.Mrecord;

public class MakeEmployee {
	public static void main(String[] args) throws Exception {
		Mrecord emp = Masic.opens("distributorEmployee@cunderwrite");
		Mrecord name = Masic.opens("name@mstperson");
		Mrecord person = Masic.opens("person@mstperson");
		FileOutputStream out = new FileOutputStream("demployee.txt", true);
		try {
		int count = 20;
		person.start(1);
		name.start(1);
		boolean more = person.great("313");
		while (more && count > 0) {
			String nameID = person.get("personID");
			if (person.get("referenceID").trim().length() == 13 && name.equal(nameID)) {
				emp.set(' ');
				emp.set("companyCode", "067");
				// employeeID is "000" plus personID from its ninth character on.
				emp.set("employeeID", "000" + nameID.substring(8));
				emp.set("preName", name.get("preName"));
				emp.set("firstName", name.get("firstName"));
				emp.set("lastName", name.get("lastName"));
				if (emp.insert()) {
					count--;
					out.write(M.utos(nameID.substring(8) + ";" + emp.get("firstName") + ";" + emp.get("lastName") + "\n"));
				}
			}
			more = person.next();
		}
		} finally {
			out.close();
		}
	}
}
