package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of payer + yymm@cunderwrite, each in the order of the key it walks. */
public class SelectPayerYYMMCunderwrite extends Select {

	public SelectPayerYYMMCunderwrite() {
		super("cunderwrite");
	}

	public XTempList selectByApplicationNo(String yymm, String applicationNo) throws Exception {
		return equal("payer" + yymm, 0, "applicationNo", applicationNo);
	}
}
