package rte.bl.underwrite.datarequest.external;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of dsubmit + yy @cbranch (the submissions of a closed year), each in the order of the key it walks. */
public class SelectDsubmitYYCbranch extends Select {

	public SelectDsubmitYYCbranch() {
		super("cbranch");
	}

	public XTempList selectBySubmitNo(String yy, String submitNo) throws Exception {
		return equal("dsubmit" + yy, 0, "submitNo", submitNo);
	}

	public XTempList selectByTempPolicyNo(String yy, String tempPolicyNo) throws Exception {
		return equal("dsubmit" + yy, 1, "tempPolicyNo", tempPolicyNo);
	}
}
