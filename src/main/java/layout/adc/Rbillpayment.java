package layout.adc;

import utility.cfile.RRecord;

/**
 * One bill payment: the record of billpayment@adc, as its schema entry gives it.
 */
public class Rbillpayment extends RRecord {

	public void defineLayout() {
		field("bankCode", 'T', 3);
		field("transID", 'T', 12);
		field("payDate", 'T', 8);
		field("payTime", 'T', 6);
		field("loadDate", 'T', 8);
		field("TLLoadDate", 'T', 8);
		field("company_accountNo", 'T', 10);
		field("txCode", 'T', 3);
		field("teller_No", 'T', 4);
		field("reference1", 'T', 20);
		field("reference2", 'T', 20);
		field("reference3", 'T', 20);
		field("tempPolicyNo", 'T', 8);
		field("tempRpNo", 'T', 12);
		field("submitNo", 'T', 12);
		field("bankAppNo", 'T', 20);
		field("branchCode", 'T', 5);
		field("branchTL", 'T', 3);
		field("sellerID", 'T', 8);
		field("cust_preName", 'T', 60);
		field("cust_firstName", 'T', 60);
		field("cust_lastName", 'T', 60);
		field("citizenID", 'T', 13);
		field("birthDate", 'T', 8);
		field("phone1", 'T', 20);
		field("phone2", 'T', 20);
		field("mobile", 'T', 20);
		field("policyName", 'T', 40);
		field("amount", 'N', 13, 2);
		field("transactionType", 'T', 2);
		field("chequeNo", 'T', 20);
		field("chequeBank", 'T', 3);
		field("chequeBranchCode", 'T', 5);
		field("cardNo", 'T', 20);
		field("cardType", 'T', 2);
		field("matched", 'T', 1);
		field("matchedDate", 'T', 8);
		field("forced", 'T', 1);
		field("signDate", 'T', 8);
		field("status", 'T', 1);
	}

	/** Loads the record from its bytes. */
	public void setRecord(byte[] bytes) {
		putBytes(bytes);
	}
}
