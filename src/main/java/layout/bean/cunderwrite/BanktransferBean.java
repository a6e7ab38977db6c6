package layout.bean.cunderwrite;

/**
 * A record of banktransfer@cunderwrite as a bean: one String property a field (layout in
 * masic/cunderwrite.schema).
 */
public class BanktransferBean {
	private String tempPolicyNo = "";
	private String transferType = "";
	private String bankCode = "";
	private String bankBranch = "";
	private String bankAccount = "";
	private String accountName = "";

	/** A blank bean. */
	public static BanktransferBean newInstance() {
		return new BanktransferBean();
	}

	public String getTempPolicyNo() {
		return tempPolicyNo;
	}

	public void setTempPolicyNo(String tempPolicyNo) {
		this.tempPolicyNo = tempPolicyNo;
	}

	public String getTransferType() {
		return transferType;
	}

	public void setTransferType(String transferType) {
		this.transferType = transferType;
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getBankBranch() {
		return bankBranch;
	}

	public void setBankBranch(String bankBranch) {
		this.bankBranch = bankBranch;
	}

	public String getBankAccount() {
		return bankAccount;
	}

	public void setBankAccount(String bankAccount) {
		this.bankAccount = bankAccount;
	}

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}
}
