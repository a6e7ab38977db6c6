package layout.bean.adc;

/** A record of approveloanid@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class ApproveloanidBean {
	private String type = "";
	private String bankCode = "";
	private String loanID = "";

	/** A blank bean. */
	public static ApproveloanidBean newInstance() {
		return new ApproveloanidBean();
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getLoanID() {
		return loanID;
	}

	public void setLoanID(String loanID) {
		this.loanID = loanID;
	}
}
