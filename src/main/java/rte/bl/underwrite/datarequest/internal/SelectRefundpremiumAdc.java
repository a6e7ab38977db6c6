package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of refundPremium@adc, each in the order of the key it walks. */
public class SelectRefundpremiumAdc extends Select {

	public SelectRefundpremiumAdc() {
		super("adc");
	}

	public XTempList selectByRefundID(String refundID) throws Exception {
		return equal("refundPremium", 0, "refundID", refundID);
	}
}
