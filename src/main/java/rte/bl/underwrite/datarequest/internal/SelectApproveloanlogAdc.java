package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of approveloanlog@adc, each in the order of the key it walks. */
public class SelectApproveloanlogAdc extends Select {

	public SelectApproveloanlogAdc() {
		super("adc");
	}

	public XTempList selectByBankCode(String bankCode) throws Exception {
		return equal("approveloanlog", 0, "bankCode", bankCode);
	}
}
