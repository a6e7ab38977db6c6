package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of refundremark@adc, each in the order of the key it walks. */
public class SelectRefundremarkAdc extends Select {

	public SelectRefundremarkAdc() {
		super("adc");
	}

	public XTempList selectByFromFile(String refundID, String fromFile) throws Exception {
		return equal("refundremark", 0, "refundID", refundID, "fromFile", fromFile);
	}
}
