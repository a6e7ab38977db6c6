package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of temprppayment@adc, each in the order of the key it walks. */
public class SelectTemprppaymentAdc extends Select {

	public SelectTemprppaymentAdc() {
		super("adc");
	}

	public XTempList selectByBankCode(String bankCode) throws Exception {
		return equal("temprppayment", 0, "bankCode", bankCode);
	}
}
