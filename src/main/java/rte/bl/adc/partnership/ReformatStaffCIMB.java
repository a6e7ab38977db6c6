/*
 * Copies each record of the old staff file into the new one, field by field, using the old file's
 * layout, and prints every value as it goes. Each copy gets an empty sellerPositionCode before it
 * is inserted.
 */
package rte.bl.adc.partnership;

import manit.Mrecord;

import utility.cfile.CFile;

class ReformatStaffCIMB {

	ReformatStaffCIMB() throws Exception {
		Mrecord newStaff = CFile.opens("staff@cimb");
		Mrecord oldStaff = CFile.opens("staffold@cimb");
		try {
			String[] fStaffName = oldStaff.layout().fieldName();
			for (boolean bl = oldStaff.first(); bl; bl = oldStaff.next()) {
				for (int i = 0; i < fStaffName.length; i++) {
					newStaff.set(fStaffName[i], oldStaff.get(fStaffName[i]));
					System.out.println(oldStaff.get(fStaffName[i]));
				}
				// Set after the field loop, so it overrides any value the old layout copied under
				// that name.
				newStaff.set("sellerPositionCode", "");
				newStaff.insert();
				System.out.println("insert!");
			}
		} finally {
			newStaff.close();
			oldStaff.close();
		}
	}

	public static void main(String[] argv) {
		try {
			new ReformatStaffCIMB();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
