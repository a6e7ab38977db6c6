package layout.bean.adc;

/** A record of policyissue@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class PolicyissueBean {
	private String policyNo = "";
	private String bankCode = "";
	private String issueDate = "";
	private String issueTime = "";
	private String issueReason = "";
	private String reissueDate = "";
	private String approveBy = "";
	private String employeeID = "";

	/** A blank bean. */
	public static PolicyissueBean newInstance() {
		return new PolicyissueBean();
	}

	public String getPolicyNo() {
		return policyNo;
	}

	public void setPolicyNo(String policyNo) {
		this.policyNo = policyNo;
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getIssueDate() {
		return issueDate;
	}

	public void setIssueDate(String issueDate) {
		this.issueDate = issueDate;
	}

	public String getIssueTime() {
		return issueTime;
	}

	public void setIssueTime(String issueTime) {
		this.issueTime = issueTime;
	}

	public String getIssueReason() {
		return issueReason;
	}

	public void setIssueReason(String issueReason) {
		this.issueReason = issueReason;
	}

	public String getReissueDate() {
		return reissueDate;
	}

	public void setReissueDate(String reissueDate) {
		this.reissueDate = reissueDate;
	}

	public String getApproveBy() {
		return approveBy;
	}

	public void setApproveBy(String approveBy) {
		this.approveBy = approveBy;
	}

	public String getEmployeeID() {
		return employeeID;
	}

	public void setEmployeeID(String employeeID) {
		this.employeeID = employeeID;
	}
}
