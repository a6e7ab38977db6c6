package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of nbrider@cbranch, each in the order of the key it walks. */
public class SelectNbriderCbranch extends Select {

	public SelectNbriderCbranch() {
		super("cbranch");
	}

	public XTempList selectByTempPolicyNo(String tempPolicyNo) throws Exception {
		return equal("nbrider", 0, "tempPolicyNo", tempPolicyNo);
	}}
