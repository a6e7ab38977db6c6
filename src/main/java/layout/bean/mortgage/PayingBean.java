package layout.bean.mortgage;

/** A record of paying@mortgage as a bean: one String property a field (layout in masic/mortgage.schema). */
public class PayingBean {
	private String policyNo = "";
	private String certNo = "";
	private String seqNo = "";
	private String name = "";
	private String amount = "";
	private String payType = "";
	private String payOther = "";
	private String accountType = "";
	private String accountNo = "";
	private String bankName = "";
	private String branchName = "";

	/** A blank bean. */
	public static PayingBean newInstance() {
		return new PayingBean();
	}

	public String getPolicyNo() {
		return policyNo;
	}

	public void setPolicyNo(String policyNo) {
		this.policyNo = policyNo;
	}

	public String getCertNo() {
		return certNo;
	}

	public void setCertNo(String certNo) {
		this.certNo = certNo;
	}

	public String getSeqNo() {
		return seqNo;
	}

	public void setSeqNo(String seqNo) {
		this.seqNo = seqNo;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public String getPayOther() {
		return payOther;
	}

	public void setPayOther(String payOther) {
		this.payOther = payOther;
	}

	public String getAccountType() {
		return accountType;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	public String getAccountNo() {
		return accountNo;
	}

	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getBranchName() {
		return branchName;
	}

	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}
}
