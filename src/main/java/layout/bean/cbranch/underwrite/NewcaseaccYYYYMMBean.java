package layout.bean.cbranch.underwrite;

/** A record of newcaseacc<yyyymm>@cbranch as a bean: one String property a field (layout in masic/cbranch.schema). */
public class NewcaseaccYYYYMMBean {
	private String submitDate = "";
	private String submitBranch = "";
	private String policyType = "";
	private String tempPolicyNo = "";
	private String submitNo = "";

	/** A blank bean. */
	public static NewcaseaccYYYYMMBean newInstance() {
		return new NewcaseaccYYYYMMBean();
	}

	public String getSubmitDate() {
		return submitDate;
	}

	public void setSubmitDate(String submitDate) {
		this.submitDate = submitDate;
	}

	public String getSubmitBranch() {
		return submitBranch;
	}

	public void setSubmitBranch(String submitBranch) {
		this.submitBranch = submitBranch;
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
}
