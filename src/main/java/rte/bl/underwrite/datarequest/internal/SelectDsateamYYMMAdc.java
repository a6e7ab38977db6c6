package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of dsateam<yymm>@adc, each in the order of the key it walks. */
public class SelectDsateamYYMMAdc extends Select {

	public SelectDsateamYYMMAdc() {
		super("adc");
	}

	public XTempList selectAll(String yymm) throws Exception {
		return all("dsateam" + yymm, 0);
	}
}
