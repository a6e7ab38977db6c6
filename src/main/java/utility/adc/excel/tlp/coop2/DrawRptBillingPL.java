package utility.adc.excel.tlp.coop2;

import java.util.ArrayList;

import utility.adc.excel.tlp.DrawRptBillingCOOP;
import utility.underwrite.BankAssure;

/** The billing workbook of the cooperative COOP2: the rows of rte.bl.adc.report.tlp.coop2.RteRptBillingPL. */
public class DrawRptBillingPL extends DrawRptBillingCOOP {
	public DrawRptBillingPL() {
		super(BankAssure.COOP2, "COOP2", "rte.bl.adc.report.tlp.coop2.RteRptBillingPL");
	}

	public static boolean isPlanOfReport(String planCode) {
		return isPlanOf(BankAssure.COOP2, null, planCode);
	}

	public static String[] getPlanOfReport() {
		return plansOf(BankAssure.COOP2);
	}

	/** COOP2's task takes a fifth value, "Y" for the commission listing, before the plans. */
	@Override
	protected Object param(String startDate, String endDate, String sended, String product, boolean commission) {
		return new Object[] { startDate, endDate, "", "", commission ? "Y" : "N", new ArrayList<String>(plans) };
	}
}
