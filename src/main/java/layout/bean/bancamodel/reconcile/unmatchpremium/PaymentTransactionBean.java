package layout.bean.bancamodel.reconcile.unmatchpremium;

import java.io.Serializable;

/**
 * A payment of a case, of type "P" (pay-in), "B" (bill payment) or "C" (prepaid credit), with its
 * accounting flags and documents.
 */
public class PaymentTransactionBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String tempPolicyNo = "";
	private String tlBranch = "";
	private String bankCode = "";
	private String transType = "";
	private String transID = "";
	private String amount = "";
	private String payDate = "";
	private String matchedDate = "";
	private String status = "";
	private String submitNo = "";
	private String accountNo = "";
	private String sysDate = "";
	private String genAccFlag = "";
	private String genDocDate = "";
	private String genDocNo = "";
	private String nbAccFlag = "";
	private String nbDocDate = "";
	private String nbDocNo = "";
	private String refAccFlag = "";
	private String refDocDate = "";
	private String refDocNo = "";

	public String getTempPolicyNo() {
		return tempPolicyNo;
	}

	public void setTempPolicyNo(String tempPolicyNo) {
		this.tempPolicyNo = tempPolicyNo;
	}

	public String getTlBranch() {
		return tlBranch;
	}

	public void setTlBranch(String tlBranch) {
		this.tlBranch = tlBranch;
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getTransType() {
		return transType;
	}

	public void setTransType(String transType) {
		this.transType = transType;
	}

	public String getTransID() {
		return transID;
	}

	public void setTransID(String transID) {
		this.transID = transID;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getPayDate() {
		return payDate;
	}

	public void setPayDate(String payDate) {
		this.payDate = payDate;
	}

	public String getMatchedDate() {
		return matchedDate;
	}

	public void setMatchedDate(String matchedDate) {
		this.matchedDate = matchedDate;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getSubmitNo() {
		return submitNo;
	}

	public void setSubmitNo(String submitNo) {
		this.submitNo = submitNo;
	}

	public String getAccountNo() {
		return accountNo;
	}

	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}

	public String getSysDate() {
		return sysDate;
	}

	public void setSysDate(String sysDate) {
		this.sysDate = sysDate;
	}

	public String getGenAccFlag() {
		return genAccFlag;
	}

	public void setGenAccFlag(String genAccFlag) {
		this.genAccFlag = genAccFlag;
	}

	public String getGenDocDate() {
		return genDocDate;
	}

	public void setGenDocDate(String genDocDate) {
		this.genDocDate = genDocDate;
	}

	public String getGenDocNo() {
		return genDocNo;
	}

	public void setGenDocNo(String genDocNo) {
		this.genDocNo = genDocNo;
	}

	public String getNbAccFlag() {
		return nbAccFlag;
	}

	public void setNbAccFlag(String nbAccFlag) {
		this.nbAccFlag = nbAccFlag;
	}

	public String getNbDocDate() {
		return nbDocDate;
	}

	public void setNbDocDate(String nbDocDate) {
		this.nbDocDate = nbDocDate;
	}

	public String getNbDocNo() {
		return nbDocNo;
	}

	public void setNbDocNo(String nbDocNo) {
		this.nbDocNo = nbDocNo;
	}

	public String getRefAccFlag() {
		return refAccFlag;
	}

	public void setRefAccFlag(String refAccFlag) {
		this.refAccFlag = refAccFlag;
	}

	public String getRefDocDate() {
		return refDocDate;
	}

	public void setRefDocDate(String refDocDate) {
		this.refDocDate = refDocDate;
	}

	public String getRefDocNo() {
		return refDocNo;
	}

	public void setRefDocNo(String refDocNo) {
		this.refDocNo = refDocNo;
	}
}
