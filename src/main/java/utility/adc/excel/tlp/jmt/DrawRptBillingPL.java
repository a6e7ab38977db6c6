package utility.adc.excel.tlp.jmt;

import utility.adc.excel.tlp.DrawRptBilling;
import utility.underwrite.BankAssure;

/** The billing workbook of JMT: the rows of rte.bl.adc.report.tlp.jmt.RteRptBillingPL. */
public class DrawRptBillingPL extends DrawRptBilling {
	static final String[] FIELDS = { "loanNotifyDate", "fname", "lname", "idNo", "year", "sa", "premiumReceive", "applicationDate", "unwApproveDate", "effectiveDate", "policyNo", "planName", "loanNo", "branchCode", "rateComm", "commTC", "commTCBeforeVat", "vat", "tax", "commNetAmount", "planCode", "tempPolicyNo", "payDate" };

	public DrawRptBillingPL() {
		super(BankAssure.JMT, "JMT", "rte.bl.adc.report.tlp.jmt.RteRptBillingPL", FIELDS);
	}

	public static boolean isPlanOfReport(String planCode) {
		return isPlanOf(BankAssure.JMT, null, planCode);
	}
}
