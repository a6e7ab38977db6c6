package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of healthans + yymm@cunderwrite, each in the order of the key it walks. */
public class SelectHealthansYYMMCunderwrite extends Select {

	public SelectHealthansYYMMCunderwrite() {
		super("cunderwrite");
	}

	public XTempList selectByApplicationNo(String yymm, String applicationNo) throws Exception {
		return equal("healthans" + yymm, 0, "applicationNo", applicationNo);
	}
}
