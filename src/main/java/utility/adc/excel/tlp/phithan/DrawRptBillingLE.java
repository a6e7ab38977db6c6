package utility.adc.excel.tlp.phithan;

import utility.adc.excel.tlp.DrawRptBilling;
import utility.underwrite.BankAssure;

/** The billing workbook of PPC: the rows of rte.bl.adc.report.tlp.phithan.RteRptBillingLE. */
public class DrawRptBillingLE extends DrawRptBilling {
	static final String[] FIELDS = { "notifyDate", "branchName", "prefix", "fname", "lname", "idNo", "birthDate", "gender", "effectiveDate", "financeAmount", "hpAmount", "financeRate", "loanTerm", "totalPremium", "address1", "address2", "address3", "address4", "zipCode", "mobilePhone", "homePhone", "officePhone", "salesFName", "salesLName", "dealerName", "loanContractNo", "loanFirstDueDate", "firstInstallment", "lastInstallment", "loanLastDueDate", "receiveAppDate", "commiteePName", "commiteeFName", "commiteeLName", "commiteeBirthDate", "commiteeGender", "commiteeIdNo", "rateComm", "commTC", "commTCBeforeVat", "vat", "tax", "commNetAmount", "planCode", "tempPolicyNo", "payDate", "bankCode", "sum" };

	public DrawRptBillingLE() {
		super(BankAssure.PPC, "PPC", "rte.bl.adc.report.tlp.phithan.RteRptBillingLE", FIELDS);
	}

	public static boolean isPlanOfReport(String planCode) {
		return isPlanOf(BankAssure.PPC, null, planCode);
	}
}
