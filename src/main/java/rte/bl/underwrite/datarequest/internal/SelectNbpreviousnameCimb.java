package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of nbpreviousname@cimb, each in the order of the key it walks. */
public class SelectNbpreviousnameCimb extends Select {

	public SelectNbpreviousnameCimb() {
		super("cimb");
	}

	public XTempList selectByTempPolicyNo(String tempPolicyNo) throws Exception {
		return equal("nbpreviousname", 0, "tempPolicyNo", tempPolicyNo);
	}
}
