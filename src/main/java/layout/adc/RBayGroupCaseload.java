package layout.adc;

import manit.Layout;

import utility.cfile.RRecord;

/**
 * One line of the BAY group caseload lead file, as RteBayGroupCaseload loads it into
 * begroupcase@salesco field by field: the record of begroupcase@salesco, as its schema entry
 * gives it (the month yyyymm first).
 */
public class RBayGroupCaseload extends RRecord {

	public void defineLayout() {
		field("month", 'T', 6);
		field("Br_ID", 'T', 30);
		field("Policy_Start_Date", 'T', 8);
		field("Policy_End_Date", 'T', 8);
		field("Status_Date", 'T', 8);
		field("Insured_Contact_Zipcode", 'T', 5);
	}

	/** The layout the lead file is read with. */
	public Layout getMainLayout() {
		return layout();
	}
}
