package layout.bean.cbranch.bpc;

/** A record of credit@cbranch as a bean: one String property a field (layout in masic/cbranch.schema). */
public class CreditBean {
	private String branch = "";
	private String paymentID = "";
	private String sysDate = "";
	private String reference = "";
	private String approvedNo = "";
	private String cardName = "";
	private String cardType = "";
	private String creditNo = "";
	private String ownerName = "";
	private String relation = "";
	private String amount = "";
	private String extraPrem = "";
	private String rpNo = "";
	private String forBranch = "";
	private String submitBranch = "";
	private String feeAmount = "";
	private String vatAmount = "";
	private String cardForm = "";
	private String payinDate = "";
	private String accountFlag = "";
	private String userID = "";
	private String submitNo = "";
	private String printCRFee = "";
	private String requestDate = "";
	private String approveDate = "";
	private String status = "";
	private String nextTempRp = "";

	/** A blank bean. */
	public static CreditBean newInstance() {
		return new CreditBean();
	}

	public String getBranch() {
		return branch;
	}

	public void setBranch(String branch) {
		this.branch = branch;
	}

	public String getPaymentID() {
		return paymentID;
	}

	public void setPaymentID(String paymentID) {
		this.paymentID = paymentID;
	}

	public String getSysDate() {
		return sysDate;
	}

	public void setSysDate(String sysDate) {
		this.sysDate = sysDate;
	}

	public String getReference() {
		return reference;
	}

	public void setReference(String reference) {
		this.reference = reference;
	}

	public String getApprovedNo() {
		return approvedNo;
	}

	public void setApprovedNo(String approvedNo) {
		this.approvedNo = approvedNo;
	}

	public String getCardName() {
		return cardName;
	}

	public void setCardName(String cardName) {
		this.cardName = cardName;
	}

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public String getCreditNo() {
		return creditNo;
	}

	public void setCreditNo(String creditNo) {
		this.creditNo = creditNo;
	}

	public String getOwnerName() {
		return ownerName;
	}

	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}

	public String getRelation() {
		return relation;
	}

	public void setRelation(String relation) {
		this.relation = relation;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getExtraPrem() {
		return extraPrem;
	}

	public void setExtraPrem(String extraPrem) {
		this.extraPrem = extraPrem;
	}

	public String getRpNo() {
		return rpNo;
	}

	public void setRpNo(String rpNo) {
		this.rpNo = rpNo;
	}

	public String getForBranch() {
		return forBranch;
	}

	public void setForBranch(String forBranch) {
		this.forBranch = forBranch;
	}

	public String getSubmitBranch() {
		return submitBranch;
	}

	public void setSubmitBranch(String submitBranch) {
		this.submitBranch = submitBranch;
	}

	public String getFeeAmount() {
		return feeAmount;
	}

	public void setFeeAmount(String feeAmount) {
		this.feeAmount = feeAmount;
	}

	public String getVatAmount() {
		return vatAmount;
	}

	public void setVatAmount(String vatAmount) {
		this.vatAmount = vatAmount;
	}

	public String getCardForm() {
		return cardForm;
	}

	public void setCardForm(String cardForm) {
		this.cardForm = cardForm;
	}

	public String getPayinDate() {
		return payinDate;
	}

	public void setPayinDate(String payinDate) {
		this.payinDate = payinDate;
	}

	public String getAccountFlag() {
		return accountFlag;
	}

	public void setAccountFlag(String accountFlag) {
		this.accountFlag = accountFlag;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getSubmitNo() {
		return submitNo;
	}

	public void setSubmitNo(String submitNo) {
		this.submitNo = submitNo;
	}

	public String getPrintCRFee() {
		return printCRFee;
	}

	public void setPrintCRFee(String printCRFee) {
		this.printCRFee = printCRFee;
	}

	public String getRequestDate() {
		return requestDate;
	}

	public void setRequestDate(String requestDate) {
		this.requestDate = requestDate;
	}

	public String getApproveDate() {
		return approveDate;
	}

	public void setApproveDate(String approveDate) {
		this.approveDate = approveDate;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getNextTempRp() {
		return nextTempRp;
	}

	public void setNextTempRp(String nextTempRp) {
		this.nextTempRp = nextTempRp;
	}
}
