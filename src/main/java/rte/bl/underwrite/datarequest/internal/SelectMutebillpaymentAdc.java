package rte.bl.underwrite.datarequest.internal;

import static rte.bl.dataaccess.search.Where.is;
import static rte.bl.dataaccess.search.Where.within;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of mutebillpayment@adc, each in the order of the key it walks. */
public class SelectMutebillpaymentAdc extends Select {

	public SelectMutebillpaymentAdc() {
		super("adc");
	}

	public XTempList selectByBankCodeBetweenMatchedDate(String branchTL, String bankCode, String from, String to) throws Exception {
		return equal(is("branchTL", branchTL).and(within("matchedDate", from, to)), "mutebillpayment", 0, "bankCode", bankCode);
	}
}
