package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of refundAdjust@adc, each in the order of the key it walks. */
public class SelectRefundadjustAdc extends Select {

	public SelectRefundadjustAdc() {
		super("adc");
	}

	public XTempList selectByRefundID(String refundID) throws Exception {
		return equal("refundAdjust", 0, "refundID", refundID);
	}
}
