package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of generalsuspense@adc, each in the order of the key it walks. */
public class SelectGeneralsuspenseAdc extends Select {

	public SelectGeneralsuspenseAdc() {
		super("adc");
	}

	public XTempList selectBySubmitNo(String submitNo) throws Exception {
		return equal("generalsuspense", 4, "submitNo", submitNo);
	}
}
