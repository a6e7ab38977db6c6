package layout.bean.adc;

/** A record of refundBank@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class RefundBankBean {
	private String refundID = "";
	private String sequence = "";
	private String bankBranchCode = "";
	private String bankBranchName = "";
	private String amount = "";
	private String payeeName = "";
	private String accountNo = "";

	/** A blank bean. */
	public static RefundBankBean newInstance() {
		return new RefundBankBean();
	}

	public String getRefundID() {
		return refundID;
	}

	public void setRefundID(String refundID) {
		this.refundID = refundID;
	}

	public String getSequence() {
		return sequence;
	}

	public void setSequence(String sequence) {
		this.sequence = sequence;
	}

	public String getBankBranchCode() {
		return bankBranchCode;
	}

	public void setBankBranchCode(String bankBranchCode) {
		this.bankBranchCode = bankBranchCode;
	}

	public String getBankBranchName() {
		return bankBranchName;
	}

	public void setBankBranchName(String bankBranchName) {
		this.bankBranchName = bankBranchName;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getPayeeName() {
		return payeeName;
	}

	public void setPayeeName(String payeeName) {
		this.payeeName = payeeName;
	}

	public String getAccountNo() {
		return accountNo;
	}

	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}
}
