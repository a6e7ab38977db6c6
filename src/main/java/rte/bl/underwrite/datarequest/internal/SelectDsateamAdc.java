package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of dsateam@adc, each in the order of the key it walks. */
public class SelectDsateamAdc extends Select {

	public SelectDsateamAdc() {
		super("adc");
	}

	public XTempList selectAll() throws Exception {
		return all("dsateam", 0);
	}
}
