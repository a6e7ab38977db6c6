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
}
