package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of dsamember<yymm>@adc, each in the order of the key it walks. */
public class SelectDsamemberYYMMAdc extends Select {

	public SelectDsamemberYYMMAdc() {
		super("adc");
	}

	public XTempList selectAll(String yymm) throws Exception {
		return all("dsamember" + yymm, 0);
	}

	public XTempList selectByTeamCode(String yymm, String bankCode, String teamCode) throws Exception {
		return equal("dsamember" + yymm, 0, "bankCode", bankCode, "teamCode", teamCode);
	}
}
