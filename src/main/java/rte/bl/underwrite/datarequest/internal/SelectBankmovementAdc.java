package rte.bl.underwrite.datarequest.internal;

import static rte.bl.dataaccess.search.Where.is;
import static rte.bl.dataaccess.search.Where.within;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of bankmovement@adc, each in the order of the key it walks. */
public class SelectBankmovementAdc extends Select {

	public SelectBankmovementAdc() {
		super("adc");
	}

	public XTempList selectByBankCode(String bankCode) throws Exception {
		return equal("bankmovement", 0, "bankCode", bankCode);
	}

	public XTempList selectByTempPolicyNo(String bankCode, String tempPolicyNo) throws Exception {
		return equal("bankmovement", 0, "bankCode", bankCode, "tempPolicyNo", tempPolicyNo);
	}

	public XTempList selectStartWithTempPolicyNo(String bankCode, String tempPolicyNo) throws Exception {
		return startsWith("bankmovement", 0, "bankCode", bankCode, "tempPolicyNo", tempPolicyNo);
	}

	public XTempList selectByIssueDate(String bankCode, String issueDate) throws Exception {
		return equal("bankmovement", 4, "bankCode", bankCode, "issueDate", issueDate);
	}

	public XTempList selectBetweenIssueDate(String bankCode, String from, String to) throws Exception {
		return between("bankmovement", 4, "issueDate", from, to, "bankCode", bankCode);
	}

	public XTempList selectByApproveDate(String bankCode, String approveDate) throws Exception {
		return equal("bankmovement", 10, "bankCode", bankCode, "approveDate", approveDate);
	}

	public XTempList selectBetweenApproveDate(String bankCode, String from, String to) throws Exception {
		return between("bankmovement", 10, "approveDate", from, to, "bankCode", bankCode);
	}

	public XTempList selectByCancelDate(String bankCode, String cancelDate) throws Exception {
		return equal("bankmovement", 6, "bankCode", bankCode, "cancelDate", cancelDate);
	}

	public XTempList selectBetweenCancelDate(String bankCode, String from, String to) throws Exception {
		return between("bankmovement", 6, "cancelDate", from, to, "bankCode", bankCode);
	}

	public XTempList selectByDeliverDate(String bankCode, String deliverDate) throws Exception {
		return equal("bankmovement", 5, "bankCode", bankCode, "deliverDate", deliverDate);
	}

	public XTempList selectBetweenDeliverDate(String bankCode, String from, String to) throws Exception {
		return between("bankmovement", 5, "deliverDate", from, to, "bankCode", bankCode);
	}

	/** The rows faxed on faxApp and after (its one caller, RtePrintTRCIMB, walks them to its end date). */
	public XTempList selectByFaxApp(String bankCode, String faxApp) throws Exception {
		return between("bankmovement", 8, "faxApp", faxApp, "99999999", "bankCode", bankCode);
	}

	public XTempList selectBetweenFaxApp(String bankCode, String from, String to) throws Exception {
		return between("bankmovement", 8, "faxApp", from, to, "bankCode", bankCode);
	}

	public XTempList selectByPaymentDate(String bankCode, String paymentDate) throws Exception {
		return equal("bankmovement", 2, "bankCode", bankCode, "paymentDate", paymentDate);
	}

	public XTempList selectBetweenPaymentDate(String bankCode, String from, String to) throws Exception {
		return between("bankmovement", 2, "paymentDate", from, to, "bankCode", bankCode);
	}

	public XTempList selectByQueueDate(String bankCode, String queueDate) throws Exception {
		return equal("bankmovement", 3, "bankCode", bankCode, "queueDate", queueDate);
	}

	public XTempList selectBetweenQueueDate(String bankCode, String from, String to) throws Exception {
		return between("bankmovement", 3, "queueDate", from, to, "bankCode", bankCode);
	}

	public XTempList selectBySubmitApp(String bankCode, String submitApp) throws Exception {
		return equal("bankmovement", 1, "bankCode", bankCode, "submitApp", submitApp);
	}

	public XTempList selectBetweenSubmitApp(String bankCode, String from, String to) throws Exception {
		return between("bankmovement", 1, "submitApp", from, to, "bankCode", bankCode);
	}

	public XTempList selectBetweenScoreDate(String bankCode, String from, String to) throws Exception {
		return equal(within("scoreDate", from, to), "bankmovement", 0, "bankCode", bankCode);
	}

	public XTempList selectBySmeCode(String bankCode, String smeCode) throws Exception {
		return equal(is("smeCode", smeCode), "bankmovement", 0, "bankCode", bankCode);
	}
}
