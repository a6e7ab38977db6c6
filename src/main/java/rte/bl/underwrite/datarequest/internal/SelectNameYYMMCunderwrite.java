package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of name + yymm@cunderwrite, each in the order of the key it walks. */
public class SelectNameYYMMCunderwrite extends Select {

	public SelectNameYYMMCunderwrite() {
		super("cunderwrite");
	}

	public XTempList selectByApplicationNo(String yymm, String applicationNo) throws Exception {
		return equal("name" + yymm, 0, "applicationNo", applicationNo);
	}
}
