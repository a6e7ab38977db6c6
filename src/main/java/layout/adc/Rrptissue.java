package layout.adc;

import utility.cfile.RRecord;

/**
 * One issued policy of the bank's daily issue report (RptOPIssue_Temp's temp file). planType is
 * M (bank MRTA), I (industrial), P (PA) or O (other); issueType is A (issued on approval), F
 * (approved by fax) or S (issued from the daily file). Names, plan and amounts are copied from
 * the application as they are stored there.
 */
public class Rrptissue extends RRecord {

	public void defineLayout() {
		field("planType", 'T', 1);
		field("issueType", 'T', 1);
		field("policyNo", 'T', 8);
		field("preName", 'T', 20);
		field("firstName", 'T', 30);
		field("lastName", 'T', 30);
		field("planCode", 'T', 4);
		field("sum", 'T', 13);
		field("totalPremium", 'T', 13);
		field("totalPaid", 'T', 13);
		field("submitDate", 'T', 8);
		// B when the application has no attachment, otherwise U
		field("approvedBy", 'T', 1);
	}
}
