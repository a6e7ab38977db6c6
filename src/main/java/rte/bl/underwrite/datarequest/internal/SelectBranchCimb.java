package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of branch@cimb, each in the order of the key it walks. */
public class SelectBranchCimb extends Select {

	public SelectBranchCimb() {
		super("cimb");
	}

	public XTempList selectAll() throws Exception {
		return equal("branch", 0);
	}

	public XTempList selectByBranchCode(String branchCode) throws Exception {
		return equal("branch", 0, "branchCode", branchCode);
	}
}
