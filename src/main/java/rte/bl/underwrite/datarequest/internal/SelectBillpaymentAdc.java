package rte.bl.underwrite.datarequest.internal;

import static rte.bl.dataaccess.search.Where.is;
import static rte.bl.dataaccess.search.Where.within;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of billpayment@adc, each in the order of the key it walks. */
public class SelectBillpaymentAdc extends Select {

	public SelectBillpaymentAdc() {
		super("adc");
	}

	public XTempList selectByTempPolicyNo(String tempPolicyNo) throws Exception {
		return equal("billpayment", 3, "tempPolicyNo", tempPolicyNo);
	}

	public XTempList selectByLoadDate(String bankCode, String loadDate) throws Exception {
		return equal("billpayment", 2, "bankCode", bankCode, "loadDate", loadDate);
	}

	public XTempList selectBetweenLoadDate(String bankCode, String from, String to) throws Exception {
		return between("billpayment", 2, "loadDate", from, to, "bankCode", bankCode);
	}

	public XTempList selectByPayDate(String bankCode, String payDate) throws Exception {
		return equal("billpayment", 4, "bankCode", bankCode, "payDate", payDate);
	}

	public XTempList selectBetweenPayDate(String bankCode, String from, String to) throws Exception {
		return between("billpayment", 4, "payDate", from, to, "bankCode", bankCode);
	}

	public XTempList selectByMatchedDate(String branchTL, String bankCode, String matchedDate) throws Exception {
		return equal(is("branchTL", branchTL).and(is("matchedDate", matchedDate)), "billpayment", 0, "bankCode", bankCode);
	}

	public XTempList selectBetweenMatchedDate(String branchTL, String bankCode, String from, String to) throws Exception {
		return equal(is("branchTL", branchTL).and(within("matchedDate", from, to)), "billpayment", 0, "bankCode", bankCode);
	}

	public XTempList selectByReference2(String reference2) throws Exception {
		return equal(is("reference2", reference2), "billpayment", 0);
	}
}
