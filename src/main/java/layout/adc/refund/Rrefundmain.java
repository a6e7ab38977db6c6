package layout.adc.refund;

import utility.cfile.RRecord;

/**
 * The main record of a refund: the record of refundmain@adc (the letter is letterYYYY + letterNo;
 * fullAmount is the sum of its sources).
 */
public class Rrefundmain extends RRecord {

	public void defineLayout() {
		field("refundID", 'T', 8);
		field("refundType", 'T', 1);
		field("refundReference", 'T', 13);
		field("bankCode", 'T', 3);
		field("branchTL", 'T', 3);
		field("policyNo", 'T', 8);
		field("letterNo", 'T', 5);
		field("refundStatus", 'T', 1);
		field("refundAmount", 'N', 13, 2);
		field("approveDate", 'T', 8);
		field("completeDate", 'T', 8);
		field("startDate", 'T', 8);
		field("preName", 'T', 20);
		field("firstName", 'T', 30);
		field("lastName", 'T', 30);
		field("address", 'T', 60);
		field("tumbon", 'T', 60);
		field("zipCode", 'T', 5);
		field("letterYYYY", 'T', 4);
		field("fullAmount", 'N', 13, 2);
	}
}
