package layout.bean.adc;

/** A record of temprpaddress@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class TemprpaddressBean {
	private String bankCode = "";
	private String tempRpNo = "";
	private String address = "";
	private String tumbon = "";
	private String zipCode = "";
	private String countryCode = "";

	/** A blank bean. */
	public static TemprpaddressBean newInstance() {
		return new TemprpaddressBean();
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getTempRpNo() {
		return tempRpNo;
	}

	public void setTempRpNo(String tempRpNo) {
		this.tempRpNo = tempRpNo;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getTumbon() {
		return tumbon;
	}

	public void setTumbon(String tumbon) {
		this.tumbon = tumbon;
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}
}
