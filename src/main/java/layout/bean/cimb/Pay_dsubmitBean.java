package layout.bean.cimb;

/** A record of pay_dsubmit@cimb as a bean: one String property a field (layout in masic/cimb.schema). */
public class Pay_dsubmitBean {
	private String submitNo = "";
	private String tempPolicyNo = "";
	private String payPeriod = "";
	private String rpNo = "";
	private String sysDate = "";
	private String payDate = "";
	private String planCode = "";
	private String mode = "";
	private String premium = "";
	private String ownerSalesID = "";

	/** A blank bean. */
	public static Pay_dsubmitBean newInstance() {
		return new Pay_dsubmitBean();
	}

	public String getSubmitNo() {
		return submitNo;
	}

	public void setSubmitNo(String submitNo) {
		this.submitNo = submitNo;
	}

	public String getTempPolicyNo() {
		return tempPolicyNo;
	}

	public void setTempPolicyNo(String tempPolicyNo) {
		this.tempPolicyNo = tempPolicyNo;
	}

	public String getPayPeriod() {
		return payPeriod;
	}

	public void setPayPeriod(String payPeriod) {
		this.payPeriod = payPeriod;
	}

	public String getRpNo() {
		return rpNo;
	}

	public void setRpNo(String rpNo) {
		this.rpNo = rpNo;
	}

	public String getSysDate() {
		return sysDate;
	}

	public void setSysDate(String sysDate) {
		this.sysDate = sysDate;
	}

	public String getPayDate() {
		return payDate;
	}

	public void setPayDate(String payDate) {
		this.payDate = payDate;
	}

	public String getPlanCode() {
		return planCode;
	}

	public void setPlanCode(String planCode) {
		this.planCode = planCode;
	}

	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public String getPremium() {
		return premium;
	}

	public void setPremium(String premium) {
		this.premium = premium;
	}

	public String getOwnerSalesID() {
		return ownerSalesID;
	}

	public void setOwnerSalesID(String ownerSalesID) {
		this.ownerSalesID = ownerSalesID;
	}
}
