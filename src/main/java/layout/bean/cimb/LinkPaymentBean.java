package layout.bean.cimb;

/** A record of linkPayment@cimb as a bean: one String property a field (layout in masic/cimb.schema). */
public class LinkPaymentBean {
	private String tempRpNo = "";
	private String tempPolicyNo = "";
	private String TLtempPolicyNo = "";
	private String submitNo = "";
	private String premium = "";
	private String branch = "";
	private String status = "";

	/** A blank bean. */
	public static LinkPaymentBean newInstance() {
		return new LinkPaymentBean();
	}

	public String getTempRpNo() {
		return tempRpNo;
	}

	public void setTempRpNo(String tempRpNo) {
		this.tempRpNo = tempRpNo;
	}

	public String getTempPolicyNo() {
		return tempPolicyNo;
	}

	public void setTempPolicyNo(String tempPolicyNo) {
		this.tempPolicyNo = tempPolicyNo;
	}

	public String getTLtempPolicyNo() {
		return TLtempPolicyNo;
	}

	public void setTLtempPolicyNo(String TLtempPolicyNo) {
		this.TLtempPolicyNo = TLtempPolicyNo;
	}

	public String getSubmitNo() {
		return submitNo;
	}

	public void setSubmitNo(String submitNo) {
		this.submitNo = submitNo;
	}

	public String getPremium() {
		return premium;
	}

	public void setPremium(String premium) {
		this.premium = premium;
	}

	public String getBranch() {
		return branch;
	}

	public void setBranch(String branch) {
		this.branch = branch;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
