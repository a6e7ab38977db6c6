package rte.bl.underwrite.datarequest.internal;

import static rte.bl.dataaccess.search.Where.is;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of payinapproveloan@adc, each in the order of the key it walks. */
public class SelectPayinapproveloanAdc extends Select {

	public SelectPayinapproveloanAdc() {
		super("adc");
	}

	public XTempList selectByLoanID(String branchTL, String bankCode, String loanID) throws Exception {
		return equal(is("branchTL", branchTL).and(is("loanID", loanID)), "payinapproveloan", 0, "bankCode", bankCode);
	}
}
