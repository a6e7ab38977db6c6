package layout.bean.adc;

/** A record of approveBankApp@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class ApproveBankAppBean {
	private String tempPolicyNo = "";
	private String approveDate = "";
	private String status = "";
	private String underwriter = "";

	/** A blank bean. */
	public static ApproveBankAppBean newInstance() {
		return new ApproveBankAppBean();
	}

	public String getTempPolicyNo() {
		return tempPolicyNo;
	}

	public void setTempPolicyNo(String tempPolicyNo) {
		this.tempPolicyNo = tempPolicyNo;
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

	public String getUnderwriter() {
		return underwriter;
	}

	public void setUnderwriter(String underwriter) {
		this.underwriter = underwriter;
	}
}
