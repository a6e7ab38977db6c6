package utility.adc.excel;

import java.util.List;

import utility.support.DateInfo;

/**
 * The underwriting result listing that goes to a partner each working day: one row a case, the
 * columns in the order the partner's search task builds its String[] rows (the field lists
 * below), saved as /tmp/UnderwritingResult_<partner>_<today>.xls.
 */
public class DrawReportTLPUnwBase extends DrawListReport {
	/** The rows of the loan partners (GBB, GHB, BAAC, iBank, ...). */
	public static final String[] STD = { "dataDate", "planCode", "proTypeCode", "firstName", "lastName", "birthDate",
			"gender", "age", "idNo", "creditNo", "ia", "iaSp", "totalPrem", "sumAssure", "insureTime", "loanTime",
			"tempPolicyNo", "policyNo", "effectiveDate", "status", "statusDate", "reqDate", "receiveDate",
			"submitAppDate", "issueDate", "loanApproveDate", "sellerBranch", "sellerCode", "sellerName",
			"acceptPolicyBy", "byUnw", "unwName", "appType" };
	/** STD and the customer's phone (Phithan, Quick Leasing, Ratchthani). */
	public static final String[] STD_TEL = plus(STD, "tel");
	/** The telesales partners (AEON, KTC): the lead and voice record take the loan's place. */
	public static final String[] TMK = { "dataDate", "planCode", "productName", "subProduct", "accountNo", "saleDate",
			"leadNo", "voiceId", "firstName", "lastName", "birthDate", "gender", "age", "idNo", "iaSp", "totalPrem",
			"sumAssure", "insureTerm", "loanTerm", "tempPolicyNo", "policyNo", "effectiveDate", "status",
			"statusDate", "reqDate", "receiveDate", "submitAppDate", "issueDate", "sellerCode", "sellerName",
			"acceptPolicyBy", "byUnw", "unwName", "appType", "tel", "anp" };
	/** The co-operative rows: the co-operative's name comes first. */
	public static final String[] COOP_TLI = plus(new String[] { "partnerName" }, STD);
	public static final String[] ISUZU = { "dataDate", "planCode", "firstName", "lastName", "birthDate", "gender",
			"age", "idNo", "totalPrem", "sumAssure", "insureTerm", "paymentTerm", "mode", "tempPolicyNo", "policyNo",
			"effectiveDate", "status", "statusDate", "reqDate", "receiveDate", "submitAppDate", "issueDate",
			"sellerBranch", "sellerCode", "sellerName", "acceptPolicyBy", "byUnw", "unwName", "appType" };
	public static final String[] SGC = { "dataDate", "planCode", "planType", "firstName", "lastName", "birthDate",
			"gender", "age", "idNo", "sumAssure", "totalPrem", "insureTerm", "tempPolicyNo", "policyNo",
			"effectiveDate", "status", "statusDate", "reqDate", "receiveDate", "submitAppDate", "issueDate",
			"sellerBranch", "sellerCode", "sellerName", "acceptPolicyBy", "byUnw", "unwName", "appType", "tel" };
	/** The bank rows of the first search task (CIMB, TCRB, ...). */
	public static final String[] BANK = { "dataDate", "rpNo", "planCode", "productName", "queueDate", "zoneCode",
			"regionCode", "branchCode", "branchName", "sellerCode", "sellerName", "leadID", "leadName", "loanContract",
			"firstName", "lastName", "age", "gender", "birthDate", "idNo", "nationality", "premium", "sumLife",
			"creditMoney", "insureTime", "loanTime", "tempPolicyNo", "policyNo", "effectiveDate", "status",
			"statusDate", "delivery", "receiveDate", "submitAppDate", "reqDate", "paymentDate", "signDate", "facility",
			"mode", "issueDate", "transType", "pendAppTime", "pendMemoTime", "branchCodeLoan", "branchNameLoan",
			"salesID", "salesName", "salesComID", "salesTeam", "applicantType", "approveDate", "assuranceType",
			"paymentType", "tenureYear", "amtAppr", "totalApprAmt", "termInsured", "sumInsured", "addCustomer",
			"telCustomer", "commission", "da3percent" };

	static String[] plus(String[] a, String... more) {
		String[] r = new String[a.length + more.length];
		System.arraycopy(a, 0, r, 0, a.length);
		System.arraycopy(more, 0, r, a.length, more.length);
		return r;
	}

	/** Draws the rows under the fields given and saves them under the partner's name; suffix (may be blank) ends the name. */
	public DrawReportTLPUnwBase(List<?> rows, String partner, String suffix, String[] fields) throws Exception {
		super();
		write(tmpFile("UnderwritingResult_" + partner + suffix, DateInfo.sysDate(), "xls"), partner,
				"Underwriting Result " + partner, headings(fields), null, rows);
	}
}
