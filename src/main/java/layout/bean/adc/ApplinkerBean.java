package layout.bean.adc;

/** A record of applinker@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class ApplinkerBean {
	private String tempPolicyNoHP = "";
	private String tempPolicyNoCP = "";
	private String tempPolicyNo = "";
	private String yymm = "";
	private String applicationNo = "";
	private String appNo = "";
	private String type = "";
	private String policyNo = "";
	private String planCode = "";
	private String planPA = "";
	private String mode = "";
	private String age = "";
	private String effectiveDate = "";
	private String policyDate = "";
	private String payDate = "";
	private String certyyyymm = "";
	private String firstName = "";
	private String salesID = "";
	private String originSalesID = "";
	private String strID = "";
	private String parentStrID = "";
	private String caseOwnerBranch = "";
	private String processNo = "";
	private String lifePremium = "";
	private String extraPremium = "";
	private String totalPremium = "";
	private String rate = "";

	/** A blank bean. */
	public static ApplinkerBean newInstance() {
		return new ApplinkerBean();
	}

	public String getTempPolicyNoHP() {
		return tempPolicyNoHP;
	}

	public void setTempPolicyNoHP(String tempPolicyNoHP) {
		this.tempPolicyNoHP = tempPolicyNoHP;
	}

	public String getTempPolicyNoCP() {
		return tempPolicyNoCP;
	}

	public void setTempPolicyNoCP(String tempPolicyNoCP) {
		this.tempPolicyNoCP = tempPolicyNoCP;
	}

	public String getTempPolicyNo() {
		return tempPolicyNo;
	}

	public void setTempPolicyNo(String tempPolicyNo) {
		this.tempPolicyNo = tempPolicyNo;
	}

	public String getYymm() {
		return yymm;
	}

	public void setYymm(String yymm) {
		this.yymm = yymm;
	}

	public String getApplicationNo() {
		return applicationNo;
	}

	public void setApplicationNo(String applicationNo) {
		this.applicationNo = applicationNo;
	}

	public String getAppNo() {
		return appNo;
	}

	public void setAppNo(String appNo) {
		this.appNo = appNo;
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

	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getEffectiveDate() {
		return effectiveDate;
	}

	public void setEffectiveDate(String effectiveDate) {
		this.effectiveDate = effectiveDate;
	}

	public String getPolicyDate() {
		return policyDate;
	}

	public void setPolicyDate(String policyDate) {
		this.policyDate = policyDate;
	}

	public String getPayDate() {
		return payDate;
	}

	public void setPayDate(String payDate) {
		this.payDate = payDate;
	}

	public String getCertyyyymm() {
		return certyyyymm;
	}

	public void setCertyyyymm(String certyyyymm) {
		this.certyyyymm = certyyyymm;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getSalesID() {
		return salesID;
	}

	public void setSalesID(String salesID) {
		this.salesID = salesID;
	}

	public String getOriginSalesID() {
		return originSalesID;
	}

	public void setOriginSalesID(String originSalesID) {
		this.originSalesID = originSalesID;
	}

	public String getStrID() {
		return strID;
	}

	public void setStrID(String strID) {
		this.strID = strID;
	}

	public String getParentStrID() {
		return parentStrID;
	}

	public void setParentStrID(String parentStrID) {
		this.parentStrID = parentStrID;
	}

	public String getCaseOwnerBranch() {
		return caseOwnerBranch;
	}

	public void setCaseOwnerBranch(String caseOwnerBranch) {
		this.caseOwnerBranch = caseOwnerBranch;
	}

	public String getProcessNo() {
		return processNo;
	}

	public void setProcessNo(String processNo) {
		this.processNo = processNo;
	}

	public String getLifePremium() {
		return lifePremium;
	}

	public void setLifePremium(String lifePremium) {
		this.lifePremium = lifePremium;
	}

	public String getExtraPremium() {
		return extraPremium;
	}

	public void setExtraPremium(String extraPremium) {
		this.extraPremium = extraPremium;
	}

	public String getTotalPremium() {
		return totalPremium;
	}

	public void setTotalPremium(String totalPremium) {
		this.totalPremium = totalPremium;
	}

	public String getRate() {
		return rate;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}
}
