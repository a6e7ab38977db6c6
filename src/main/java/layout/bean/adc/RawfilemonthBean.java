package layout.bean.adc;

/** A record of rawfilemonth@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class RawfilemonthBean {
	private String bankCode = "";
	private String month = "";
	private String status = "";

	/** A blank bean. */
	public static RawfilemonthBean newInstance() {
		return new RawfilemonthBean();
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
