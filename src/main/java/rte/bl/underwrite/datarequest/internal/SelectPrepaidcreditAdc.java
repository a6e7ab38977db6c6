package rte.bl.underwrite.datarequest.internal;

import static rte.bl.dataaccess.search.Where.is;
import static rte.bl.dataaccess.search.Where.begins;
import static rte.bl.dataaccess.search.Where.within;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of prepaidcredit@adc, each in the order of the key it walks. */
public class SelectPrepaidcreditAdc extends Select {

	public SelectPrepaidcreditAdc() {
		super("adc");
	}

	public XTempList selectByTempPolicyNo(String tempPolicyNo) throws Exception {
		return equal("prepaidcredit", 1, "tempPolicyNo", tempPolicyNo);
	}

	public XTempList selectByKey1(String tempPolicyNo, String submitNo) throws Exception {
		return equal(is("submitNo", submitNo), "prepaidcredit", 1, "tempPolicyNo", tempPolicyNo);
	}

	public XTempList selectByBankCodeBetweenPayDate(String bankCode, String from, String to, String branchTL) throws Exception {
		return equal(is("branchTL", branchTL).and(within("payDate", from, to)), "prepaidcredit", 0, "bankCode", bankCode);
	}

	public XTempList selectByBranchTLBetweenPayDate(String branchTL, String from, String to) throws Exception {
		return equal(is("branchTL", branchTL).and(within("payDate", from, to)), "prepaidcredit", 0);
	}

	public XTempList selectByMatchedDate(String branchTL, String bankCode, String matchedDate) throws Exception {
		return equal(is("branchTL", branchTL).and(is("matchedDate", matchedDate)), "prepaidcredit", 0, "bankCode", bankCode);
	}

	public XTempList selectBetweenMatchedDate(String branchTL, String bankCode, String from, String to) throws Exception {
		return equal(is("branchTL", branchTL).and(within("matchedDate", from, to)), "prepaidcredit", 0, "bankCode", bankCode);
	}

	public XTempList selectByCreditNo(String creditNo) throws Exception {
		return equal("prepaidcredit", 2, "creditNo", creditNo);
	}

	public XTempList selectByIdNo(String idNo) throws Exception {
		return equal("prepaidcredit", 3, "idNo", idNo);
	}

	public XTempList selectByReference1(String reference1) throws Exception {
		return equal(is("reference1", reference1), "prepaidcredit", 0);
	}

	public XTempList selectStartWithInsuredLastName(String insuredLastName) throws Exception {
		return equal(begins("insuredLastName", insuredLastName), "prepaidcredit", 0);
	}

	public XTempList selectStartWithOwnFirstName(String ownFirstName) throws Exception {
		return equal(begins("ownFirstName", ownFirstName), "prepaidcredit", 0);
	}

	public XTempList selectByTellerNo(String bankCode, String payDate, String tellerNo) throws Exception {
		return equal(is("tellerNo", tellerNo), "prepaidcredit", 4, "bankCode", bankCode, "payDate", payDate);
	}
}
