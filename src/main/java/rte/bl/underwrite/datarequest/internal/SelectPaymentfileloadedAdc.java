package rte.bl.underwrite.datarequest.internal;

import static rte.bl.dataaccess.search.Where.is;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of paymentfileloaded@adc, each in the order of the key it walks. */
public class SelectPaymentfileloadedAdc extends Select {

	public SelectPaymentfileloadedAdc() {
		super("adc");
	}

	public XTempList selectByStatus(String loadID, String status) throws Exception {
		return equal(is("status", status), "paymentfileloaded", 0, "loadID", loadID);
	}

	public XTempList selectByOriginationReferenceNo(String originationReferenceNo) throws Exception {
		return equal("paymentfileloaded", 1, "originationReferenceNo", originationReferenceNo);
	}
}
