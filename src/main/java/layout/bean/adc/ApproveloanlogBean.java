package layout.bean.adc;

/**
 * A record of approveloanlog@adc as a bean (layout in masic/adc.schema): the fields of
 * yesfilelog@adc, whose properties come from YesfilelogBean, and one String property for each
 * field it adds.
 */
public class ApproveloanlogBean extends YesfilelogBean {
	private String bankCode = "";
	private String type = "";

	/** A blank bean. */
	public static ApproveloanlogBean newInstance() {
		return new ApproveloanlogBean();
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
