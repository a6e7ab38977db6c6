package rte.bl.underwrite.datarequest.external;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of dsubmit@cbranch (the submissions of the current year), each in the order of the key it walks. */
public class SelectDsubmitCbranch extends Select {

	public SelectDsubmitCbranch() {
		super("cbranch");
	}

	public XTempList selectBySubmitNo(String submitNo) throws Exception {
		return equal("dsubmit", 0, "submitNo", submitNo);
	}

	public XTempList selectByTempPolicyNo(String tempPolicyNo) throws Exception {
		return equal("dsubmit", 1, "tempPolicyNo", tempPolicyNo);
	}
}
