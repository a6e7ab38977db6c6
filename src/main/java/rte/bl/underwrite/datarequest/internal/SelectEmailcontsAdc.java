package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of emailconts@adc, each in the order of the key it walks. */
public class SelectEmailcontsAdc extends Select {

	public SelectEmailcontsAdc() {
		super("adc");
	}

	public XTempList selectEmailContsBySubject(String sysMode, String bankCode, String subject) throws Exception {
		return equal("emailconts", 0, "bankCode", bankCode, "sysMode", sysMode, "subject", subject);
	}
}
