package utility.adc.excel.tlp.cimb;

import utility.adc.excel.tlp.DrawRptBilling;
import utility.underwrite.BankAssure;

/** The billing workbook of CIMB (OD plans): the rows of rte.bl.adc.report.tlp.cimb.RteRptBillingOD. */
public class DrawRptBillingOD extends DrawRptBilling {
	static final String[] FIELDS = { "applicant", "regionCode", "branchCode", "branchName", "payDate", "appRecvDate", "appNoFile", "appDate", "effectiveDate", "certNo", "customerCode", "insuredName", "age", "sex", "facility", "planCode", "period", "sum", "mode", "premiumTL", "premiumFile", "diff", "salesID", "unwStatus", "tranStatus", "policyPrintDate", "citizenID", "premStatus", "waitApproveLoan", "salesIDFile", "salesName", "salesCommissionID", "salesChannel", "salesTeam" };

	public DrawRptBillingOD() {
		super(BankAssure.CIMB, "CIMB_OD", "rte.bl.adc.report.tlp.cimb.RteRptBillingOD", FIELDS);
	}

	public static boolean isPlanOfReport(String planCode) {
		return isPlanOf(BankAssure.CIMB, "OD", planCode);
	}
}
