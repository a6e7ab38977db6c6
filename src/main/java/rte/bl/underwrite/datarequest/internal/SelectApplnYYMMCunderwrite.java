package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of appln + yymm@cunderwrite, each in the order of the key it walks. */
public class SelectApplnYYMMCunderwrite extends Select {

	public SelectApplnYYMMCunderwrite() {
		super("cunderwrite");
	}

	public XTempList selectByApplicationNo(String yymm, String applicationNo) throws Exception {
		return equal("appln" + yymm, 0, "applicationNo", applicationNo);
	}

	public XTempList selectByIdNo(String yymm, String idNo) throws Exception {
		return equal("appln" + yymm, 3, "idNo", idNo);
	}
}
