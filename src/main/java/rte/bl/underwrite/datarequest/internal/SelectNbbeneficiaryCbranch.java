package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of nbbeneficiary@cbranch, each in the order of the key it walks. */
public class SelectNbbeneficiaryCbranch extends Select {

	public SelectNbbeneficiaryCbranch() {
		super("cbranch");
	}

	public XTempList selectByTempPolicyNo(String tempPolicyNo) throws Exception {
		return equal("nbbeneficiary", 0, "tempPolicyNo", tempPolicyNo);
	}}
