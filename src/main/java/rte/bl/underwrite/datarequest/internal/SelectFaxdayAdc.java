package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of faxday@adc, each in the order of the key it walks. */
public class SelectFaxdayAdc extends Select {

	public SelectFaxdayAdc() {
		super("adc");
	}

	public XTempList selectByBankCode(String bankCode) throws Exception {
		return equal("faxday", 1, "bankCode", bankCode);
	}

	public XTempList selectByMonth(String bankCode, String month) throws Exception {
		return equal("faxday", 0, "month", month, "bankCode", bankCode);
	}
}
