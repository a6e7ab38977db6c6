package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of rawfilerecord@adc, each in the order of the key it walks. */
public class SelectRawfilerecordAdc extends Select {

	public SelectRawfilerecordAdc() {
		super("adc");
	}

	public XTempList selectByBankCode(String month, String bankCode) throws Exception {
		return equal("rawfilerecord", 0, "bankCode", bankCode, "month", month);
	}
}
