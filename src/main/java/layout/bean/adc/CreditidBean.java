package layout.bean.adc;

/** A record of creditid@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class CreditidBean {
	private String bankCode = "";
	private String nextID = "";

	/** A blank bean. */
	public static CreditidBean newInstance() {
		return new CreditidBean();
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getNextID() {
		return nextID;
	}

	public void setNextID(String nextID) {
		this.nextID = nextID;
	}
}
