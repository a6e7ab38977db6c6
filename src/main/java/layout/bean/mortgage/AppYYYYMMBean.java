package layout.bean.mortgage;

/** A record of app + month (app256703, app777777 the open month)@mortgage as a bean: one String property a field (layout in masic/mortgage.schema). */
public class AppYYYYMMBean {
	private String policyNo = "";
	private String appNo = "";
	private String reqDate = "";
	private String code = "";
	private String preName = "";
	private String firstName = "";
	private String lastName = "";
	private String idNo = "";
	private String weight = "";
	private String height = "";
	private String sex = "";
	private String birthDate = "";
	private String age = "";
	private String prmiseNo = "";
	private String prmiseNo2 = "";
	private String med = "";
	private String cash = "";
	private String lifeSum = "";
	private String accidentSum = "";
	private String period = "";
	private String loan_term = "";
	private String lifePremium = "";
	private String extraPremium = "";
	private String extraTpdPremium = "";
	private String tpdPremium = "";
	private String addPremium = "";
	private String em = "";
	private String tpd = "";
	private String loanType = "";
	private String loanAmount = "";
	private String statApp = "";
	private String statPrn = "";
	private String statCer = "";
	private String yellowCard = "";
	private String filler = "";
	private String loanApproveDate = "";
	private String address1 = "";
	private String address2 = "";
	private String telephoneNo = "";

	/** A blank bean. */
	public static AppYYYYMMBean newInstance() {
		return new AppYYYYMMBean();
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

	public String getReqDate() {
		return reqDate;
	}

	public void setReqDate(String reqDate) {
		this.reqDate = reqDate;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getPreName() {
		return preName;
	}

	public void setPreName(String preName) {
		this.preName = preName;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getIdNo() {
		return idNo;
	}

	public void setIdNo(String idNo) {
		this.idNo = idNo;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getBirthDate() {
		return birthDate;
	}

	public void setBirthDate(String birthDate) {
		this.birthDate = birthDate;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getPrmiseNo() {
		return prmiseNo;
	}

	public void setPrmiseNo(String prmiseNo) {
		this.prmiseNo = prmiseNo;
	}

	public String getPrmiseNo2() {
		return prmiseNo2;
	}

	public void setPrmiseNo2(String prmiseNo2) {
		this.prmiseNo2 = prmiseNo2;
	}

	public String getMed() {
		return med;
	}

	public void setMed(String med) {
		this.med = med;
	}

	public String getCash() {
		return cash;
	}

	public void setCash(String cash) {
		this.cash = cash;
	}

	public String getLifeSum() {
		return lifeSum;
	}

	public void setLifeSum(String lifeSum) {
		this.lifeSum = lifeSum;
	}

	public String getAccidentSum() {
		return accidentSum;
	}

	public void setAccidentSum(String accidentSum) {
		this.accidentSum = accidentSum;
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

	public String getExtraTpdPremium() {
		return extraTpdPremium;
	}

	public void setExtraTpdPremium(String extraTpdPremium) {
		this.extraTpdPremium = extraTpdPremium;
	}

	public String getTpdPremium() {
		return tpdPremium;
	}

	public void setTpdPremium(String tpdPremium) {
		this.tpdPremium = tpdPremium;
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

	public String getTpd() {
		return tpd;
	}

	public void setTpd(String tpd) {
		this.tpd = tpd;
	}

	public String getLoanType() {
		return loanType;
	}

	public void setLoanType(String loanType) {
		this.loanType = loanType;
	}

	public String getLoanAmount() {
		return loanAmount;
	}

	public void setLoanAmount(String loanAmount) {
		this.loanAmount = loanAmount;
	}

	public String getStatApp() {
		return statApp;
	}

	public void setStatApp(String statApp) {
		this.statApp = statApp;
	}

	public String getStatPrn() {
		return statPrn;
	}

	public void setStatPrn(String statPrn) {
		this.statPrn = statPrn;
	}

	public String getStatCer() {
		return statCer;
	}

	public void setStatCer(String statCer) {
		this.statCer = statCer;
	}

	public String getYellowCard() {
		return yellowCard;
	}

	public void setYellowCard(String yellowCard) {
		this.yellowCard = yellowCard;
	}

	public String getFiller() {
		return filler;
	}

	public void setFiller(String filler) {
		this.filler = filler;
	}

	public String getLoanApproveDate() {
		return loanApproveDate;
	}

	public void setLoanApproveDate(String loanApproveDate) {
		this.loanApproveDate = loanApproveDate;
	}

	public String getAddress1() {
		return address1;
	}

	public void setAddress1(String address1) {
		this.address1 = address1;
	}

	public String getAddress2() {
		return address2;
	}

	public void setAddress2(String address2) {
		this.address2 = address2;
	}

	public String getTelephoneNo() {
		return telephoneNo;
	}

	public void setTelephoneNo(String telephoneNo) {
		this.telephoneNo = telephoneNo;
	}
}
