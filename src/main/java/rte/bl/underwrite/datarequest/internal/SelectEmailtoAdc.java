package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of emailto@adc, each in the order of the key it walks. */
public class SelectEmailtoAdc extends Select {

	public SelectEmailtoAdc() {
		super("adc");
	}

	public XTempList selectEmailtoBySubject(String sysMode, String bankCode, String subject) throws Exception {
		return equal("emailto", 0, "bankCode", bankCode, "sysMode", sysMode, "subject", subject);
	}
}
