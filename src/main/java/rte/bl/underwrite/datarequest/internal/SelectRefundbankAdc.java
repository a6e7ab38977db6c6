package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of refundBank@adc, each in the order of the key it walks. */
public class SelectRefundbankAdc extends Select {

	public SelectRefundbankAdc() {
		super("adc");
	}

	public XTempList selectByRefundID(String refundID) throws Exception {
		return equal("refundBank", 0, "refundID", refundID);
	}
}
