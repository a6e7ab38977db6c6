package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of bnf + yymm@cunderwrite, each in the order of the key it walks. */
public class SelectBnfYYMMCunderwrite extends Select {

	public SelectBnfYYMMCunderwrite() {
		super("cunderwrite");
	}

	public XTempList selectByApplicationNo(String yymm, String applicationNo) throws Exception {
		return equal("bnf" + yymm, 0, "applicationNo", applicationNo);
	}
}
