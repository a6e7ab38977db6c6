package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of backdate@adc, each in the order of the key it walks. */
public class SelectBackdateAdc extends Select {

	public SelectBackdateAdc() {
		super("adc");
	}

	public XTempList selectAll() throws Exception {
		return all("backdate", 0);
	}
}
