package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of punwuser@adc, each in the order of the key it walks. */
public class SelectPunwuserAdc extends Select {

	public SelectPunwuserAdc() {
		super("adc");
	}

	public XTempList selectAll() throws Exception {
		return all("punwuser", 0);
	}
}
