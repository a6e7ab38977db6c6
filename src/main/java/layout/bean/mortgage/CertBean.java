package layout.bean.mortgage;

/** A record of cert@mortgage as a bean: one String property a field (layout in masic/mortgage.schema). */
public class CertBean {
	private String policyNo = "";
	private String certNo = "";
	private String appNo = "";
	private String certyyyymm = "";
	private String branch = "";
	private String nameID = "";
	private String age = "";
	private String reqDate = "";
	private String effectiveDate = "";
	private String matureDate = "";
	private String dueDate = "";
	private String period = "";
	private String loan_term = "";
	private String payPeriod = "";
	private String mode = "";
	private String package_ = "";
	private String familyType = "";
	private String lifeSum = "";
	private String smi = "";
	private String lifePremium = "";
	private String extraPremium = "";
	private String tpdPremium = "";
	private String extraTpdPremium = "";
	private String addPremium = "";
	private String em = "";
	private String rpNo = "";
	private String statCer = "";
	private String statDate1 = "";
	private String statCer2 = "";
	private String statDate2 = "";
	private String deadDate = "";
	private String premiumDate = "";
	private String informDate1 = "";
	private String payDate1 = "";
	private String amount1 = "";

	/** A blank bean. */
	public static CertBean newInstance() {
		return new CertBean();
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

	public String getAppNo() {
		return appNo;
	}

	public void setAppNo(String appNo) {
		this.appNo = appNo;
	}

	public String getCertyyyymm() {
		return certyyyymm;
	}

	public void setCertyyyymm(String certyyyymm) {
		this.certyyyymm = certyyyymm;
	}

	public String getBranch() {
		return branch;
	}

	public void setBranch(String branch) {
		this.branch = branch;
	}

	public String getNameID() {
		return nameID;
	}

	public void setNameID(String nameID) {
		this.nameID = nameID;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getReqDate() {
		return reqDate;
	}

	public void setReqDate(String reqDate) {
		this.reqDate = reqDate;
	}

	public String getEffectiveDate() {
		return effectiveDate;
	}

	public void setEffectiveDate(String effectiveDate) {
		this.effectiveDate = effectiveDate;
	}

	public String getMatureDate() {
		return matureDate;
	}

	public void setMatureDate(String matureDate) {
		this.matureDate = matureDate;
	}

	public String getDueDate() {
		return dueDate;
	}

	public void setDueDate(String dueDate) {
		this.dueDate = dueDate;
	}

	public String getPeriod() {
		return period;
	}

	public void setPeriod(String period) {
		this.period = period;
	}

	public String getLoan_term() {
		return loan_term;
	}

	public void setLoan_term(String loan_term) {
		this.loan_term = loan_term;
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

	public String getPackage() {
		return package_;
	}

	public void setPackage(String package_) {
		this.package_ = package_;
	}

	public String getFamilyType() {
		return familyType;
	}

	public void setFamilyType(String familyType) {
		this.familyType = familyType;
	}

	public String getLifeSum() {
		return lifeSum;
	}

	public void setLifeSum(String lifeSum) {
		this.lifeSum = lifeSum;
	}

	public String getSmi() {
		return smi;
	}

	public void setSmi(String smi) {
		this.smi = smi;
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

	public String getTpdPremium() {
		return tpdPremium;
	}

	public void setTpdPremium(String tpdPremium) {
		this.tpdPremium = tpdPremium;
	}

	public String getExtraTpdPremium() {
		return extraTpdPremium;
	}

	public void setExtraTpdPremium(String extraTpdPremium) {
		this.extraTpdPremium = extraTpdPremium;
	}

	public String getAddPremium() {
		return addPremium;
	}

	public void setAddPremium(String addPremium) {
		this.addPremium = addPremium;
	}

	public String getEm() {
		return em;
	}

	public void setEm(String em) {
		this.em = em;
	}

	public String getRpNo() {
		return rpNo;
	}

	public void setRpNo(String rpNo) {
		this.rpNo = rpNo;
	}

	public String getStatCer() {
		return statCer;
	}

	public void setStatCer(String statCer) {
		this.statCer = statCer;
	}

	public String getStatDate1() {
		return statDate1;
	}

	public void setStatDate1(String statDate1) {
		this.statDate1 = statDate1;
	}

	public String getStatCer2() {
		return statCer2;
	}

	public void setStatCer2(String statCer2) {
		this.statCer2 = statCer2;
	}

	public String getStatDate2() {
		return statDate2;
	}

	public void setStatDate2(String statDate2) {
		this.statDate2 = statDate2;
	}

	public String getDeadDate() {
		return deadDate;
	}

	public void setDeadDate(String deadDate) {
		this.deadDate = deadDate;
	}

	public String getPremiumDate() {
		return premiumDate;
	}

	public void setPremiumDate(String premiumDate) {
		this.premiumDate = premiumDate;
	}

	public String getInformDate1() {
		return informDate1;
	}

	public void setInformDate1(String informDate1) {
		this.informDate1 = informDate1;
	}

	public String getPayDate1() {
		return payDate1;
	}

	public void setPayDate1(String payDate1) {
		this.payDate1 = payDate1;
	}

	public String getAmount1() {
		return amount1;
	}

	public void setAmount1(String amount1) {
		this.amount1 = amount1;
	}
}
