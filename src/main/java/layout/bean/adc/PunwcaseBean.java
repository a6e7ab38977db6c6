package layout.bean.adc;

/** A record of punwcase@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class PunwcaseBean {
	private String caseNo = "";
	private String refNo = "";
	private String bankCode = "";
	private String tlbranch = "";
	private String branchCode = "";
	private String userID = "";
	private String status = "";
	private String idType = "";
	private String idNo = "";
	private String idCountry = "";
	private String houseRegisterationCountry = "";
	private String workplaceCountry = "";
	private String mainNationality = "";
	private String subNationality = "";
	private String firstName = "";
	private String lastName = "";
	private String sex = "";
	private String birthDate = "";
	private String age = "";
	private String occupation = "";
	private String height = "";
	private String weight = "";
	private String healthyProblem = "";
	private String planCode = "";
	private String package_ = "";
	private String mode = "";
	private String sum = "";
	private String lifeSum = "";
	private String addSum = "";
	private String lifePremium = "";
	private String payYear = "";
	private String endowmentYear = "";
	private String loanAmount = "";
	private String loanYear = "";
	private String payCash = "";
	private String parentAge = "";
	private String parentSex = "";
	private String parentBirthDate = "";
	private String calBy = "";
	private String effectiveDate = "";
	private String editDate = "";
	private String editTime = "";

	/** A blank bean. */
	public static PunwcaseBean newInstance() {
		return new PunwcaseBean();
	}

	public String getCaseNo() {
		return caseNo;
	}

	public void setCaseNo(String caseNo) {
		this.caseNo = caseNo;
	}

	public String getRefNo() {
		return refNo;
	}

	public void setRefNo(String refNo) {
		this.refNo = refNo;
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getTlbranch() {
		return tlbranch;
	}

	public void setTlbranch(String tlbranch) {
		this.tlbranch = tlbranch;
	}

	public String getBranchCode() {
		return branchCode;
	}

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getIdType() {
		return idType;
	}

	public void setIdType(String idType) {
		this.idType = idType;
	}

	public String getIdNo() {
		return idNo;
	}

	public void setIdNo(String idNo) {
		this.idNo = idNo;
	}

	public String getIdCountry() {
		return idCountry;
	}

	public void setIdCountry(String idCountry) {
		this.idCountry = idCountry;
	}

	public String getHouseRegisterationCountry() {
		return houseRegisterationCountry;
	}

	public void setHouseRegisterationCountry(String houseRegisterationCountry) {
		this.houseRegisterationCountry = houseRegisterationCountry;
	}

	public String getWorkplaceCountry() {
		return workplaceCountry;
	}

	public void setWorkplaceCountry(String workplaceCountry) {
		this.workplaceCountry = workplaceCountry;
	}

	public String getMainNationality() {
		return mainNationality;
	}

	public void setMainNationality(String mainNationality) {
		this.mainNationality = mainNationality;
	}

	public String getSubNationality() {
		return subNationality;
	}

	public void setSubNationality(String subNationality) {
		this.subNationality = subNationality;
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

	public String getOccupation() {
		return occupation;
	}

	public void setOccupation(String occupation) {
		this.occupation = occupation;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getHealthyProblem() {
		return healthyProblem;
	}

	public void setHealthyProblem(String healthyProblem) {
		this.healthyProblem = healthyProblem;
	}

	public String getPlanCode() {
		return planCode;
	}

	public void setPlanCode(String planCode) {
		this.planCode = planCode;
	}

	public String getPackage() {
		return package_;
	}

	public void setPackage(String package_) {
		this.package_ = package_;
	}

	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public String getSum() {
		return sum;
	}

	public void setSum(String sum) {
		this.sum = sum;
	}

	public String getLifeSum() {
		return lifeSum;
	}

	public void setLifeSum(String lifeSum) {
		this.lifeSum = lifeSum;
	}

	public String getAddSum() {
		return addSum;
	}

	public void setAddSum(String addSum) {
		this.addSum = addSum;
	}

	public String getLifePremium() {
		return lifePremium;
	}

	public void setLifePremium(String lifePremium) {
		this.lifePremium = lifePremium;
	}

	public String getPayYear() {
		return payYear;
	}

	public void setPayYear(String payYear) {
		this.payYear = payYear;
	}

	public String getEndowmentYear() {
		return endowmentYear;
	}

	public void setEndowmentYear(String endowmentYear) {
		this.endowmentYear = endowmentYear;
	}

	public String getLoanAmount() {
		return loanAmount;
	}

	public void setLoanAmount(String loanAmount) {
		this.loanAmount = loanAmount;
	}

	public String getLoanYear() {
		return loanYear;
	}

	public void setLoanYear(String loanYear) {
		this.loanYear = loanYear;
	}

	public String getPayCash() {
		return payCash;
	}

	public void setPayCash(String payCash) {
		this.payCash = payCash;
	}

	public String getParentAge() {
		return parentAge;
	}

	public void setParentAge(String parentAge) {
		this.parentAge = parentAge;
	}

	public String getParentSex() {
		return parentSex;
	}

	public void setParentSex(String parentSex) {
		this.parentSex = parentSex;
	}

	public String getParentBirthDate() {
		return parentBirthDate;
	}

	public void setParentBirthDate(String parentBirthDate) {
		this.parentBirthDate = parentBirthDate;
	}

	public String getCalBy() {
		return calBy;
	}

	public void setCalBy(String calBy) {
		this.calBy = calBy;
	}

	public String getEffectiveDate() {
		return effectiveDate;
	}

	public void setEffectiveDate(String effectiveDate) {
		this.effectiveDate = effectiveDate;
	}

	public String getEditDate() {
		return editDate;
	}

	public void setEditDate(String editDate) {
		this.editDate = editDate;
	}

	public String getEditTime() {
		return editTime;
	}

	public void setEditTime(String editTime) {
		this.editTime = editTime;
	}
}
