package utility.adc.excel.tlp.coop;

import utility.adc.excel.tlp.DrawRptBillingCOOP;
import utility.underwrite.BankAssure;

/** The billing workbook of the cooperative COOP: the rows of rte.bl.adc.report.tlp.coop.RteRptBillingPL. */
public class DrawRptBillingPL extends DrawRptBillingCOOP {
	public DrawRptBillingPL() {
		super(BankAssure.COOP, "COOP", "rte.bl.adc.report.tlp.coop.RteRptBillingPL");
	}

	public static boolean isPlanOfReport(String planCode) {
		return isPlanOf(BankAssure.COOP, null, planCode);
	}

	public static String[] getPlanOfReport() {
		return plansOf(BankAssure.COOP);
	}
}
