package rte.bl.underwrite.datarequest.internal;

import static rte.bl.dataaccess.search.Where.is;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of refundcomment@adc, each in the order of the key it walks. */
public class SelectRefundcommentAdc extends Select {

	public SelectRefundcommentAdc() {
		super("adc");
	}

	public XTempList selectByRefundID(String refundID) throws Exception {
		return equal(is("refundTransID", refundID), "refundcomment", 0);
	}
}
