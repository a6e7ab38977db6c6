package layout.bean.cimb;

/** A record of nbtelephone@cimb as a bean: one String property a field (layout in masic/cimb.schema). */
public class NbtelephoneBean {
	private String tempPolicyNo = "";
	private String addressType = "";
	private String sequence = "";
	private String phoneType = "";
	private String phoneSeq = "";
	private String phoneNo = "";
	private String extension = "";

	/** A blank bean. */
	public static NbtelephoneBean newInstance() {
		return new NbtelephoneBean();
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

	public String getPhoneType() {
		return phoneType;
	}

	public void setPhoneType(String phoneType) {
		this.phoneType = phoneType;
	}

	public String getPhoneSeq() {
		return phoneSeq;
	}

	public void setPhoneSeq(String phoneSeq) {
		this.phoneSeq = phoneSeq;
	}

	public String getPhoneNo() {
		return phoneNo;
	}

	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}
}
