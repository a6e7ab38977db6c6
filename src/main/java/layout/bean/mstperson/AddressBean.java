package layout.bean.mstperson;

/** A record of address@mstperson as a bean: one String property a field (layout in masic/mstperson.schema). */
public class AddressBean {
	private String addressID = "";
	private String address = "";
	private String tumbon = "";
	private String zipCode = "";

	/** A blank bean. */
	public static AddressBean newInstance() {
		return new AddressBean();
	}

	public String getAddressID() {
		return addressID;
	}

	public void setAddressID(String addressID) {
		this.addressID = addressID;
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
}
