package layout.bean.adc;

/** A record of payin@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class PayinBean implements java.io.Serializable {
	private String bankCode = "";
	private String transID = "";
	private String transType = "";
	private String tempPolicyNo = "";
	private String payDate = "";
	private String loadDate = "";
	private String sysDate = "";
	private String submitNo = "";
	private String submitBranch = "";
	private String branchTL = "";
	private String tellerNo = "";
	private String accountNo = "";
	private String chequeNo = "";
	private String reference = "";
	private String rpNo = "";
	private String preName = "";
	private String firstName = "";
	private String lastName = "";
	private String payPeriod = "";
	private String premium = "";
	private String extraPrem = "";
	private String amount = "";
	private String matched = "";
	private String matchedDate = "";
	private String payinStatus = "";
	private String transStatus = "";
	private String originalStatus = "";
	private String userID = "";
	private String accFlag1 = "";
	private String docNo1 = "";
	private String docDate1 = "";
	private String accFlag2 = "";
	private String docNo2 = "";
	private String docDate2 = "";

	/** A blank bean. */
	public static PayinBean newInstance() {
		return new PayinBean();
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

	public String getTransType() {
		return transType;
	}

	public void setTransType(String transType) {
		this.transType = transType;
	}

	public String getTempPolicyNo() {
		return tempPolicyNo;
	}

	public void setTempPolicyNo(String tempPolicyNo) {
		this.tempPolicyNo = tempPolicyNo;
	}

	public String getPayDate() {
		return payDate;
	}

	public void setPayDate(String payDate) {
		this.payDate = payDate;
	}

	public String getLoadDate() {
		return loadDate;
	}

	public void setLoadDate(String loadDate) {
		this.loadDate = loadDate;
	}

	public String getSysDate() {
		return sysDate;
	}

	public void setSysDate(String sysDate) {
		this.sysDate = sysDate;
	}

	public String getSubmitNo() {
		return submitNo;
	}

	public void setSubmitNo(String submitNo) {
		this.submitNo = submitNo;
	}

	public String getSubmitBranch() {
		return submitBranch;
	}

	public void setSubmitBranch(String submitBranch) {
		this.submitBranch = submitBranch;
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

	public String getChequeNo() {
		return chequeNo;
	}

	public void setChequeNo(String chequeNo) {
		this.chequeNo = chequeNo;
	}

	public String getReference() {
		return reference;
	}

	public void setReference(String reference) {
		this.reference = reference;
	}

	public String getRpNo() {
		return rpNo;
	}

	public void setRpNo(String rpNo) {
		this.rpNo = rpNo;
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

	public String getPayPeriod() {
		return payPeriod;
	}

	public void setPayPeriod(String payPeriod) {
		this.payPeriod = payPeriod;
	}

	public String getPremium() {
		return premium;
	}

	public void setPremium(String premium) {
		this.premium = premium;
	}

	public String getExtraPrem() {
		return extraPrem;
	}

	public void setExtraPrem(String extraPrem) {
		this.extraPrem = extraPrem;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getMatched() {
		return matched;
	}

	public void setMatched(String matched) {
		this.matched = matched;
	}

	public String getMatchedDate() {
		return matchedDate;
	}

	public void setMatchedDate(String matchedDate) {
		this.matchedDate = matchedDate;
	}

	public String getPayinStatus() {
		return payinStatus;
	}

	public void setPayinStatus(String payinStatus) {
		this.payinStatus = payinStatus;
	}

	public String getTransStatus() {
		return transStatus;
	}

	public void setTransStatus(String transStatus) {
		this.transStatus = transStatus;
	}

	public String getOriginalStatus() {
		return originalStatus;
	}

	public void setOriginalStatus(String originalStatus) {
		this.originalStatus = originalStatus;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getAccFlag1() {
		return accFlag1;
	}

	public void setAccFlag1(String accFlag1) {
		this.accFlag1 = accFlag1;
	}

	public String getDocNo1() {
		return docNo1;
	}

	public void setDocNo1(String docNo1) {
		this.docNo1 = docNo1;
	}

	public String getDocDate1() {
		return docDate1;
	}

	public void setDocDate1(String docDate1) {
		this.docDate1 = docDate1;
	}

	public String getAccFlag2() {
		return accFlag2;
	}

	public void setAccFlag2(String accFlag2) {
		this.accFlag2 = accFlag2;
	}

	public String getDocNo2() {
		return docNo2;
	}

	public void setDocNo2(String docNo2) {
		this.docNo2 = docNo2;
	}

	public String getDocDate2() {
		return docDate2;
	}

	public void setDocDate2(String docDate2) {
		this.docDate2 = docDate2;
	}
}
