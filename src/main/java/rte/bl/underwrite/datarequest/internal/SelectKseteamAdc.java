package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of kseteam@adc, each in the order of the key it walks. */
public class SelectKseteamAdc extends Select {

	public SelectKseteamAdc() {
		super("adc");
	}

	public XTempList selectAll() throws Exception {
		return all("kseteam", 0);
	}
}
