package utility.adc.excel.tlp.toyota;

import utility.adc.excel.tlp.DrawRptBilling;
import utility.underwrite.BankAssure;

/** The billing workbook of TOYOTA: the rows of rte.bl.adc.report.tlp.toyota.RteRptBillingLE. */
public class DrawRptBillingLE extends DrawRptBilling {
	static final String[] FIELDS = { "notifyDate", "branchCode", "appNo", "preName", "name", "idNo", "birthDate", "gender", "effectiveDate", "financeAmount", "HPAmount", "financeRate", "contractTerm", "premium", "address1", "address2", "address3", "province", "postCode", "mobilePhone", "homePhone", "officePhone", "AOCode", "loanContractNo", "loanFirstDueDate", "remark", "ALPTerm", "financeProduct", "balloonAmount", "firstInstallment", "secondInstallment", "loanLastDueDate", "age", "premiumHP", "premiumCP", "totalPremium", "company", "applicationType", "assetCondition", "assetMake", "assetModel", "vinNbr", "engineNbr", "statusApplication", "premiumReceive", "adminFee", "adminFeeBeforeVat", "adminFeeVat", "adminFeeTax", "adminNetAmount", "rateComm", "commTC", "commTCBeforeVat", "vat", "tax", "commNetAmount", "TCLAToTCIB", "planCode", "tempPolicyNo", "payDate", "bankCode" };

	public DrawRptBillingLE() {
		super(BankAssure.TOYOTA, "TOYOTA", "rte.bl.adc.report.tlp.toyota.RteRptBillingLE", FIELDS);
	}

	public static boolean isPlanOfReport(String planCode) {
		return isPlanOf(BankAssure.TOYOTA, null, planCode);
	}
}
