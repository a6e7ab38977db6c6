package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of nboldsubmit@cbranch, each in the order of the key it walks. */
public class SelectNboldsubmitCbranch extends Select {

	public SelectNboldsubmitCbranch() {
		super("cbranch");
	}

	public XTempList selectBySubmitNo(String submitNo) throws Exception {
		return equal("nboldsubmit", 0, "submitNo", submitNo);
	}}
