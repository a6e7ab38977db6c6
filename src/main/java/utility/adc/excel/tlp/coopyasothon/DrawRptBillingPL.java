package utility.adc.excel.tlp.coopyasothon;

import utility.adc.excel.tlp.DrawRptBillingCOOP;
import utility.underwrite.BankAssure;

/** The billing workbook of the cooperative COOP_YASOTHON_TEACHER: the rows of rte.bl.adc.report.tlp.coopyasothon.RteRptBillingPL. */
public class DrawRptBillingPL extends DrawRptBillingCOOP {
	public DrawRptBillingPL() {
		super(BankAssure.COOP_YASOTHON_TEACHER, "COOP_YASOTHON_TEACHER", "rte.bl.adc.report.tlp.coopyasothon.RteRptBillingPL");
	}

	public static boolean isPlanOfReport(String planCode) {
		return isPlanOf(BankAssure.COOP_YASOTHON_TEACHER, null, planCode);
	}
}
