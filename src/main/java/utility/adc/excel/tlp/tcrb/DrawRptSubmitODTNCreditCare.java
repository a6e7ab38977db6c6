package utility.adc.excel.tlp.tcrb;

import utility.adc.excel.tlp.DrawRptBilling;
import utility.underwrite.BankAssure;

/** The billing workbook of TCRB (OD plans): the rows of rte.bl.adc.report.tlp.tcrb.RteRptSubmitODTNCreditCare. */
public class DrawRptSubmitODTNCreditCare extends DrawRptBilling {
	static final String[] FIELDS = { "reportDate", "policyNo", "salesFName", "salesLName", "branch", "planCode", "appKeyDate", "appRecvDate", "approveWithoutPremium", "customerCode", "insuredFName", "insuredLName", "birthDate", "sex", "age", "citizenID", "totalPremium", "period", "loanTerm", "sum", "loanAmount", "appDate", "appStatus", "paymentDate", "mortgageDate", "loanAcceptDate", "policyDate", "payDate", "tempPolicyNo" };

	public DrawRptSubmitODTNCreditCare() {
		super(BankAssure.TCRB, "TCRB_OD", "rte.bl.adc.report.tlp.tcrb.RteRptSubmitODTNCreditCare", FIELDS);
	}

	public static boolean isPlanOfReport(String planCode) {
		return isPlanOf(BankAssure.TCRB, "OD", planCode);
	}
}
