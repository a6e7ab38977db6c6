package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of refundAccount@adc, each in the order of the key it walks. */
public class SelectRefundaccountAdc extends Select {

	public SelectRefundaccountAdc() {
		super("adc");
	}

	public XTempList selectByRefundID(String refundID) throws Exception {
		return equal("refundAccount", 0, "refundID", refundID);
	}
}
