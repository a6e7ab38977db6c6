package layout.bean.adc;

/** A record of yesconfirm@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class YesconfirmBean {
	private String tempPolicyNo = "";
	private String bankCode = "";
	private String lotID = "";
	private String applicationNo = "";
	private String leadNumber = "";
	private String voiceId = "";
	private String partner = "";
	private String product = "";
	private String subProduct = "";
	private String productName = "";
	private String status = "";
	private String effectiveDate = "";
	private String insuredPrefix = "";
	private String insuredName = "";
	private String insuredSurname = "";
	private String gender = "";
	private String age = "";
	private String cardID = "";
	private String cardIDExpire = "";
	private String weight = "";
	private String heigth = "";
	private String occupation = "";
	private String salary = "";
	private String premiumAmt = "";
	private String modeOfPayment = "";
	private String monthlyInstalled = "";
	private String cardType = "";
	private String cardNo = "";
	private String cardExpire = "";
	private String accountNo = "";
	private String agent = "";
	private String agentLicence = "";
	private String yy = "";
	private String dateOfBirth = "";
	private String sa = "";
	private String bankName = "";
	private String bankBranchName = "";
	private String nameEng = "";
	private String surnameEng = "";
	private String nationality = "";
	private String email = "";
	private String occLv = "";
	private String riskOcc = "";
	private String contractNo = "";
	private String loanAmount = "";
	private String loanNo = "";
	private String loanPeriod = "";
	private String firstDueDate = "";
	private String positions = "";
	private String productRemark = "";
	private String campaign = "";
	private String callTime = "";
	private String certNo = "";
	private String cycleCut = "";
	private String custPaymentMethod = "";
	private String insTerm = "";

	/** A blank bean. */
	public static YesconfirmBean newInstance() {
		return new YesconfirmBean();
	}

	public String getTempPolicyNo() {
		return tempPolicyNo;
	}

	public void setTempPolicyNo(String tempPolicyNo) {
		this.tempPolicyNo = tempPolicyNo;
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getLotID() {
		return lotID;
	}

	public void setLotID(String lotID) {
		this.lotID = lotID;
	}

	public String getApplicationNo() {
		return applicationNo;
	}

	public void setApplicationNo(String applicationNo) {
		this.applicationNo = applicationNo;
	}

	public String getLeadNumber() {
		return leadNumber;
	}

	public void setLeadNumber(String leadNumber) {
		this.leadNumber = leadNumber;
	}

	public String getVoiceId() {
		return voiceId;
	}

	public void setVoiceId(String voiceId) {
		this.voiceId = voiceId;
	}

	public String getPartner() {
		return partner;
	}

	public void setPartner(String partner) {
		this.partner = partner;
	}

	public String getProduct() {
		return product;
	}

	public void setProduct(String product) {
		this.product = product;
	}

	public String getSubProduct() {
		return subProduct;
	}

	public void setSubProduct(String subProduct) {
		this.subProduct = subProduct;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getEffectiveDate() {
		return effectiveDate;
	}

	public void setEffectiveDate(String effectiveDate) {
		this.effectiveDate = effectiveDate;
	}

	public String getInsuredPrefix() {
		return insuredPrefix;
	}

	public void setInsuredPrefix(String insuredPrefix) {
		this.insuredPrefix = insuredPrefix;
	}

	public String getInsuredName() {
		return insuredName;
	}

	public void setInsuredName(String insuredName) {
		this.insuredName = insuredName;
	}

	public String getInsuredSurname() {
		return insuredSurname;
	}

	public void setInsuredSurname(String insuredSurname) {
		this.insuredSurname = insuredSurname;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getCardID() {
		return cardID;
	}

	public void setCardID(String cardID) {
		this.cardID = cardID;
	}

	public String getCardIDExpire() {
		return cardIDExpire;
	}

	public void setCardIDExpire(String cardIDExpire) {
		this.cardIDExpire = cardIDExpire;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getHeigth() {
		return heigth;
	}

	public void setHeigth(String heigth) {
		this.heigth = heigth;
	}

	public String getOccupation() {
		return occupation;
	}

	public void setOccupation(String occupation) {
		this.occupation = occupation;
	}

	public String getSalary() {
		return salary;
	}

	public void setSalary(String salary) {
		this.salary = salary;
	}

	public String getPremiumAmt() {
		return premiumAmt;
	}

	public void setPremiumAmt(String premiumAmt) {
		this.premiumAmt = premiumAmt;
	}

	public String getModeOfPayment() {
		return modeOfPayment;
	}

	public void setModeOfPayment(String modeOfPayment) {
		this.modeOfPayment = modeOfPayment;
	}

	public String getMonthlyInstalled() {
		return monthlyInstalled;
	}

	public void setMonthlyInstalled(String monthlyInstalled) {
		this.monthlyInstalled = monthlyInstalled;
	}

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getCardExpire() {
		return cardExpire;
	}

	public void setCardExpire(String cardExpire) {
		this.cardExpire = cardExpire;
	}

	public String getAccountNo() {
		return accountNo;
	}

	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}

	public String getAgent() {
		return agent;
	}

	public void setAgent(String agent) {
		this.agent = agent;
	}

	public String getAgentLicence() {
		return agentLicence;
	}

	public void setAgentLicence(String agentLicence) {
		this.agentLicence = agentLicence;
	}

	public String getYy() {
		return yy;
	}

	public void setYy(String yy) {
		this.yy = yy;
	}

	public String getDateOfBirth() {
		return dateOfBirth;
	}

	public void setDateOfBirth(String dateOfBirth) {
		this.dateOfBirth = dateOfBirth;
	}

	public String getSa() {
		return sa;
	}

	public void setSa(String sa) {
		this.sa = sa;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getBankBranchName() {
		return bankBranchName;
	}

	public void setBankBranchName(String bankBranchName) {
		this.bankBranchName = bankBranchName;
	}

	public String getNameEng() {
		return nameEng;
	}

	public void setNameEng(String nameEng) {
		this.nameEng = nameEng;
	}

	public String getSurnameEng() {
		return surnameEng;
	}

	public void setSurnameEng(String surnameEng) {
		this.surnameEng = surnameEng;
	}

	public String getNationality() {
		return nationality;
	}

	public void setNationality(String nationality) {
		this.nationality = nationality;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getOccLv() {
		return occLv;
	}

	public void setOccLv(String occLv) {
		this.occLv = occLv;
	}

	public String getRiskOcc() {
		return riskOcc;
	}

	public void setRiskOcc(String riskOcc) {
		this.riskOcc = riskOcc;
	}

	public String getContractNo() {
		return contractNo;
	}

	public void setContractNo(String contractNo) {
		this.contractNo = contractNo;
	}

	public String getLoanAmount() {
		return loanAmount;
	}

	public void setLoanAmount(String loanAmount) {
		this.loanAmount = loanAmount;
	}

	public String getLoanNo() {
		return loanNo;
	}

	public void setLoanNo(String loanNo) {
		this.loanNo = loanNo;
	}

	public String getLoanPeriod() {
		return loanPeriod;
	}

	public void setLoanPeriod(String loanPeriod) {
		this.loanPeriod = loanPeriod;
	}

	public String getFirstDueDate() {
		return firstDueDate;
	}

	public void setFirstDueDate(String firstDueDate) {
		this.firstDueDate = firstDueDate;
	}

	public String getPositions() {
		return positions;
	}

	public void setPositions(String positions) {
		this.positions = positions;
	}

	public String getProductRemark() {
		return productRemark;
	}

	public void setProductRemark(String productRemark) {
		this.productRemark = productRemark;
	}

	public String getCampaign() {
		return campaign;
	}

	public void setCampaign(String campaign) {
		this.campaign = campaign;
	}

	public String getCallTime() {
		return callTime;
	}

	public void setCallTime(String callTime) {
		this.callTime = callTime;
	}

	public String getCertNo() {
		return certNo;
	}

	public void setCertNo(String certNo) {
		this.certNo = certNo;
	}

	public String getCycleCut() {
		return cycleCut;
	}

	public void setCycleCut(String cycleCut) {
		this.cycleCut = cycleCut;
	}

	public String getCustPaymentMethod() {
		return custPaymentMethod;
	}

	public void setCustPaymentMethod(String custPaymentMethod) {
		this.custPaymentMethod = custPaymentMethod;
	}

	public String getInsTerm() {
		return insTerm;
	}

	public void setInsTerm(String insTerm) {
		this.insTerm = insTerm;
	}
}
