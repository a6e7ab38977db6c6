package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of dsateamhead@adc, each in the order of the key it walks. */
public class SelectDsaTeamHeadAdc extends Select {

	public SelectDsaTeamHeadAdc() {
		super("adc");
	}

	public XTempList selectAll() throws Exception {
		return all("dsateamhead", 0);
	}
}
