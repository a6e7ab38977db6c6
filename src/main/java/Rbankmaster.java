import utility.cfile.RRecord;

/**
 * One policy of ADCReport's bank master (the temp file saved to and reloaded from
 * bankmaster.save, one line a record, fields in this order). Codes and dates are text; the sum
 * and the premiums MDP (modal) and FYP (first year) are numbers with two decimals.
 */
public class Rbankmaster extends RRecord {

	public void defineLayout() {
		field("bankCode", 'T', 3);
		field("policyRef", 'T', 8);
		field("policyNo", 'T', 8);
		field("submitBank", 'T', 8);
		field("issuedDate", 'T', 8);
		field("cancelDate", 'T', 8);
		field("lastChangeDate", 'T', 8);
		field("changeStatusDate", 'T', 8);
		field("regionCode", 'T', 4);
		field("branchCode", 'T', 5);
		field("sellerCode", 'T', 8);
		field("referCode", 'T', 8);
		// "RM" or "MB" for CIMB sellers.
		field("preferCode", 'T', 2);
		field("planCode", 'T', 4);
		field("sum", 'N', 13, 2);
		field("mode", 'T', 1);
		field("firstPay", 'T', 3);
		field("statusCode", 'T', 1);
		field("payPeriod", 'T', 4);
		field("MDP", 'N', 13, 2);
		field("FYP", 'N', 13, 2);
	}
}
