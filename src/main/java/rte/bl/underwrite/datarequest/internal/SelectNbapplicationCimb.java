package rte.bl.underwrite.datarequest.internal;

import static rte.bl.dataaccess.search.Where.is;
import static rte.bl.dataaccess.search.Where.within;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of nbapplication@cimb, each in the order of the key it walks. */
public class SelectNbapplicationCimb extends Select {

	public SelectNbapplicationCimb() {
		super("cimb");
	}

	public XTempList selectByTempPolicyNo(String tempPolicyNo) throws Exception {
		return equal("nbapplication", 0, "tempPolicyNo", tempPolicyNo);
	}

	/** The applications of a case-owner branch paid from beginDate to endDate (both included). */
	public XTempList selectBetweenPayDate(String caseOwnerBranch, String beginDate, String endDate) throws Exception {
		return equal(is("caseOwnerBranch", caseOwnerBranch).and(within("payDate", beginDate, endDate)), "nbapplication", 0);
	}
}
