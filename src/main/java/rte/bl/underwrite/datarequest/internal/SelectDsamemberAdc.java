package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of dsamember@adc, each in the order of the key it walks. */
public class SelectDsamemberAdc extends Select {

	public SelectDsamemberAdc() {
		super("adc");
	}

	public XTempList selectAll() throws Exception {
		return all("dsamember", 0);
	}
}
