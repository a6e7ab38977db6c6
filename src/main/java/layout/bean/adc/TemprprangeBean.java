package layout.bean.adc;

/** A record of temprprange@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class TemprprangeBean {
	private String bankCode = "";
	private String nextTempRp = "";

	/** A blank bean. */
	public static TemprprangeBean newInstance() {
		return new TemprprangeBean();
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getNextTempRp() {
		return nextTempRp;
	}

	public void setNextTempRp(String nextTempRp) {
		this.nextTempRp = nextTempRp;
	}
}
