package utility.adc.excel.tlp.coopkurusamphan;

import utility.adc.excel.tlp.DrawRptBillingCOOP;
import utility.underwrite.BankAssure;

/** The billing workbook of the cooperative COOP_KURUSAMPHAN_SURIN: the rows of rte.bl.adc.report.tlp.coopkurusamphan.RteRptBillingPL. */
public class DrawRptBillingPL extends DrawRptBillingCOOP {
	public DrawRptBillingPL() {
		super(BankAssure.COOP_KURUSAMPHAN_SURIN, "COOP_KURUSAMPHAN_SURIN", "rte.bl.adc.report.tlp.coopkurusamphan.RteRptBillingPL");
	}

	public static boolean isPlanOfReport(String planCode) {
		return isPlanOf(BankAssure.COOP_KURUSAMPHAN_SURIN, null, planCode);
	}
}
