package layout.bean.adc;

/**
 * A record of refundAccount@adc as a bean (layout in masic/adc.schema): the fields of
 * refundCash@adc, whose properties come from RefundCashBean, and one String property for each
 * field it adds.
 */
public class RefundAccountBean extends RefundCashBean {
	private String accBankCode = "";
	private String accBankBranch = "";
	private String accountNo = "";

	/** A blank bean. */
	public static RefundAccountBean newInstance() {
		return new RefundAccountBean();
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
}
