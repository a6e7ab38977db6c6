package layout.bean.adc;

/** A record of mutebillpayment@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class MutebillpaymentBean implements java.io.Serializable {
	private String bankCode = "";
	private String transID = "";
	private String payDate = "";
	private String payTime = "";
	private String loadDate = "";
	private String TLLoadDate = "";
	private String company_accountNo = "";
	private String txCode = "";
	private String teller_No = "";
	private String reference1 = "";
	private String reference2 = "";
	private String reference3 = "";
	private String tempPolicyNo = "";
	private String tempRpNo = "";
	private String submitNo = "";
	private String branchCode = "";
	private String branchTL = "";
	private String cust_preName = "";
	private String cust_firstName = "";
	private String cust_lastName = "";
	private String citizenID = "";
	private String birthDate = "";
	private String planCode = "";
	private String sum = "";
	private String amount = "";
	private String transactionType = "";
	private String chequeNo = "";
	private String chequeBank = "";
	private String matched = "";
	private String matchedDate = "";
	private String forced = "";

	/** A blank bean. */
	public static MutebillpaymentBean newInstance() {
		return new MutebillpaymentBean();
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

	public String getLoadDate() {
		return loadDate;
	}

	public void setLoadDate(String loadDate) {
		this.loadDate = loadDate;
	}

	public String getTLLoadDate() {
		return TLLoadDate;
	}

	public void setTLLoadDate(String TLLoadDate) {
		this.TLLoadDate = TLLoadDate;
	}

	public String getCompany_accountNo() {
		return company_accountNo;
	}

	public void setCompany_accountNo(String company_accountNo) {
		this.company_accountNo = company_accountNo;
	}

	public String getTxCode() {
		return txCode;
	}

	public void setTxCode(String txCode) {
		this.txCode = txCode;
	}

	public String getTeller_No() {
		return teller_No;
	}

	public void setTeller_No(String teller_No) {
		this.teller_No = teller_No;
	}

	public String getReference1() {
		return reference1;
	}

	public void setReference1(String reference1) {
		this.reference1 = reference1;
	}

	public String getReference2() {
		return reference2;
	}

	public void setReference2(String reference2) {
		this.reference2 = reference2;
	}

	public String getReference3() {
		return reference3;
	}

	public void setReference3(String reference3) {
		this.reference3 = reference3;
	}

	public String getTempPolicyNo() {
		return tempPolicyNo;
	}

	public void setTempPolicyNo(String tempPolicyNo) {
		this.tempPolicyNo = tempPolicyNo;
	}

	public String getTempRpNo() {
		return tempRpNo;
	}

	public void setTempRpNo(String tempRpNo) {
		this.tempRpNo = tempRpNo;
	}

	public String getSubmitNo() {
		return submitNo;
	}

	public void setSubmitNo(String submitNo) {
		this.submitNo = submitNo;
	}

	public String getBranchCode() {
		return branchCode;
	}

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public String getBranchTL() {
		return branchTL;
	}

	public void setBranchTL(String branchTL) {
		this.branchTL = branchTL;
	}

	public String getCust_preName() {
		return cust_preName;
	}

	public void setCust_preName(String cust_preName) {
		this.cust_preName = cust_preName;
	}

	public String getCust_firstName() {
		return cust_firstName;
	}

	public void setCust_firstName(String cust_firstName) {
		this.cust_firstName = cust_firstName;
	}

	public String getCust_lastName() {
		return cust_lastName;
	}

	public void setCust_lastName(String cust_lastName) {
		this.cust_lastName = cust_lastName;
	}

	public String getCitizenID() {
		return citizenID;
	}

	public void setCitizenID(String citizenID) {
		this.citizenID = citizenID;
	}

	public String getBirthDate() {
		return birthDate;
	}

	public void setBirthDate(String birthDate) {
		this.birthDate = birthDate;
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

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getTransactionType() {
		return transactionType;
	}

	public void setTransactionType(String transactionType) {
		this.transactionType = transactionType;
	}

	public String getChequeNo() {
		return chequeNo;
	}

	public void setChequeNo(String chequeNo) {
		this.chequeNo = chequeNo;
	}

	public String getChequeBank() {
		return chequeBank;
	}

	public void setChequeBank(String chequeBank) {
		this.chequeBank = chequeBank;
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

	public String getForced() {
		return forced;
	}

	public void setForced(String forced) {
		this.forced = forced;
	}
}
