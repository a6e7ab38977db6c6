package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of nbtelephone@cimb, each in the order of the key it walks. */
public class SelectNbtelephoneCimb extends Select {

	public SelectNbtelephoneCimb() {
		super("cimb");
	}

	public XTempList selectByTempPolicyNo(String tempPolicyNo) throws Exception {
		return equal("nbtelephone", 0, "tempPolicyNo", tempPolicyNo);
	}

	/** The phones of one address of the application. */
	public XTempList selectBySequence(String tempPolicyNo, String addressType, String sequence) throws Exception {
		return equal("nbtelephone", 0, "tempPolicyNo", tempPolicyNo, "addressType", addressType, "sequence", sequence);
	}
}
