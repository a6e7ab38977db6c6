import utility.cfile.RRecord;

/**
 * One transaction of ADCReport's daily file (saved to trans&lt;date&gt;.save): transType 01
 * submit, 02 issue, 03 renewal, 04 cancel, one row a pay period. countFlag is "+" on the first
 * row of a new case, "-" on the first row of a refusal. MDP and FYP are signed amounts.
 */
public class Rtransyyyymmdd extends RRecord {

	public void defineLayout() {
		field("bankCode", 'T', 3);
		field("transType", 'T', 2);
		field("policyRef", 'T', 8);
		field("countFlag", 'T', 1);
		field("payPeriod", 'T', 4);
		field("regionCode", 'T', 4);
		field("branchCode", 'T', 5);
		field("sellerCode", 'T', 8);
		field("referCode", 'T', 8);
		field("preferCode", 'T', 2);
		field("planCode", 'T', 4);
		field("sum", 'N', 13, 2);
		field("mode", 'T', 1);
		field("firstPay", 'T', 3);
		field("statusCode", 'T', 1);
		field("MDP", 'N', 13, 2);
		field("FYP", 'N', 13, 2);
		field("payDate", 'T', 8);
		field("caseCount", 'T', 1);
	}
}
