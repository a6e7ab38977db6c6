package layout.bean.cunderwrite;

/**
 * A record of the files adr + yymm of cunderwrite (adr5501@cunderwrite, ...) as a bean: one
 * String property a field (layout in masic/cunderwrite.schema).
 */
public class AdrYYMMBean {
	private String applicationNo = "";
	private String addressType = "";
	private String sequence = "";
	private String address = "";
	private String tumbon = "";
	private String amphur = "";
	private String province = "";
	private String zipCode = "";

	/** A blank bean. */
	public static AdrYYMMBean newInstance() {
		return new AdrYYMMBean();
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

	public String getAmphur() {
		return amphur;
	}

	public void setAmphur(String amphur) {
		this.amphur = amphur;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}
}
