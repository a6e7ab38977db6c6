package layout.bean.cimb;

/** A record of nbaddress@cimb as a bean: one String property a field (layout in masic/cimb.schema). */
public class NbaddressBean {
	private String tempPolicyNo = "";
	private String addressType = "";
	private String sequence = "";
	private String address = "";
	private String tumbon = "";
	private String zipCode = "";

	/** A blank bean. */
	public static NbaddressBean newInstance() {
		return new NbaddressBean();
	}

	public String getTempPolicyNo() {
		return tempPolicyNo;
	}

	public void setTempPolicyNo(String tempPolicyNo) {
		this.tempPolicyNo = tempPolicyNo;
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

	public String getZipCode() {
		return zipCode;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}
}
