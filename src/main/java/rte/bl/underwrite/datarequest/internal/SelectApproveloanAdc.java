package rte.bl.underwrite.datarequest.internal;

import static rte.bl.dataaccess.search.Where.is;
import static rte.bl.dataaccess.search.Where.within;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of approveloan@adc, each in the order of the key it walks. */
public class SelectApproveloanAdc extends Select {

	public SelectApproveloanAdc() {
		super("adc");
	}

	public XTempList selectByBankCode(String bankCode) throws Exception {
		return equal("approveloan", 0, "bankCode", bankCode);
	}

	public XTempList selectByLoanContractNo(String bankCode, String loanContractNo) throws Exception {
		return equal("approveloan", 6, "bankCode", bankCode, "loanContractNo", loanContractNo);
	}

	public XTempList selectByLotID(String bankCode, String lotID) throws Exception {
		return equal("approveloan", 3, "bankCode", bankCode, "lotID", lotID);
	}

	public XTempList selectByIdNo(String bankCode, String idNo) throws Exception {
		return equal("approveloan", 1, "bankCode", bankCode, "idNo", idNo);
	}

	public XTempList selectByStatus(String bankCode, String status) throws Exception {
		return equal("approveloan", 7, "bankCode", bankCode, "status", status);
	}

	public XTempList selectFirstName(String bankCode, String firstName) throws Exception {
		return equal("approveloan", 2, "bankCode", bankCode, "firstName", firstName);
	}

	public XTempList selectByStatusBetweenApprovedDate(String bankCode, String status, String from, String to) throws Exception {
		return equal(within("approvedDate", from, to), "approveloan", 7, "bankCode", bankCode, "status", status);
	}

	public XTempList selectByApproveDate(String bankCode, String status, String from, String to) throws Exception {
		return equal(within("approvedDate", from, to), "approveloan", 7, "bankCode", bankCode, "status", status);
	}

	public XTempList selectByBankCodeNotEqualStatus(String bankCode, String status) throws Exception {
		return equal(is("status", status).negate(), "approveloan", 0, "bankCode", bankCode);
	}

	public XTempList selectByApplicationNo(String bankCode, String applicationNo) throws Exception {
		return equal(is("applicationNo", applicationNo), "approveloan", 0, "bankCode", bankCode);
	}
}
