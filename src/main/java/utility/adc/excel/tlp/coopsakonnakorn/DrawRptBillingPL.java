package utility.adc.excel.tlp.coopsakonnakorn;

import utility.adc.excel.tlp.DrawRptBillingCOOP;
import utility.underwrite.BankAssure;

/** The billing workbook of the cooperative COOP_SAKONNAKORN: the rows of rte.bl.adc.report.tlp.coopsakonnakorn.RteRptBillingPL. */
public class DrawRptBillingPL extends DrawRptBillingCOOP {
	public DrawRptBillingPL() {
		super(BankAssure.COOP_SAKONNAKORN, "COOP_SAKONNAKORN", "rte.bl.adc.report.tlp.coopsakonnakorn.RteRptBillingPL");
	}

	public static boolean isPlanOfReport(String planCode) {
		return isPlanOf(BankAssure.COOP_SAKONNAKORN, null, planCode);
	}
}
