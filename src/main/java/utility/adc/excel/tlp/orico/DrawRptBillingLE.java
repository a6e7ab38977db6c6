package utility.adc.excel.tlp.orico;

import utility.adc.excel.tlp.DrawRptBilling;
import utility.underwrite.BankAssure;

/** The billing workbook of ORICO: the rows of rte.bl.adc.report.tlp.orico.RteRptBillingLE. */
public class DrawRptBillingLE extends DrawRptBilling {
	static final String[] FIELDS = { "payDate", "policyNo", "planName", "loanNo", "fname", "lname", "idNo", "sa", "year", "effectiveDate", "expireDate", "premiumReceive", "unwDesc", "branchCode", "salesCode", "adminFee", "adminFeeBeforeVat", "adminFeeVat", "adminFeeTax", "adminNetAmount", "rateComm", "commTC", "commTCBeforeVat", "vat", "tax", "commNetAmount", "TCLAToTCIB", "planCode", "tempPolicyNo" };

	public DrawRptBillingLE() {
		super(BankAssure.ORICO, "ORICO", "rte.bl.adc.report.tlp.orico.RteRptBillingLE", FIELDS);
	}

	public static boolean isPlanOfReport(String planCode) {
		return isPlanOf(BankAssure.ORICO, null, planCode);
	}
}
