package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of refundCheque@adc, each in the order of the key it walks. */
public class SelectRefundchequeAdc extends Select {

	public SelectRefundchequeAdc() {
		super("adc");
	}

	public XTempList selectByRefundID(String refundID) throws Exception {
		return equal("refundCheque", 0, "refundID", refundID);
	}
}
