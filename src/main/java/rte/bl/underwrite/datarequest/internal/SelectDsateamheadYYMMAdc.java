package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of dsateamhead<yymm>@adc, each in the order of the key it walks. */
public class SelectDsateamheadYYMMAdc extends Select {

	public SelectDsateamheadYYMMAdc() {
		super("adc");
	}

	public XTempList selectAll(String yymm) throws Exception {
		return all("dsateamhead" + yymm, 0);
	}
}
