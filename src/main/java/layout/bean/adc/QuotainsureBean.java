package layout.bean.adc;

/** A record of quotainsure@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class QuotainsureBean {
	private String tempPolicyNo = "";
	private String planCode = "";
	private String submitPremium = "";
	private String approvePremium = "";
	private String checkDate = "";
	private String payDate = "";
	private String specialCase = "";

	/** A blank bean. */
	public static QuotainsureBean newInstance() {
		return new QuotainsureBean();
	}

	public String getTempPolicyNo() {
		return tempPolicyNo;
	}

	public void setTempPolicyNo(String tempPolicyNo) {
		this.tempPolicyNo = tempPolicyNo;
	}

	public String getPlanCode() {
		return planCode;
	}

	public void setPlanCode(String planCode) {
		this.planCode = planCode;
	}

	public String getSubmitPremium() {
		return submitPremium;
	}

	public void setSubmitPremium(String submitPremium) {
		this.submitPremium = submitPremium;
	}

	public String getApprovePremium() {
		return approvePremium;
	}

	public void setApprovePremium(String approvePremium) {
		this.approvePremium = approvePremium;
	}

	public String getCheckDate() {
		return checkDate;
	}

	public void setCheckDate(String checkDate) {
		this.checkDate = checkDate;
	}

	public String getPayDate() {
		return payDate;
	}

	public void setPayDate(String payDate) {
		this.payDate = payDate;
	}

	public String getSpecialCase() {
		return specialCase;
	}

	public void setSpecialCase(String specialCase) {
		this.specialCase = specialCase;
	}
}
