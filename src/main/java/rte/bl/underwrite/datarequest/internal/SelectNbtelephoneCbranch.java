package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of nbtelephone@cbranch, each in the order of the key it walks. */
public class SelectNbtelephoneCbranch extends Select {

	public SelectNbtelephoneCbranch() {
		super("cbranch");
	}

	public XTempList selectByTempPolicyNo(String tempPolicyNo) throws Exception {
		return equal("nbtelephone", 0, "tempPolicyNo", tempPolicyNo);
	}

	public XTempList selectByAddressType(String tempPolicyNo, String addressType) throws Exception {
		return equal("nbtelephone", 0, "tempPolicyNo", tempPolicyNo, "addressType", addressType);
	}

	public XTempList selectBySequence(String tempPolicyNo, String addressType, String sequence) throws Exception {
		return equal("nbtelephone", 0, "tempPolicyNo", tempPolicyNo, "addressType", addressType, "sequence", sequence);
	}

	public XTempList selectByPhoneType(String tempPolicyNo, String addressType, String sequence, String phoneType)
			throws Exception {
		return equal("nbtelephone", 0, "tempPolicyNo", tempPolicyNo, "addressType", addressType, "sequence", sequence,
				"phoneType", phoneType);
	}
}
