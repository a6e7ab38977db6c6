package utility.adc.excel.tlp.tcrb;

import utility.adc.excel.tlp.DrawRptBilling;
import utility.underwrite.BankAssure;

/** The billing workbook of TCRB (ML plans): the rows of rte.bl.adc.report.tlp.tcrb.RteRptApproveCreditCarePlus. */
public class DrawRptApproveCreditPlus extends DrawRptBilling {
	static final String[] FIELDS = { "reportDate", "policyNo", "plan", "productType", "approveWithoutPremium", "salesFName", "salesLName", "branch", "appRecvDate", "customerCode", "insuredFName", "insuredLName", "citizenID", "totalPremium", "period", "loanAmount", "appStatus", "mortgageDate", "sum", "payDate", "planCode", "tempPolicyNo" };

	public DrawRptApproveCreditPlus() {
		super(BankAssure.TCRB, "TCRB_ML", "rte.bl.adc.report.tlp.tcrb.RteRptApproveCreditCarePlus", FIELDS);
	}

	public static boolean isPlanOfReport(String planCode) {
		return isPlanOf(BankAssure.TCRB, "ML", planCode);
	}
}
