package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of nbperson@cbranch, each in the order of the key it walks. */
public class SelectNbpersonCbranch extends Select {

	public SelectNbpersonCbranch() {
		super("cbranch");
	}

	public XTempList selectByTempPolicyNo(String tempPolicyNo) throws Exception {
		return equal("nbperson", 0, "tempPolicyNo", tempPolicyNo);
	}}
