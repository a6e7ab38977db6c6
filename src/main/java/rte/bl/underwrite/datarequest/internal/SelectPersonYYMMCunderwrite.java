package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of person + yymm@cunderwrite, each in the order of the key it walks. */
public class SelectPersonYYMMCunderwrite extends Select {

	public SelectPersonYYMMCunderwrite() {
		super("cunderwrite");
	}

	public XTempList selectByApplicationNo(String yymm, String applicationNo) throws Exception {
		return equal("person" + yymm, 0, "applicationNo", applicationNo);
	}
}
