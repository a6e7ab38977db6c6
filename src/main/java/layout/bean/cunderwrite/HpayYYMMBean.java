package layout.bean.cunderwrite;

/**
 * A record of the files hpay + yymm of cunderwrite (hpay5501@cunderwrite, ...) as a bean: one
 * String property a field (layout in masic/cunderwrite.schema).
 */
public class HpayYYMMBean {
	private String applicationNo = "";
	private String chequeNo = "";
	private String chequeDate = "";
	private String bankName = "";
	private String bankBranch = "";

	/** A blank bean. */
	public static HpayYYMMBean newInstance() {
		return new HpayYYMMBean();
	}

	public String getApplicationNo() {
		return applicationNo;
	}

	public void setApplicationNo(String applicationNo) {
		this.applicationNo = applicationNo;
	}

	public String getChequeNo() {
		return chequeNo;
	}

	public void setChequeNo(String chequeNo) {
		this.chequeNo = chequeNo;
	}

	public String getChequeDate() {
		return chequeDate;
	}

	public void setChequeDate(String chequeDate) {
		this.chequeDate = chequeDate;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getBankBranch() {
		return bankBranch;
	}

	public void setBankBranch(String bankBranch) {
		this.bankBranch = bankBranch;
	}
}
