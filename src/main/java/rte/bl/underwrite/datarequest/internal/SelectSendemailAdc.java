package rte.bl.underwrite.datarequest.internal;

import static rte.bl.dataaccess.search.Where.is;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of sendemail@adc, each in the order of the key it walks. */
public class SelectSendemailAdc extends Select {

	public SelectSendemailAdc() {
		super("adc");
	}

	public XTempList selectByBankCode(String sysMode, String bankCode) throws Exception {
		return equal("sendemail", 0, "bankCode", bankCode, "sysMode", sysMode);
	}

	public XTempList selectBySysMode(String sysMode) throws Exception {
		return equal(is("sysMode", sysMode), "sendemail", 0);
	}
}
