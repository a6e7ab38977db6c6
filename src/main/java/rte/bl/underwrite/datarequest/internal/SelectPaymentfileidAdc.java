package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of paymentfileid@adc, each in the order of the key it walks. */
public class SelectPaymentfileidAdc extends Select {

	public SelectPaymentfileidAdc() {
		super("adc");
	}

	public XTempList selectBetweenDate(String from, String to) throws Exception {
		return between("paymentfileid", 1, "loadDate", from, to);
	}
}
