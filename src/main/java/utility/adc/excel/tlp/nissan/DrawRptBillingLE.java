package utility.adc.excel.tlp.nissan;

import utility.adc.excel.tlp.DrawRptBilling;
import utility.underwrite.BankAssure;

/** The billing workbook of NISSAN: the rows of rte.bl.adc.report.tlp.nissan.RteRptBillingLE. */
public class DrawRptBillingLE extends DrawRptBilling {
	static final String[] FIELDS = { "AppControl", "loanContractNo", "policyno", "prefix", "fname", "lname", "gender", "birthDate", "age", "idNo", "address", "province", "zipcode", "mobile", "loveAndCare", "totalPremium", "balloonAmount", "flatRate", "monthTerm", "financeAmountVat", "monthlyInstallmentVat", "premiumAmount", "rateComm", "commNIB", "commNIBBeforeVat", "vat", "tax", "commNetAmount", "bookingDate", "notifyDate", "loanFirstDueDate", "endLoanDueDate", "effectiveDate", "marketerName", "dealerCode", "dealerName", "campaignCode", "campaignName", "product", "unwStatus", "planCode", "tempPolicyNo", "payDate", "bankCode", "sum" };

	public DrawRptBillingLE() {
		super(BankAssure.NISSAN, "NISSAN", "rte.bl.adc.report.tlp.nissan.RteRptBillingLE", FIELDS);
	}

	public static boolean isPlanOfReport(String planCode) {
		return isPlanOf(BankAssure.NISSAN, null, planCode);
	}
}
