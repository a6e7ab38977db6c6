package layout.bean.cunderwrite;

/**
 * A record of the files foreignadr + yymm of cunderwrite (foreignadr5501@cunderwrite, ...) as a
 * bean: one String property a field (layout in masic/cunderwrite.schema).
 */
public class ForeignadrYYMMBean {
	private String applicationNo = "";
	private String addressType = "";
	private String sequence = "";
	private String countryCode = "";
	private String address = "";

	/** A blank bean. */
	public static ForeignadrYYMMBean newInstance() {
		return new ForeignadrYYMMBean();
	}

	public String getApplicationNo() {
		return applicationNo;
	}

	public void setApplicationNo(String applicationNo) {
		this.applicationNo = applicationNo;
	}

	public String getAddressType() {
		return addressType;
	}

	public void setAddressType(String addressType) {
		this.addressType = addressType;
	}

	public String getSequence() {
		return sequence;
	}

	public void setSequence(String sequence) {
		this.sequence = sequence;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
