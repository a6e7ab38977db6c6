package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of nbbeneficiary@cimb, each in the order of the key it walks. */
public class SelectNbbeneficiaryCimb extends Select {

	public SelectNbbeneficiaryCimb() {
		super("cimb");
	}

	public XTempList selectByTempPolicyNo(String tempPolicyNo) throws Exception {
		return equal("nbbeneficiary", 0, "tempPolicyNo", tempPolicyNo);
	}
}
