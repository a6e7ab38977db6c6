package utility.adc.excel.tlp.coopbandung;

import utility.adc.excel.tlp.DrawRptBillingCOOP;
import utility.underwrite.BankAssure;

/** The billing workbook of the cooperative COOP_BANDUNG: the rows of rte.bl.adc.report.tlp.coopbandung.RteRptBillingPL. */
public class DrawRptBillingPL extends DrawRptBillingCOOP {
	public DrawRptBillingPL() {
		super(BankAssure.COOP_BANDUNG, "COOP_BANDUNG", "rte.bl.adc.report.tlp.coopbandung.RteRptBillingPL");
	}

	public static boolean isPlanOfReport(String planCode) {
		return isPlanOf(BankAssure.COOP_BANDUNG, null, planCode);
	}
}
