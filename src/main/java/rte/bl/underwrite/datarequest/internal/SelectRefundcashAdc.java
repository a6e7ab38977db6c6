package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of refundCash@adc, each in the order of the key it walks. */
public class SelectRefundcashAdc extends Select {

	public SelectRefundcashAdc() {
		super("adc");
	}

	public XTempList selectByRefundID(String refundID) throws Exception {
		return equal("refundCash", 0, "refundID", refundID);
	}
}
