package layout.service;

import utility.cfile.RRecord;

/**
 * A surrender transaction of a policy (the files srtran + yyyymmdd): the surrender amount and
 * the interest on its premiums.
 * The search services of the service system hand these records on as their bytes (setRecord);
 * the widths are this code's choice, as nothing here shows them: policy numbers 8, dates
 * yyyymmdd 8, money N 13 2.
 */
public class Rsrtranyyyymmdd extends RRecord {

	public void defineLayout() {
		field("policyType", 'T', 1);
		field("policyNo", 'T', 8);
		field("transDate", 'T', 8);
		field("surAmount", 'N', 13, 2);
		field("premiumInterest", 'N', 13, 2);
	}

	/** Loads the record from its bytes. */
	public void setRecord(byte[] bytes) {
		putBytes(bytes);
	}
}
