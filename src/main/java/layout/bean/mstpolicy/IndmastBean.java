package layout.bean.mstpolicy;

/** A record of indmast@mstpolicy as a bean: one String property a field (layout in masic/mstpolicy.schema). */
public class IndmastBean {
	private String policyNo = "";
	private String appNo = "";
	private String nameID = "";
	private String contactAddressID = "";
	private String localAddressID = "";
	private String planCode = "";
	private String planPA = "";
	private String branch = "";
	private String salesID = "";
	private String rpNo = "";
	private String effectiveDate = "";
	private String dueDate = "";
	private String payDate = "";
	private String payPeriod = "";
	private String mode = "";
	private String medical = "";
	private String insuredAge = "";
	private String occupationCode = "";
	private String occupationType = "";
	private String sum = "";
	private String lifePremium = "";
	private String policyStatus1 = "";
	private String policyStatusDate1 = "";
	private String policyStatus2 = "";
	private String policyStatusDate2 = "";
	private String oldPolicyStatus1 = "";
	private String oldPolicyStatusDate1 = "";
	private String remark = "";

	/** A blank bean. */
	public static IndmastBean newInstance() {
		return new IndmastBean();
	}

	public String getPolicyNo() {
		return policyNo;
	}

	public void setPolicyNo(String policyNo) {
		this.policyNo = policyNo;
	}

	public String getAppNo() {
		return appNo;
	}

	public void setAppNo(String appNo) {
		this.appNo = appNo;
	}

	public String getNameID() {
		return nameID;
	}

	public void setNameID(String nameID) {
		this.nameID = nameID;
	}

	public String getContactAddressID() {
		return contactAddressID;
	}

	public void setContactAddressID(String contactAddressID) {
		this.contactAddressID = contactAddressID;
	}

	public String getLocalAddressID() {
		return localAddressID;
	}

	public void setLocalAddressID(String localAddressID) {
		this.localAddressID = localAddressID;
	}

	public String getPlanCode() {
		return planCode;
	}

	public void setPlanCode(String planCode) {
		this.planCode = planCode;
	}

	public String getPlanPA() {
		return planPA;
	}

	public void setPlanPA(String planPA) {
		this.planPA = planPA;
	}

	public String getBranch() {
		return branch;
	}

	public void setBranch(String branch) {
		this.branch = branch;
	}

	public String getSalesID() {
		return salesID;
	}

	public void setSalesID(String salesID) {
		this.salesID = salesID;
	}

	public String getRpNo() {
		return rpNo;
	}

	public void setRpNo(String rpNo) {
		this.rpNo = rpNo;
	}

	public String getEffectiveDate() {
		return effectiveDate;
	}

	public void setEffectiveDate(String effectiveDate) {
		this.effectiveDate = effectiveDate;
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

	public String getPayPeriod() {
		return payPeriod;
	}

	public void setPayPeriod(String payPeriod) {
		this.payPeriod = payPeriod;
	}

	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public String getMedical() {
		return medical;
	}

	public void setMedical(String medical) {
		this.medical = medical;
	}

	public String getInsuredAge() {
		return insuredAge;
	}

	public void setInsuredAge(String insuredAge) {
		this.insuredAge = insuredAge;
	}

	public String getOccupationCode() {
		return occupationCode;
	}

	public void setOccupationCode(String occupationCode) {
		this.occupationCode = occupationCode;
	}

	public String getOccupationType() {
		return occupationType;
	}

	public void setOccupationType(String occupationType) {
		this.occupationType = occupationType;
	}

	public String getSum() {
		return sum;
	}

	public void setSum(String sum) {
		this.sum = sum;
	}

	public String getLifePremium() {
		return lifePremium;
	}

	public void setLifePremium(String lifePremium) {
		this.lifePremium = lifePremium;
	}

	public String getPolicyStatus1() {
		return policyStatus1;
	}

	public void setPolicyStatus1(String policyStatus1) {
		this.policyStatus1 = policyStatus1;
	}

	public String getPolicyStatusDate1() {
		return policyStatusDate1;
	}

	public void setPolicyStatusDate1(String policyStatusDate1) {
		this.policyStatusDate1 = policyStatusDate1;
	}

	public String getPolicyStatus2() {
		return policyStatus2;
	}

	public void setPolicyStatus2(String policyStatus2) {
		this.policyStatus2 = policyStatus2;
	}

	public String getPolicyStatusDate2() {
		return policyStatusDate2;
	}

	public void setPolicyStatusDate2(String policyStatusDate2) {
		this.policyStatusDate2 = policyStatusDate2;
	}

	public String getOldPolicyStatus1() {
		return oldPolicyStatus1;
	}

	public void setOldPolicyStatus1(String oldPolicyStatus1) {
		this.oldPolicyStatus1 = oldPolicyStatus1;
	}

	public String getOldPolicyStatusDate1() {
		return oldPolicyStatusDate1;
	}

	public void setOldPolicyStatusDate1(String oldPolicyStatusDate1) {
		this.oldPolicyStatusDate1 = oldPolicyStatusDate1;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
