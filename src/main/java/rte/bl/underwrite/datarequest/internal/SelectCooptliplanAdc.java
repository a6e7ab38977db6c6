package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of cooptliplan@adc, each in the order of the key it walks. */
public class SelectCooptliplanAdc extends Select {

	public SelectCooptliplanAdc() {
		super("adc");
	}

	public XTempList selectByCoopCode(String coopCode) throws Exception {
		return equal("cooptliplan", 0, "coopCode", coopCode);
	}
}
