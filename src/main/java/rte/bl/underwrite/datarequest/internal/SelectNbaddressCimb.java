package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of nbaddress@cimb, each in the order of the key it walks. */
public class SelectNbaddressCimb extends Select {

	public SelectNbaddressCimb() {
		super("cimb");
	}

	public XTempList selectByTempPolicyNo(String tempPolicyNo) throws Exception {
		return equal("nbaddress", 0, "tempPolicyNo", tempPolicyNo);
	}
}
