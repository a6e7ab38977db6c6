package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of ksetarget@adc, each in the order of the key it walks. */
public class SelectKsetargetAdc extends Select {

	public SelectKsetargetAdc() {
		super("adc");
	}

	public XTempList selectByMonth(String month) throws Exception {
		return equal("ksetarget", 1, "month", month);
	}
}
