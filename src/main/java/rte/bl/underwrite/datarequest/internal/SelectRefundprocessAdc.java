package rte.bl.underwrite.datarequest.internal;

import static rte.bl.dataaccess.search.Where.is;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of refundprocess@adc, each in the order of the key it walks. */
public class SelectRefundprocessAdc extends Select {

	public SelectRefundprocessAdc() {
		super("adc");
	}

	public XTempList selectByRefundID(String refundID) throws Exception {
		return equal(is("refundTransID", refundID), "refundprocess", 0);
	}
}
