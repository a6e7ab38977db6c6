package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of nbguardian@cbranch, each in the order of the key it walks. */
public class SelectNbguardianCbranch extends Select {

	public SelectNbguardianCbranch() {
		super("cbranch");
	}

	public XTempList selectByTempPolicyNo(String tempPolicyNo) throws Exception {
		return equal("nbguardian", 0, "tempPolicyNo", tempPolicyNo);
	}}
