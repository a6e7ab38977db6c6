package layout.bean.adc;

/** A record of payinapproveloan@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class PayinapproveloanBean {
	private String bankCode = "";
	private String transID = "";
	private String loanID = "";
	private String branchTL = "";

	/** A blank bean. */
	public static PayinapproveloanBean newInstance() {
		return new PayinapproveloanBean();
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

	public String getLoanID() {
		return loanID;
	}

	public void setLoanID(String loanID) {
		this.loanID = loanID;
	}

	public String getBranchTL() {
		return branchTL;
	}

	public void setBranchTL(String branchTL) {
		this.branchTL = branchTL;
	}
}
