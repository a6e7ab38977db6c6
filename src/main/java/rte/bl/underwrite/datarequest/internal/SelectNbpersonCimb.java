package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of nbperson@cimb, each in the order of the key it walks. */
public class SelectNbpersonCimb extends Select {

	public SelectNbpersonCimb() {
		super("cimb");
	}

	public XTempList selectByTempPolicyNo(String tempPolicyNo) throws Exception {
		return equal("nbperson", 0, "tempPolicyNo", tempPolicyNo);
	}
}
