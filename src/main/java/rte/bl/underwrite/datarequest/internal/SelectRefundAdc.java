package rte.bl.underwrite.datarequest.internal;

import static rte.bl.dataaccess.search.Where.is;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of refund@adc, each in the order of the key it walks. */
public class SelectRefundAdc extends Select {

	public SelectRefundAdc() {
		super("adc");
	}

	public XTempList selectByReferenceNo(String bankCode, String refundType, String referenceNo) throws Exception {
		return equal("refund", 0, "bankCode", bankCode, "refundType", refundType, "referenceNo", referenceNo);
	}

	public XTempList selectByRefundDate(String bankCode, String refundDate) throws Exception {
		return equal("refund", 5, "bankCode", bankCode, "refundDate", refundDate);
	}

	public XTempList selectByRefundStatus(String bankCode, String refundStatus) throws Exception {
		return equal("refund", 1, "bankCode", bankCode, "refundStatus", refundStatus);
	}

	public XTempList selectByFirstName(String firstName) throws Exception {
		return equal(is("firstName", firstName), "refund", 0);
	}
}
