package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of nbrider@cimb, each in the order of the key it walks. */
public class SelectNbriderCimb extends Select {

	public SelectNbriderCimb() {
		super("cimb");
	}

	public XTempList selectByTempPolicyNo(String tempPolicyNo) throws Exception {
		return equal("nbrider", 0, "tempPolicyNo", tempPolicyNo);
	}
}
