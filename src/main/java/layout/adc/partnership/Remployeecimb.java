package layout.adc.partnership;

import utility.cfile.RRecord;

/**
 * A CIMB employee as the employee screen shows and saves it (RteEmployeeCIMB): the employee
 * (employee@cimb), the section and position (position@cimb), the prefer type (prefer@cimb), a
 * planned transfer (transferPlan@cimb), and the status (N normal, D distributor). It travels as
 * its field values in layout order (CFile.toString, set(String[])).
 */
public class Remployeecimb extends RRecord {

	public void defineLayout() {
		field("employeeID", 'T', 8);
		field("preName", 'T', 20);
		field("firstName", 'T', 30);
		field("lastName", 'T', 30);
		field("licenseNo", 'T', 20);
		field("licenseExpire", 'T', 8);
		field("branchCode", 'T', 5);
		field("sectionCode", 'T', 6);
		field("position", 'T', 10);
		field("status", 'T', 1);
		field("preferType", 'T', 1);
		// Y when a transfer to transferBranch is planned on transferDate
		field("transferPlan", 'T', 1);
		field("transferDate", 'T', 8);
		field("transferBranch", 'T', 6);
	}
}
