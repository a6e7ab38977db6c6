package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of refundDisbursement@adc, each in the order of the key it walks. */
public class SelectRefunddisbursementAdc extends Select {

	public SelectRefunddisbursementAdc() {
		super("adc");
	}

	public XTempList selectByRefundID(String refundID) throws Exception {
		return equal("refundDisbursement", 0, "refundID", refundID);
	}
}
