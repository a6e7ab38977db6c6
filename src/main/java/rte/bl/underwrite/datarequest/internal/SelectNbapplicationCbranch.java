package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of nbapplication@cbranch, each in the order of the key it walks. */
public class SelectNbapplicationCbranch extends Select {

	public SelectNbapplicationCbranch() {
		super("cbranch");
	}

	public XTempList selectByTempPolicyNo(String tempPolicyNo) throws Exception {
		return equal("nbapplication", 0, "tempPolicyNo", tempPolicyNo);
	}

	public XTempList selectByPolicyNo(String policyNo) throws Exception {
		return equal("nbapplication", 3, "policyNo", policyNo);
	}

	public XTempList selectBySalesID(String salesID) throws Exception {
		return equal("nbapplication", 2, "salesID", salesID);
	}

	public XTempList selectByCaseOwnerBranch(String caseOwnerBranch) throws Exception {
		return equal("nbapplication", 4, "caseOwnerBranch", caseOwnerBranch);
	}
}
