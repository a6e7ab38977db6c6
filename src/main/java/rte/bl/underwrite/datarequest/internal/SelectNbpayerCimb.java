package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of nbpayer@cimb, each in the order of the key it walks. */
public class SelectNbpayerCimb extends Select {

	public SelectNbpayerCimb() {
		super("cimb");
	}

	public XTempList selectByTempPolicyNo(String tempPolicyNo) throws Exception {
		return equal("nbpayer", 0, "tempPolicyNo", tempPolicyNo);
	}
}
