package utility.adc.excel.tlp.amanah;

import utility.adc.excel.tlp.DrawRptBilling;
import utility.underwrite.BankAssure;

/** The billing workbook of AMN: the rows of rte.bl.adc.report.tlp.amanah.RteRptBillingLE. */
public class DrawRptBillingLE extends DrawRptBilling {
	static final String[] FIELDS = { "financialProduct", "branchCode", "loanContractNo", "preName", "firstName", "lastName", "certificate", "loanFirstDueDate", "salesID", "saAmount", "insuranceTerm", "premium", "status", "rateComm", "commTC", "commTCBeforeVat", "vat", "tax", "commNetAmount", "planCode", "tempPolicyNo", "payDate", "bankCode" };

	public DrawRptBillingLE() {
		super(BankAssure.AMN, "AMN", "rte.bl.adc.report.tlp.amanah.RteRptBillingLE", FIELDS);
	}

	public static boolean isPlanOfReport(String planCode) {
		return isPlanOf(BankAssure.AMN, null, planCode);
	}
}
