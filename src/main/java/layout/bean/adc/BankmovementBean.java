package layout.bean.adc;

/** A record of bankmovement@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class BankmovementBean {
	private String bankCode = "";
	private String tempPolicyNo = "";
	private String submitApp = "";
	private String paymentDate = "";
	private String queueDate = "";
	private String issueDate = "";
	private String deliverDate = "";
	private String cancelDate = "";
	private String returnDate = "";
	private String faxApp = "";
	private String receiveDate = "";
	private String approveDate = "";
	private String scoreDate = "";
	private String signDate = "";
	private String smeCode = "";
	private String CIF = "";
	private String amlScore = "";
	private String licenseID = "";

	/** A blank bean. */
	public static BankmovementBean newInstance() {
		return new BankmovementBean();
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getTempPolicyNo() {
		return tempPolicyNo;
	}

	public void setTempPolicyNo(String tempPolicyNo) {
		this.tempPolicyNo = tempPolicyNo;
	}

	public String getSubmitApp() {
		return submitApp;
	}

	public void setSubmitApp(String submitApp) {
		this.submitApp = submitApp;
	}

	public String getPaymentDate() {
		return paymentDate;
	}

	public void setPaymentDate(String paymentDate) {
		this.paymentDate = paymentDate;
	}

	public String getQueueDate() {
		return queueDate;
	}

	public void setQueueDate(String queueDate) {
		this.queueDate = queueDate;
	}

	public String getIssueDate() {
		return issueDate;
	}

	public void setIssueDate(String issueDate) {
		this.issueDate = issueDate;
	}

	public String getDeliverDate() {
		return deliverDate;
	}

	public void setDeliverDate(String deliverDate) {
		this.deliverDate = deliverDate;
	}

	public String getCancelDate() {
		return cancelDate;
	}

	public void setCancelDate(String cancelDate) {
		this.cancelDate = cancelDate;
	}

	public String getReturnDate() {
		return returnDate;
	}

	public void setReturnDate(String returnDate) {
		this.returnDate = returnDate;
	}

	public String getFaxApp() {
		return faxApp;
	}

	public void setFaxApp(String faxApp) {
		this.faxApp = faxApp;
	}

	public String getReceiveDate() {
		return receiveDate;
	}

	public void setReceiveDate(String receiveDate) {
		this.receiveDate = receiveDate;
	}

	public String getApproveDate() {
		return approveDate;
	}

	public void setApproveDate(String approveDate) {
		this.approveDate = approveDate;
	}

	public String getScoreDate() {
		return scoreDate;
	}

	public void setScoreDate(String scoreDate) {
		this.scoreDate = scoreDate;
	}

	public String getSignDate() {
		return signDate;
	}

	public void setSignDate(String signDate) {
		this.signDate = signDate;
	}

	public String getSmeCode() {
		return smeCode;
	}

	public void setSmeCode(String smeCode) {
		this.smeCode = smeCode;
	}

	public String getCIF() {
		return CIF;
	}

	public void setCIF(String CIF) {
		this.CIF = CIF;
	}

	public String getAmlScore() {
		return amlScore;
	}

	public void setAmlScore(String amlScore) {
		this.amlScore = amlScore;
	}

	public String getLicenseID() {
		return licenseID;
	}

	public void setLicenseID(String licenseID) {
		this.licenseID = licenseID;
	}
}
