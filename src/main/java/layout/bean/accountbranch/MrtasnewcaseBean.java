package layout.bean.accountbranch;

/** A record of mrtasnewcase@accountbranch as a bean: one String property a field (layout in masic/accountbranch.schema). */
public class MrtasnewcaseBean implements java.io.Serializable {
	private String policyType = "";
	private String tempPolicyNo = "";
	private String submitNo = "";
	private String submitDate = "";
	private String branch = "";
	private String planCode = "";
	private String certNo = "";
	private String premium = "";
	private String documentNo = "";

	/** A blank bean. */
	public static MrtasnewcaseBean newInstance() {
		return new MrtasnewcaseBean();
	}

	public String getPolicyType() {
		return policyType;
	}

	public void setPolicyType(String policyType) {
		this.policyType = policyType;
	}

	public String getTempPolicyNo() {
		return tempPolicyNo;
	}

	public void setTempPolicyNo(String tempPolicyNo) {
		this.tempPolicyNo = tempPolicyNo;
	}

	public String getSubmitNo() {
		return submitNo;
	}

	public void setSubmitNo(String submitNo) {
		this.submitNo = submitNo;
	}

	public String getSubmitDate() {
		return submitDate;
	}

	public void setSubmitDate(String submitDate) {
		this.submitDate = submitDate;
	}

	public String getBranch() {
		return branch;
	}

	public void setBranch(String branch) {
		this.branch = branch;
	}

	public String getPlanCode() {
		return planCode;
	}

	public void setPlanCode(String planCode) {
		this.planCode = planCode;
	}

	public String getCertNo() {
		return certNo;
	}

	public void setCertNo(String certNo) {
		this.certNo = certNo;
	}

	public String getPremium() {
		return premium;
	}

	public void setPremium(String premium) {
		this.premium = premium;
	}

	public String getDocumentNo() {
		return documentNo;
	}

	public void setDocumentNo(String documentNo) {
		this.documentNo = documentNo;
	}
}
