package rte.bl.underwrite.datarequest.internal;

import static rte.bl.dataaccess.search.Where.within;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of punwlog@adc, each in the order of the key it walks. */
public class SelectPunwlogAdc extends Select {

	public SelectPunwlogAdc() {
		super("adc");
	}

	public XTempList selectBetweenDate(String from, String to) throws Exception {
		return equal(within("sysDate", from, to), "punwlog", 0);
	}
}
