package layout.adc.partnership;

import utility.cfile.RRecord;

/**
 * A CIMB staff member: the record of staff@cimb, as its schema entry gives it. A structure
 * screen sends it as record bytes.
 */
public class Rcimbstaff extends RRecord {

	public void defineLayout() {
		field("employeeID", 'T', 8);
		field("loginID", 'T', 10);
		field("preName", 'T', 30);
		field("firstName", 'T', 30);
		field("lastName", 'T', 30);
		field("licenseNo", 'T', 20);
		field("licenseExpire", 'T', 8);
		field("strSection", 'T', 6);
		field("workSection", 'T', 6);
		field("extraSection", 'T', 6);
		field("positionCode", 'T', 5);
		field("rolePosition", 'T', 10);
		field("entryDate", 'T', 8);
		field("employDate", 'T', 8);
		field("exitDate", 'T', 8);
		field("employeeStatus", 'T', 1);
		field("sellerPositionCode", 'T', 5);
	}
}
