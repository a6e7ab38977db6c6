package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of refundSource@adc, each in the order of the key it walks. */
public class SelectRefundsourceAdc extends Select {

	public SelectRefundsourceAdc() {
		super("adc");
	}

	public XTempList selectByRefundID(String refundID) throws Exception {
		return equal("refundSource", 0, "refundID", refundID);
	}
}
