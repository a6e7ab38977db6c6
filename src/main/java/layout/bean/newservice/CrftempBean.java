package layout.bean.newservice;

/** A record of crftemp@newservice as a bean: one String property a field (layout in masic/newservice.schema). */
public class CrftempBean implements java.io.Serializable {
	private String type = "";
	private String policyNo = "";
	private String certNo = "";
	private String payPeriod = "";
	private String creditNo = "";
	private String refundPremium = "";
	private String partialRefund = "";
	private String partialRefundDate = "";
	private String cancelCode = "";
	private String crfDate = "";
	private String transactionDate = "";
	private String status = "";
	private String statusDate = "";
	private String ownerBranch = "";
	private String submitBranch = "";
	private String userID = "";
	private String contactTelNo = "";
	private String remark = "";

	/** A blank bean. */
	public static CrftempBean newInstance() {
		return new CrftempBean();
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getPolicyNo() {
		return policyNo;
	}

	public void setPolicyNo(String policyNo) {
		this.policyNo = policyNo;
	}

	public String getCertNo() {
		return certNo;
	}

	public void setCertNo(String certNo) {
		this.certNo = certNo;
	}

	public String getPayPeriod() {
		return payPeriod;
	}

	public void setPayPeriod(String payPeriod) {
		this.payPeriod = payPeriod;
	}

	public String getCreditNo() {
		return creditNo;
	}

	public void setCreditNo(String creditNo) {
		this.creditNo = creditNo;
	}

	public String getRefundPremium() {
		return refundPremium;
	}

	public void setRefundPremium(String refundPremium) {
		this.refundPremium = refundPremium;
	}

	public String getPartialRefund() {
		return partialRefund;
	}

	public void setPartialRefund(String partialRefund) {
		this.partialRefund = partialRefund;
	}

	public String getPartialRefundDate() {
		return partialRefundDate;
	}

	public void setPartialRefundDate(String partialRefundDate) {
		this.partialRefundDate = partialRefundDate;
	}

	public String getCancelCode() {
		return cancelCode;
	}

	public void setCancelCode(String cancelCode) {
		this.cancelCode = cancelCode;
	}

	public String getCrfDate() {
		return crfDate;
	}

	public void setCrfDate(String crfDate) {
		this.crfDate = crfDate;
	}

	public String getTransactionDate() {
		return transactionDate;
	}

	public void setTransactionDate(String transactionDate) {
		this.transactionDate = transactionDate;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatusDate() {
		return statusDate;
	}

	public void setStatusDate(String statusDate) {
		this.statusDate = statusDate;
	}

	public String getOwnerBranch() {
		return ownerBranch;
	}

	public void setOwnerBranch(String ownerBranch) {
		this.ownerBranch = ownerBranch;
	}

	public String getSubmitBranch() {
		return submitBranch;
	}

	public void setSubmitBranch(String submitBranch) {
		this.submitBranch = submitBranch;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getContactTelNo() {
		return contactTelNo;
	}

	public void setContactTelNo(String contactTelNo) {
		this.contactTelNo = contactTelNo;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
