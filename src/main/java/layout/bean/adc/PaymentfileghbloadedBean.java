package layout.bean.adc;

import layout.bean.BeanRecord;

/** A record of paymentfileghbloaded@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class PaymentfileghbloadedBean {
	private String loadID = "";
	private String seqNo = "";
	private String status = "";
	private String matchedDate = "";
	private String matchedTime = "";
	private String approveloanID = "";
	private String billPaymentTransID = "";
	private String loanApplicationNo = "";
	private String loanAccountNo = "";
	private String organizationCode = "";
	private String organizationName = "";
	private String branchCode = "";
	private String branchName = "";
	private String regionName = "";
	private String preName = "";
	private String firstName = "";
	private String lastName = "";
	private String citizenID = "";
	private String planCode = "";
	private String sum = "";
	private String premium = "";
	private String tax = "";
	private String bankIncome = "";
	private String period = "";
	private String modeOfPayment = "";
	private String startEffective = "";
	private String endEffective = "";
	private String transferDate = "";
	private String isCase = "";

	/** A blank bean. */
	public static PaymentfileghbloadedBean newInstance() {
		return new PaymentfileghbloadedBean();
	}

	public String getLoadID() {
		return loadID;
	}

	public void setLoadID(String loadID) {
		this.loadID = loadID;
	}

	public String getSeqNo() {
		return seqNo;
	}

	public void setSeqNo(String seqNo) {
		this.seqNo = seqNo;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMatchedDate() {
		return matchedDate;
	}

	public void setMatchedDate(String matchedDate) {
		this.matchedDate = matchedDate;
	}

	public String getMatchedTime() {
		return matchedTime;
	}

	public void setMatchedTime(String matchedTime) {
		this.matchedTime = matchedTime;
	}

	public String getApproveloanID() {
		return approveloanID;
	}

	public void setApproveloanID(String approveloanID) {
		this.approveloanID = approveloanID;
	}

	public String getBillPaymentTransID() {
		return billPaymentTransID;
	}

	public void setBillPaymentTransID(String billPaymentTransID) {
		this.billPaymentTransID = billPaymentTransID;
	}

	public String getLoanApplicationNo() {
		return loanApplicationNo;
	}

	public void setLoanApplicationNo(String loanApplicationNo) {
		this.loanApplicationNo = loanApplicationNo;
	}

	public String getLoanAccountNo() {
		return loanAccountNo;
	}

	public void setLoanAccountNo(String loanAccountNo) {
		this.loanAccountNo = loanAccountNo;
	}

	public String getOrganizationCode() {
		return organizationCode;
	}

	public void setOrganizationCode(String organizationCode) {
		this.organizationCode = organizationCode;
	}

	public String getOrganizationName() {
		return organizationName;
	}

	public void setOrganizationName(String organizationName) {
		this.organizationName = organizationName;
	}

	public String getBranchCode() {
		return branchCode;
	}

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public String getBranchName() {
		return branchName;
	}

	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}

	public String getRegionName() {
		return regionName;
	}

	public void setRegionName(String regionName) {
		this.regionName = regionName;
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

	public String getCitizenID() {
		return citizenID;
	}

	public void setCitizenID(String citizenID) {
		this.citizenID = citizenID;
	}

	public String getPlanCode() {
		return planCode;
	}

	public void setPlanCode(String planCode) {
		this.planCode = planCode;
	}

	public String getSum() {
		return sum;
	}

	public void setSum(String sum) {
		this.sum = sum;
	}

	public String getPremium() {
		return premium;
	}

	public void setPremium(String premium) {
		this.premium = premium;
	}

	public String getTax() {
		return tax;
	}

	public void setTax(String tax) {
		this.tax = tax;
	}

	public String getBankIncome() {
		return bankIncome;
	}

	public void setBankIncome(String bankIncome) {
		this.bankIncome = bankIncome;
	}

	public String getPeriod() {
		return period;
	}

	public void setPeriod(String period) {
		this.period = period;
	}

	public String getModeOfPayment() {
		return modeOfPayment;
	}

	public void setModeOfPayment(String modeOfPayment) {
		this.modeOfPayment = modeOfPayment;
	}

	public String getStartEffective() {
		return startEffective;
	}

	public void setStartEffective(String startEffective) {
		this.startEffective = startEffective;
	}

	public String getEndEffective() {
		return endEffective;
	}

	public void setEndEffective(String endEffective) {
		this.endEffective = endEffective;
	}

	public String getTransferDate() {
		return transferDate;
	}

	public void setTransferDate(String transferDate) {
		this.transferDate = transferDate;
	}

	public String getIsCase() {
		return isCase;
	}

	public void setIsCase(String isCase) {
		this.isCase = isCase;
	}

	/** Throws when a value does not fit its field of paymentfileghbloaded@adc. */
	public void validateFieldLength() throws Exception {
		BeanRecord.validate(this, "paymentfileghbloaded@adc");
	}
}
