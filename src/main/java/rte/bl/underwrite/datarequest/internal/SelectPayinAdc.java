package rte.bl.underwrite.datarequest.internal;

import static rte.bl.dataaccess.search.Where.is;
import static rte.bl.dataaccess.search.Where.within;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of payin@adc, each in the order of the key it walks. */
public class SelectPayinAdc extends Select {

	public SelectPayinAdc() {
		super("adc");
	}

	public XTempList selectByTempPolicyNo(String tempPolicyNo) throws Exception {
		return equal("payin", 1, "tempPolicyNo", tempPolicyNo);
	}

	public XTempList selectBetweenPayDate(String branchTL, String bankCode, String from, String to) throws Exception {
		return equal(is("branchTL", branchTL).and(within("payDate", from, to)), "payin", 0, "bankCode", bankCode);
	}

	public XTempList selectByMatchedDate(String branchTL, String bankCode, String matchedDate) throws Exception {
		return equal(is("branchTL", branchTL), "payin", 4, "bankCode", bankCode, "matchedDate", matchedDate);
	}
}
