package layout.bean.newservice;

/** A record of downplan@newservice as a bean: one String property a field (layout in masic/newservice.schema). */
public class DownplanBean implements java.io.Serializable {
	private String policyNo = "";
	private String certNo = "";
	private String payPeriod = "";
	private String oldPackage = "";
	private String newPackage = "";
	private String oldPremium = "";
	private String newPremium = "";
	private String requestDate = "";
	private String dueDate = "";
	private String payDate = "";
	private String endorseDate = "";
	private String transactionDate = "";
	private String status = "";
	private String statusDate = "";
	private String submitBranch = "";
	private String userID = "";
	private String remark = "";

	/** A blank bean. */
	public static DownplanBean newInstance() {
		return new DownplanBean();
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

	public String getOldPackage() {
		return oldPackage;
	}

	public void setOldPackage(String oldPackage) {
		this.oldPackage = oldPackage;
	}

	public String getNewPackage() {
		return newPackage;
	}

	public void setNewPackage(String newPackage) {
		this.newPackage = newPackage;
	}

	public String getOldPremium() {
		return oldPremium;
	}

	public void setOldPremium(String oldPremium) {
		this.oldPremium = oldPremium;
	}

	public String getNewPremium() {
		return newPremium;
	}

	public void setNewPremium(String newPremium) {
		this.newPremium = newPremium;
	}

	public String getRequestDate() {
		return requestDate;
	}

	public void setRequestDate(String requestDate) {
		this.requestDate = requestDate;
	}

	public String getDueDate() {
		return dueDate;
	}

	public void setDueDate(String dueDate) {
		this.dueDate = dueDate;
	}

	public String getPayDate() {
		return payDate;
	}

	public void setPayDate(String payDate) {
		this.payDate = payDate;
	}

	public String getEndorseDate() {
		return endorseDate;
	}

	public void setEndorseDate(String endorseDate) {
		this.endorseDate = endorseDate;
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

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
