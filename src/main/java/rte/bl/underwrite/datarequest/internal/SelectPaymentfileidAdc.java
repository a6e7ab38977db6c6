package rte.bl.underwrite.datarequest.internal;

import static rte.bl.dataaccess.search.Where.within;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of paymentfileid@adc, each in the order of the key it walks. */
public class SelectPaymentfileidAdc extends Select {

	public SelectPaymentfileidAdc() {
		super("adc");
	}

	public XTempList selectBetweenDate(String from, String to) throws Exception {
		return equal(within("loadDate", from, to), "paymentfileid", 0);
	}
}
