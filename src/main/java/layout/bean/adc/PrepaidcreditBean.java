package layout.bean.adc;

/** A record of prepaidcredit@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class PrepaidcreditBean implements java.io.Serializable {
	private String bankCode = "";
	private String transID = "";
	private String transDate = "";
	private String payDate = "";
	private String payTime = "";
	private String tempPolicyNo = "";
	private String submitNo = "";
	private String branchTL = "";
	private String tellerNo = "";
	private String accountNo = "";
	private String creditNo = "";
	private String creidtNo = "";
	private String cardType = "";
	private String cardName = "";
	private String cardForm = "";
	private String approveCode = "";
	private String idNo = "";
	private String ownPreName = "";
	private String ownFirstName = "";
	private String ownLastName = "";
	private String insuredPreName = "";
	private String insuredFirstName = "";
	private String insuredLastName = "";
	private String relation = "";
	private String planCode = "";
	private String mode = "";
	private String sum = "";
	private String premium = "";
	private String amount = "";
	private String feeAmount = "";
	private String vatAmount = "";
	private String printCRFee = "";
	private String monthInstallment = "";
	private String zeroInstallment = "";
	private String endowmentYear = "";
	private String payYear = "";
	private String reference1 = "";
	private String rpNo = "";
	private String rpNoBranch = "";
	private String tempRpNo = "";
	private String tempRpBank = "";
	private String tempRpBranch = "";
	private String matchedDate = "";
	private String status = "";
	private String transStatus = "";
	private String userID = "";
	private String reserve = "";

	/** A blank bean. */
	public static PrepaidcreditBean newInstance() {
		return new PrepaidcreditBean();
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getTransID() {
		return transID;
	}

	public void setTransID(String transID) {
		this.transID = transID;
	}

	public String getTransDate() {
		return transDate;
	}

	public void setTransDate(String transDate) {
		this.transDate = transDate;
	}

	public String getPayDate() {
		return payDate;
	}

	public void setPayDate(String payDate) {
		this.payDate = payDate;
	}

	public String getPayTime() {
		return payTime;
	}

	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}

	public String getTempPolicyNo() {
		return tempPolicyNo;
	}

	public void setTempPolicyNo(String tempPolicyNo) {
		this.tempPolicyNo = tempPolicyNo;
	}

	public String getSubmitNo() {
		return submitNo;
	}

	public void setSubmitNo(String submitNo) {
		this.submitNo = submitNo;
	}

	public String getBranchTL() {
		return branchTL;
	}

	public void setBranchTL(String branchTL) {
		this.branchTL = branchTL;
	}

	public String getTellerNo() {
		return tellerNo;
	}

	public void setTellerNo(String tellerNo) {
		this.tellerNo = tellerNo;
	}

	public String getAccountNo() {
		return accountNo;
	}

	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}

	public String getCreditNo() {
		return creditNo;
	}

	public void setCreditNo(String creditNo) {
		this.creditNo = creditNo;
	}

	public String getCreidtNo() {
		return creidtNo;
	}

	public void setCreidtNo(String creidtNo) {
		this.creidtNo = creidtNo;
	}

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public String getCardName() {
		return cardName;
	}

	public void setCardName(String cardName) {
		this.cardName = cardName;
	}

	public String getCardForm() {
		return cardForm;
	}

	public void setCardForm(String cardForm) {
		this.cardForm = cardForm;
	}

	public String getApproveCode() {
		return approveCode;
	}

	public void setApproveCode(String approveCode) {
		this.approveCode = approveCode;
	}

	public String getIdNo() {
		return idNo;
	}

	public void setIdNo(String idNo) {
		this.idNo = idNo;
	}

	public String getOwnPreName() {
		return ownPreName;
	}

	public void setOwnPreName(String ownPreName) {
		this.ownPreName = ownPreName;
	}

	public String getOwnFirstName() {
		return ownFirstName;
	}

	public void setOwnFirstName(String ownFirstName) {
		this.ownFirstName = ownFirstName;
	}

	public String getOwnLastName() {
		return ownLastName;
	}

	public void setOwnLastName(String ownLastName) {
		this.ownLastName = ownLastName;
	}

	public String getInsuredPreName() {
		return insuredPreName;
	}

	public void setInsuredPreName(String insuredPreName) {
		this.insuredPreName = insuredPreName;
	}

	public String getInsuredFirstName() {
		return insuredFirstName;
	}

	public void setInsuredFirstName(String insuredFirstName) {
		this.insuredFirstName = insuredFirstName;
	}

	public String getInsuredLastName() {
		return insuredLastName;
	}

	public void setInsuredLastName(String insuredLastName) {
		this.insuredLastName = insuredLastName;
	}

	public String getRelation() {
		return relation;
	}

	public void setRelation(String relation) {
		this.relation = relation;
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

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getFeeAmount() {
		return feeAmount;
	}

	public void setFeeAmount(String feeAmount) {
		this.feeAmount = feeAmount;
	}

	public String getVatAmount() {
		return vatAmount;
	}

	public void setVatAmount(String vatAmount) {
		this.vatAmount = vatAmount;
	}

	public String getPrintCRFee() {
		return printCRFee;
	}

	public void setPrintCRFee(String printCRFee) {
		this.printCRFee = printCRFee;
	}

	public String getMonthInstallment() {
		return monthInstallment;
	}

	public void setMonthInstallment(String monthInstallment) {
		this.monthInstallment = monthInstallment;
	}

	public String getZeroInstallment() {
		return zeroInstallment;
	}

	public void setZeroInstallment(String zeroInstallment) {
		this.zeroInstallment = zeroInstallment;
	}

	public String getEndowmentYear() {
		return endowmentYear;
	}

	public void setEndowmentYear(String endowmentYear) {
		this.endowmentYear = endowmentYear;
	}

	public String getPayYear() {
		return payYear;
	}

	public void setPayYear(String payYear) {
		this.payYear = payYear;
	}

	public String getReference1() {
		return reference1;
	}

	public void setReference1(String reference1) {
		this.reference1 = reference1;
	}

	public String getRpNo() {
		return rpNo;
	}

	public void setRpNo(String rpNo) {
		this.rpNo = rpNo;
	}

	public String getRpNoBranch() {
		return rpNoBranch;
	}

	public void setRpNoBranch(String rpNoBranch) {
		this.rpNoBranch = rpNoBranch;
	}

	public String getTempRpNo() {
		return tempRpNo;
	}

	public void setTempRpNo(String tempRpNo) {
		this.tempRpNo = tempRpNo;
	}

	public String getTempRpBank() {
		return tempRpBank;
	}

	public void setTempRpBank(String tempRpBank) {
		this.tempRpBank = tempRpBank;
	}

	public String getTempRpBranch() {
		return tempRpBranch;
	}

	public void setTempRpBranch(String tempRpBranch) {
		this.tempRpBranch = tempRpBranch;
	}

	public String getMatchedDate() {
		return matchedDate;
	}

	public void setMatchedDate(String matchedDate) {
		this.matchedDate = matchedDate;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTransStatus() {
		return transStatus;
	}

	public void setTransStatus(String transStatus) {
		this.transStatus = transStatus;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getReserve() {
		return reserve;
	}

	public void setReserve(String reserve) {
		this.reserve = reserve;
	}
}
