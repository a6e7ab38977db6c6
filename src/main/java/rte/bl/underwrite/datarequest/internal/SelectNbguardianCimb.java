package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of nbguardian@cimb, each in the order of the key it walks. */
public class SelectNbguardianCimb extends Select {

	public SelectNbguardianCimb() {
		super("cimb");
	}

	public XTempList selectByTempPolicyNo(String tempPolicyNo) throws Exception {
		return equal("nbguardian", 0, "tempPolicyNo", tempPolicyNo);
	}
}
