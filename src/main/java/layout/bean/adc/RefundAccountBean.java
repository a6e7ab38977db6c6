package layout.bean.adc;

/** A record of refundAccount@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class RefundAccountBean {
	private String refundID = "";
	private String sequence = "";
	private String payeeName = "";
	private String accBankCode = "";
	private String accBankBranch = "";
	private String accountNo = "";
	private String amount = "";

	/** A blank bean. */
	public static RefundAccountBean newInstance() {
		return new RefundAccountBean();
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

	public String getPayeeName() {
		return payeeName;
	}

	public void setPayeeName(String payeeName) {
		this.payeeName = payeeName;
	}

	public String getAccBankCode() {
		return accBankCode;
	}

	public void setAccBankCode(String accBankCode) {
		this.accBankCode = accBankCode;
	}

	public String getAccBankBranch() {
		return accBankBranch;
	}

	public void setAccBankBranch(String accBankBranch) {
		this.accBankBranch = accBankBranch;
	}

	public String getAccountNo() {
		return accountNo;
	}

	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}
}
