package layout.adc;

import utility.cfile.RRecord;

/**
 * One refund: the record of refund@adc, as its schema entry gives it.
 */
public class Rrefund extends RRecord {

	public void defineLayout() {
		field("bankCode", 'T', 3);
		field("refundType", 'T', 1);
		field("referenceNo", 'T', 13);
		field("sequence", 'T', 1);
		field("yyyy", 'T', 4);
		field("letterNo", 'T', 5);
		field("branchTL", 'T', 3);
		field("refundStatus", 'T', 1);
		field("refundMethod", 'T', 1);
		field("refundAmount", 'N', 13, 2);
		field("exemptFee", 'N', 13, 2);
		field("approveDate", 'T', 8);
		field("refundDate", 'T', 8);
		field("transDate", 'T', 8);
		field("accountDate", 'T', 8);
		field("refDocNo", 'T', 12);
		field("refDocDate", 'T', 8);
		field("recorder", 'T', 8);
		field("firstName", 'T', 30);
		field("lastName", 'T', 30);
		field("address", 'T', 60);
		field("tumbon", 'T', 60);
		field("zipCode", 'T', 5);
		field("phoneNo", 'T', 20);
		field("refundBankCode", 'T', 3);
		field("refundBankBranch", 'T', 5);
		field("refundAccountNo", 'T', 20);
		field("refundAccountName", 'T', 60);
		field("refundChequeNo", 'T', 20);
		field("refundChequeDate", 'T', 8);
	}

	/** Loads the record from its bytes. */
	public void setRecord(byte[] bytes) {
		putBytes(bytes);
	}
}
