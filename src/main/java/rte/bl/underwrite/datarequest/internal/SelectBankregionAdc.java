package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of bankregion@adc, each in the order of the key it walks. */
public class SelectBankregionAdc extends Select {

	public SelectBankregionAdc() {
		super("adc");
	}

	public XTempList selectByBankCode(String bankCode) throws Exception {
		return equal("bankregion", 0, "bankCode", bankCode);
	}
}
