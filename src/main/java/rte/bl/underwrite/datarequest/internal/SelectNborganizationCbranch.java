package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of nborganization@cbranch, each in the order of the key it walks. */
public class SelectNborganizationCbranch extends Select {

	public SelectNborganizationCbranch() {
		super("cbranch");
	}

	public XTempList selectByTempPolicyNo(String tempPolicyNo) throws Exception {
		return equal("nborganization", 0, "tempPolicyNo", tempPolicyNo);
	}}
