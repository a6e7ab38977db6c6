package rte.bl.underwrite.datarequest.internal;

import static rte.bl.dataaccess.search.Where.is;
import static rte.bl.dataaccess.search.Where.begins;
import static rte.bl.dataaccess.search.Where.within;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of refundmain@adc, each in the order of the key it walks. */
public class SelectRefundmainAdc extends Select {

	public SelectRefundmainAdc() {
		super("adc");
	}

	public XTempList selectByRefundID(String refundID) throws Exception {
		return equal("refundmain", 0, "refundID", refundID);
	}

	public XTempList selectBetweenApproveDate(String branchTL, String bankCode, String from, String to) throws Exception {
		return equal(is("branchTL", branchTL).and(within("approveDate", from, to)), "refundmain", 3, "bankCode", bankCode);
	}

	public XTempList selectByApproveDate(String branchTL, String bankCode, String approveDate) throws Exception {
		return equal(is("branchTL", branchTL), "refundmain", 3, "bankCode", bankCode, "approveDate", approveDate);
	}

	public XTempList selectBetweenCompleteDate(String branchTL, String bankCode, String from, String to) throws Exception {
		return between(is("branchTL", branchTL), "refundmain", 4, "completeDate", from, to, "bankCode", bankCode);
	}

	public XTempList selectByCompleteDate(String branchTL, String bankCode, String completeDate) throws Exception {
		return equal(is("branchTL", branchTL), "refundmain", 4, "bankCode", bankCode, "completeDate", completeDate);
	}

	public XTempList selectByRefundStatus(String bankCode, String refundStatus) throws Exception {
		return equal(is("refundStatus", refundStatus), "refundmain", 3, "bankCode", bankCode);
	}

	public XTempList selectStartWithFirstName(String branchTL, String bankCode, String firstName) throws Exception {
		return equal(is("branchTL", branchTL).and(begins("firstName", firstName)), "refundmain", 3, "bankCode", bankCode);
	}
}
