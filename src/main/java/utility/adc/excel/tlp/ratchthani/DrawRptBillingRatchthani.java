package utility.adc.excel.tlp.ratchthani;

import utility.adc.excel.tlp.DrawRptBilling;
import utility.underwrite.BankAssure;

/** The billing workbook of RATCHTHANI: the rows of rte.bl.adc.report.tlp.ratchthani.RteRptBillingRatchthani. */
public class DrawRptBillingRatchthani extends DrawRptBilling {
	static final String[] FIELDS = { "financialProduct", "branchCode", "certificate", "loanFirstDueDate", "salesID", "rateComm", "commTC", "commTCBeforeVat", "vat", "tax", "commNetAmount", "loanContractNo", "preName", "firstName", "lastName", "status", "saAmount", "insuranceTerm", "premium", "planCode", "tempPolicyNo", "payDate", "bankCode" };

	public DrawRptBillingRatchthani() {
		super(BankAssure.RATCHTHANI, "RATCHTHANI", "rte.bl.adc.report.tlp.ratchthani.RteRptBillingRatchthani", FIELDS);
	}

	public static boolean isPlanOfReport(String planCode) {
		return isPlanOf(BankAssure.RATCHTHANI, null, planCode);
	}
}
