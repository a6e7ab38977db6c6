package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of nbdependent@cbranch, each in the order of the key it walks. */
public class SelectNbdependentCbranch extends Select {

	public SelectNbdependentCbranch() {
		super("cbranch");
	}

	public XTempList selectByTempPolicyNo(String tempPolicyNo) throws Exception {
		return equal("nbdependent", 0, "tempPolicyNo", tempPolicyNo);
	}}
