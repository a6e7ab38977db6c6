package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of closebranch@adc, each in the order of the key it walks. */
public class SelectClosebranchAdc extends Select {

	public SelectClosebranchAdc() {
		super("adc");
	}

	public XTempList selectByCurrentBrnTrans(String bankCode, String currentBrnTrans) throws Exception {
		return equal("closebranch", 2, "bankCode", bankCode, "currentBrnTrans", currentBrnTrans);
	}
}
