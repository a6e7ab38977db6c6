package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of emailcc@adc, each in the order of the key it walks. */
public class SelectEmailccAdc extends Select {

	public SelectEmailccAdc() {
		super("adc");
	}

	public XTempList selectEmailccBySubject(String sysMode, String bankCode, String subject) throws Exception {
		return equal("emailcc", 0, "bankCode", bankCode, "sysMode", sysMode, "subject", subject);
	}
}
