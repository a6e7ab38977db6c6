package utility.adc.excel.tlp.tcrb;

import utility.adc.excel.tlp.DrawRptBilling;
import utility.underwrite.BankAssure;

/** The billing workbook of TCRB (ML plans): the rows of rte.bl.adc.report.tlp.tcrb.RteRptApproveSMECreditCarePlus. */
public class DrawRptApproveSMECreditPlus extends DrawRptBilling {
	static final String[] FIELDS = { "reportDate", "policyNo", "approveWithoutPremium", "plan", "productType", "salesFName", "salesLName", "branch", "appRecvDate", "customerCode", "loanAccountNo", "insuredFName", "insuredLName", "citizenID", "totalPremium", "period", "loanAmount", "sum", "appStatus", "mortgageDate", "payDate", "planCode", "tempPolicyNo" };

	public DrawRptApproveSMECreditPlus() {
		super(BankAssure.TCRB, "TCRB_SME", "rte.bl.adc.report.tlp.tcrb.RteRptApproveSMECreditCarePlus", FIELDS);
	}

	public static boolean isPlanOfReport(String planCode) {
		return isPlanOf(BankAssure.TCRB, "ML", planCode);
	}
}
