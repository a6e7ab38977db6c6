package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of ksemember@adc, each in the order of the key it walks. */
public class SelectKsememberAdc extends Select {

	public SelectKsememberAdc() {
		super("adc");
	}

	public XTempList selectAll() throws Exception {
		return all("ksemember", 0);
	}
}
