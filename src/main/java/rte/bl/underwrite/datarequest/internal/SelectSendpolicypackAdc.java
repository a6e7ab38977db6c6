package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of sendpolicypack@adc, each in the order of the key it walks. */
public class SelectSendpolicypackAdc extends Select {

	public SelectSendpolicypackAdc() {
		super("adc");
	}

	public XTempList selectBetweenRetrieveDate(String from, String to) throws Exception {
		return between("sendpolicypack", 1, "retrieveDate", from, to);
	}
}
