package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of flpdetail@cunderwrite, each in the order of the key it walks. */
public class SelectFlpdetailCunderwrite extends Select {

	public SelectFlpdetailCunderwrite() {
		super("cunderwrite");
	}

	public XTempList selectByPolicyNo(String policyNo) throws Exception {
		return equal("flpdetail", 0, "policyNo", policyNo);
	}
}
