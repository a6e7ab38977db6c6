package layout.bean.adc;

/**
 * A record of yesidlog@adc as a bean (layout in masic/adc.schema): the fields of yesfilelog@adc,
 * whose properties come from YesfilelogBean, and one String property for each field it adds.
 */
public class YesidlogBean extends YesfilelogBean {
	private String bankCode = "";
	private String yy = "";
	private String fileName = "";

	/** A blank bean. */
	public static YesidlogBean newInstance() {
		return new YesidlogBean();
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getYy() {
		return yy;
	}

	public void setYy(String yy) {
		this.yy = yy;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
}
