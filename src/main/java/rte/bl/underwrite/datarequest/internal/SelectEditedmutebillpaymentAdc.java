package rte.bl.underwrite.datarequest.internal;

import static rte.bl.dataaccess.search.Where.is;
import static rte.bl.dataaccess.search.Where.within;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of editedmutebillpayment@adc, each in the order of the key it walks. */
public class SelectEditedmutebillpaymentAdc extends Select {

	public SelectEditedmutebillpaymentAdc() {
		super("adc");
	}

	public XTempList selectByBankCodeBetweenMatchedDate(String branchTL, String bankCode, String from, String to) throws Exception {
		return equal(is("branchTL", branchTL).and(within("matchedDate", from, to)), "editedmutebillpayment", 0, "bankCode", bankCode);
	}
}
