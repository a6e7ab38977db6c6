package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of nbunderwrite@cimb, each in the order of the key it walks. */
public class SelectNbunderwriteCimb extends Select {

	public SelectNbunderwriteCimb() {
		super("cimb");
	}

	public XTempList selectByTempPolicyNo(String tempPolicyNo) throws Exception {
		return equal("nbunderwrite", 0, "tempPolicyNo", tempPolicyNo);
	}
}
