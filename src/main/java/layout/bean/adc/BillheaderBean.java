package layout.bean.adc;

/** A record of billheader@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class BillheaderBean {
	private String bankCode = "";
	private String accountNo = "";
	private String loadDate = "";
	private String seqNo = "";
	private String loadTime = "";
	private String TLLoadDate = "";

	/** A blank bean. */
	public static BillheaderBean newInstance() {
		return new BillheaderBean();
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

	public String getLoadDate() {
		return loadDate;
	}

	public void setLoadDate(String loadDate) {
		this.loadDate = loadDate;
	}

	public String getSeqNo() {
		return seqNo;
	}

	public void setSeqNo(String seqNo) {
		this.seqNo = seqNo;
	}

	public String getLoadTime() {
		return loadTime;
	}

	public void setLoadTime(String loadTime) {
		this.loadTime = loadTime;
	}

	public String getTLLoadDate() {
		return TLLoadDate;
	}

	public void setTLLoadDate(String TLLoadDate) {
		this.TLLoadDate = TLLoadDate;
	}
}
