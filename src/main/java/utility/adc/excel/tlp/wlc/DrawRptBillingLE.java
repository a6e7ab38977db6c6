package utility.adc.excel.tlp.wlc;

import utility.adc.excel.tlp.DrawRptBilling;
import utility.underwrite.BankAssure;

/** The billing workbook of WLC: the rows of rte.bl.adc.report.tlp.wlc.RteRptBillingLE. */
public class DrawRptBillingLE extends DrawRptBilling {
	static final String[] FIELDS = { "loanNo", "fname", "lname", "idNo", "year", "sa", "premiumReceive", "applicationDate", "unwApproveDate", "effectiveDate", "policyNo", "planName", "memberCode", "loanType", "rateComm", "commTC", "commTCBeforeVat", "vat", "tax", "commNetAmount", "planCode", "tempPolicyNo", "payDate" };

	public DrawRptBillingLE() {
		super(BankAssure.WLC, "WLC", "rte.bl.adc.report.tlp.wlc.RteRptBillingLE", FIELDS);
	}

	public static boolean isPlanOfReport(String planCode) {
		return isPlanOf(BankAssure.WLC, null, planCode);
	}
}
