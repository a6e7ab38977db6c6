package layout.bean.cbranch.bpc;

/** A record of cheque@cbranch as a bean: one String property a field (layout in masic/cbranch.schema). */
public class ChequeBean implements java.io.Serializable {
	private String branch = "";
	private String paymentID = "";
	private String bankCode = "";
	private String accountNo = "";
	private String chequeNo = "";
	private String sysDate = "";
	private String chequeDate = "";
	private String amount = "";
	private String virtualAmount = "";
	private String balance = "";
	private String branchName = "";
	private String status = "";
	private String statusDate = "";
	private String submitSysDate = "";
	private String payerFlag = "";
	private String forBranch = "";
	private String submitBranch = "";
	private String submitNo = "";
	private String count = "";
	private String mprint = "";
	private String linkDishonourCheque = "";
	private String nextTempRp = "";

	/** A blank bean. */
	public static ChequeBean newInstance() {
		return new ChequeBean();
	}

	public String getBranch() {
		return branch;
	}

	public void setBranch(String branch) {
		this.branch = branch;
	}

	public String getPaymentID() {
		return paymentID;
	}

	public void setPaymentID(String paymentID) {
		this.paymentID = paymentID;
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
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

	public String getSysDate() {
		return sysDate;
	}

	public void setSysDate(String sysDate) {
		this.sysDate = sysDate;
	}

	public String getChequeDate() {
		return chequeDate;
	}

	public void setChequeDate(String chequeDate) {
		this.chequeDate = chequeDate;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getVirtualAmount() {
		return virtualAmount;
	}

	public void setVirtualAmount(String virtualAmount) {
		this.virtualAmount = virtualAmount;
	}

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getBranchName() {
		return branchName;
	}

	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatusDate() {
		return statusDate;
	}

	public void setStatusDate(String statusDate) {
		this.statusDate = statusDate;
	}

	public String getSubmitSysDate() {
		return submitSysDate;
	}

	public void setSubmitSysDate(String submitSysDate) {
		this.submitSysDate = submitSysDate;
	}

	public String getPayerFlag() {
		return payerFlag;
	}

	public void setPayerFlag(String payerFlag) {
		this.payerFlag = payerFlag;
	}

	public String getForBranch() {
		return forBranch;
	}

	public void setForBranch(String forBranch) {
		this.forBranch = forBranch;
	}

	public String getSubmitBranch() {
		return submitBranch;
	}

	public void setSubmitBranch(String submitBranch) {
		this.submitBranch = submitBranch;
	}

	public String getSubmitNo() {
		return submitNo;
	}

	public void setSubmitNo(String submitNo) {
		this.submitNo = submitNo;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getMprint() {
		return mprint;
	}

	public void setMprint(String mprint) {
		this.mprint = mprint;
	}

	public String getLinkDishonourCheque() {
		return linkDishonourCheque;
	}

	public void setLinkDishonourCheque(String linkDishonourCheque) {
		this.linkDishonourCheque = linkDishonourCheque;
	}

	public String getNextTempRp() {
		return nextTempRp;
	}

	public void setNextTempRp(String nextTempRp) {
		this.nextTempRp = nextTempRp;
	}
}
