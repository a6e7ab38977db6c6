package utility.adc.excel;

import java.util.List;

import utility.support.DateInfo;

/** The underwriting report of the government loan partner: the 40 columns of RteUWReportGOV's rows. */
public class DrawUWReportGOV extends DrawListReport {
	static final String[] FIELDS = { "dataDate", "planCode", "proTypeCode", "firstName", "lastName", "birthDate", "gender",
			"age", "idNo", "creditNo", "ia", "iaSp", "totalPrem", "extraPrem", "sumAssure", "insureTime", "loanTime",
			"tempPolicyNo", "policyNo", "effectiveDate", "status", "statusDate", "reqDate", "receiveDate",
			"submitAppDate", "issueDate", "deliveryDate", "rcNo", "loanApproveDate", "sellerBranch", "branchName",
			"zoneName", "regionName", "sellerCode", "sellerName", "salesCoName", "acceptPolicyBy", "byUnw", "unwName",
			"appType" };

	public DrawUWReportGOV(List<?> rows, String bankCode, String tlBranch) throws Exception {
		super();
		write(tmpFile("UWReport_" + bankCode + "_" + tlBranch, DateInfo.sysDate(), "xls"), bankCode,
				"Underwriting Report " + bankCode, headings(FIELDS), null, rows);
	}
}
