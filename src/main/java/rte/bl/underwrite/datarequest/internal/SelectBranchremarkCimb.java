package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of branchremark@cimb, each in the order of the key it walks. */
public class SelectBranchremarkCimb extends Select {

	public SelectBranchremarkCimb() {
		super("cimb");
	}

	/** The remark rows of a branch, in seqNo order. */
	public XTempList selectByBranchCode(String branchCode) throws Exception {
		return equal("branchremark", 0, "branchCode", branchCode);
	}
}
