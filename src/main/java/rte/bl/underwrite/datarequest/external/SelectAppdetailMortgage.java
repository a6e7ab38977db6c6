package rte.bl.underwrite.datarequest.external;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of appdetail@mortgage (the loan details of the applications of every month). */
public class SelectAppdetailMortgage extends Select {

	public SelectAppdetailMortgage() {
		super("mortgage");
	}

	/** The applications of a loan contract (key 2). */
	public XTempList selectByLoanAcc1(String loanAcc1) throws Exception {
		return equal("appdetail", 2, "loanAcc1", loanAcc1);
	}

	/** The details of an application, each insured and month (key 1: policyNo, appNo, idNo). */
	public XTempList selectByPolicyNo(String policyNo, String appNo) throws Exception {
		return equal("appdetail", 1, "policyNo", policyNo, "appNo", appNo);
	}
}
