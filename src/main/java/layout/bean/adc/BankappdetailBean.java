package layout.bean.adc;

/** A record of bankappdetail@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class BankappdetailBean {
	private String tempPolicyNo = "";
	private String applicationNo = "";
	private String appStaffID = "";
	private String productType = "";
	private String financialProduct = "";
	private String marriageStatus = "";
	private String income = "";
	private String hpa = "";
	private String premiumInput = "";
	private String balloonAmount = "";
	private String loanFirstDueDate = "";
	private String notifyDate = "";
	private String dmDate = "";
	private String zeroPercent = "";
	private String contactEmail = "";
	private String remark3 = "";

	/** A blank bean. */
	public static BankappdetailBean newInstance() {
		return new BankappdetailBean();
	}

	public String getTempPolicyNo() {
		return tempPolicyNo;
	}

	public void setTempPolicyNo(String tempPolicyNo) {
		this.tempPolicyNo = tempPolicyNo;
	}

	public String getApplicationNo() {
		return applicationNo;
	}

	public void setApplicationNo(String applicationNo) {
		this.applicationNo = applicationNo;
	}

	public String getAppStaffID() {
		return appStaffID;
	}

	public void setAppStaffID(String appStaffID) {
		this.appStaffID = appStaffID;
	}

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public String getFinancialProduct() {
		return financialProduct;
	}

	public void setFinancialProduct(String financialProduct) {
		this.financialProduct = financialProduct;
	}

	public String getMarriageStatus() {
		return marriageStatus;
	}

	public void setMarriageStatus(String marriageStatus) {
		this.marriageStatus = marriageStatus;
	}

	public String getIncome() {
		return income;
	}

	public void setIncome(String income) {
		this.income = income;
	}

	public String getHpa() {
		return hpa;
	}

	public void setHpa(String hpa) {
		this.hpa = hpa;
	}

	public String getPremiumInput() {
		return premiumInput;
	}

	public void setPremiumInput(String premiumInput) {
		this.premiumInput = premiumInput;
	}

	public String getBalloonAmount() {
		return balloonAmount;
	}

	public void setBalloonAmount(String balloonAmount) {
		this.balloonAmount = balloonAmount;
	}

	public String getLoanFirstDueDate() {
		return loanFirstDueDate;
	}

	public void setLoanFirstDueDate(String loanFirstDueDate) {
		this.loanFirstDueDate = loanFirstDueDate;
	}

	public String getNotifyDate() {
		return notifyDate;
	}

	public void setNotifyDate(String notifyDate) {
		this.notifyDate = notifyDate;
	}

	public String getDmDate() {
		return dmDate;
	}

	public void setDmDate(String dmDate) {
		this.dmDate = dmDate;
	}

	public String getZeroPercent() {
		return zeroPercent;
	}

	public void setZeroPercent(String zeroPercent) {
		this.zeroPercent = zeroPercent;
	}

	public String getContactEmail() {
		return contactEmail;
	}

	public void setContactEmail(String contactEmail) {
		this.contactEmail = contactEmail;
	}

	public String getRemark3() {
		return remark3;
	}

	public void setRemark3(String remark3) {
		this.remark3 = remark3;
	}
}
