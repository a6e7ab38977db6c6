package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of dailysubmit<yymm>@adc, each in the order of the key it walks. */
public class SelectDailysubmitYYMMAdc extends Select {

	public SelectDailysubmitYYMMAdc() {
		super("adc");
	}

	public XTempList selectAll(String yymm) throws Exception {
		return all("dailysubmit" + yymm, 0);
	}

	public XTempList selectBetweenDate(String yymm, String from, String to) throws Exception {
		return between("dailysubmit" + yymm, 0, "date", from, to);
	}
}
