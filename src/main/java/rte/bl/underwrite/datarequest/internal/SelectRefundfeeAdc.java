package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of refundfee@adc, each in the order of the key it walks. */
public class SelectRefundfeeAdc extends Select {

	public SelectRefundfeeAdc() {
		super("adc");
	}

	public XTempList selectBySequnce(String bankCode, String refundType, String referenceNo, String sequence) throws Exception {
		return equal("refundfee", 0, "bankCode", bankCode, "refundType", refundType, "referenceNo", referenceNo, "sequence", sequence);
	}
}
