package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of dmapplicationload@adc, each in the order of the key it walks. */
public class SelectDmapplicationloadAdc extends Select {

	public SelectDmapplicationloadAdc() {
		super("adc");
	}

	public XTempList selectAll() throws Exception {
		return all("dmapplicationload", 0);
	}
}
