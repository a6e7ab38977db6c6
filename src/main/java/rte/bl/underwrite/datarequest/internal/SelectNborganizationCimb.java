package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of nborganization@cimb, each in the order of the key it walks. */
public class SelectNborganizationCimb extends Select {

	public SelectNborganizationCimb() {
		super("cimb");
	}

	public XTempList selectByTempPolicyNo(String tempPolicyNo) throws Exception {
		return equal("nborganization", 0, "tempPolicyNo", tempPolicyNo);
	}
}
