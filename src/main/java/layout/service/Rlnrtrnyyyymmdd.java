package layout.service;

import utility.cfile.RRecord;

/**
 * A loan transaction of a policy (the files lnrtrn + yyyymmdd): the loan amount and its
 * interest.
 * The search services of the service system hand these records on as their bytes (setRecord);
 * the widths are this code's choice, as nothing here shows them: policy numbers 8, dates
 * yyyymmdd 8, money N 13 2.
 */
public class Rlnrtrnyyyymmdd extends RRecord {

	public void defineLayout() {
		field("policyType", 'T', 1);
		field("policyNo", 'T', 8);
		field("transDate", 'T', 8);
		field("loanAmount", 'N', 13, 2);
		field("interest", 'N', 13, 2);
	}

	/** Loads the record from its bytes. */
	public void setRecord(byte[] bytes) {
		putBytes(bytes);
	}
}
