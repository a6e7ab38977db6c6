package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of refundCredit@adc, each in the order of the key it walks. */
public class SelectRefundcreditAdc extends Select {

	public SelectRefundcreditAdc() {
		super("adc");
	}

	public XTempList selectByRefundID(String refundID) throws Exception {
		return equal("refundCredit", 0, "refundID", refundID);
	}
}
