package utility.adc.excel.tlp.baf;

import utility.adc.excel.tlp.DrawRptBilling;
import utility.underwrite.BankAssure;

/** The billing workbook of BAF: the rows of rte.bl.adc.report.tlp.baf.RteRptBillingLE. */
public class DrawRptBillingLE extends DrawRptBilling {
	static final String[] FIELDS = { "loanNo", "fname", "lname", "idNo", "year", "sa", "premiumReceive", "applicationDate", "unwApproveDate", "effectiveDate", "expireDate", "policyNo", "planName", "memberCode", "loanType", "branchName", "adminFee", "adminFeeBeforeVat", "adminFeeVat", "adminFeeTax", "adminNetAmount", "rateComm", "commTC", "commTCBeforeVat", "vat", "tax", "commNetAmount", "TCLAToTCIB", "planCode", "tempPolicyNo", "payDate" };

	public DrawRptBillingLE() {
		super(BankAssure.BAF, "BAF", "rte.bl.adc.report.tlp.baf.RteRptBillingLE", FIELDS);
	}

	public static boolean isPlanOfReport(String planCode) {
		return isPlanOf(BankAssure.BAF, null, planCode);
	}
}
