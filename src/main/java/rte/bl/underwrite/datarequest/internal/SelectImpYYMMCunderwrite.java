package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of imp + yymm@cunderwrite, each in the order of the key it walks. */
public class SelectImpYYMMCunderwrite extends Select {

	public SelectImpYYMMCunderwrite() {
		super("cunderwrite");
	}

	public XTempList selectByApplicationNo(String yymm, String applicationNo) throws Exception {
		return equal("imp" + yymm, 0, "applicationNo", applicationNo);
	}
}
