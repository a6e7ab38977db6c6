package utility.adc.excel.tlp.cimb;

import utility.adc.excel.tlp.DrawRptBilling;
import utility.underwrite.BankAssure;

/** The billing workbook of CIMB (PL plans): the rows of rte.bl.adc.report.tlp.cimb.RteRptBillingPL. */
public class DrawRptBillingPL extends DrawRptBilling {
	static final String[] FIELDS = { "applicant", "regionCode", "branchCode", "branchName", "payDate", "appRecvDate", "appNoFile", "appDate", "effectiveDate", "certNo", "customerCode", "insuredName", "age", "sex", "facility", "planCode", "period", "sum", "mode", "premiumTL", "premiumFile", "diff", "salesID", "unwStatus", "tranStatus", "policyPrintDate", "citizenID", "premStatus", "waitApproveLoan", "salesIDFile", "salesName", "salesCommissionID", "salesChannel", "salesTeam", "channel", "policyNo" };

	public DrawRptBillingPL() {
		super(BankAssure.CIMB, "CIMB_PL", "rte.bl.adc.report.tlp.cimb.RteRptBillingPL", FIELDS);
	}

	public static boolean isPlanOfReport(String planCode) {
		return isPlanOf(BankAssure.CIMB, "PL", planCode);
	}
}
