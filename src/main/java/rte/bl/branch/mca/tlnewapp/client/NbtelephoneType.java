package rte.bl.branch.mca.tlnewapp.client;

import java.io.Serializable;

/**
 * One telephone row of a new application as the TL new-application service sends it.
 */
public class NbtelephoneType implements Serializable {
	private static final long serialVersionUID = 1L;

	private String addressType = "";
	private String extension = "";
	private String phoneNo = "";
	private String phoneSeq = "";
	private String phoneType = "";
	private String sequence = "";

	public String getAddressType() {
		return addressType;
	}

	public void setAddressType(String addressType) {
		this.addressType = addressType;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public String getPhoneNo() {
		return phoneNo;
	}

	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}

	public String getPhoneSeq() {
		return phoneSeq;
	}

	public void setPhoneSeq(String phoneSeq) {
		this.phoneSeq = phoneSeq;
	}

	public String getPhoneType() {
		return phoneType;
	}

	public void setPhoneType(String phoneType) {
		this.phoneType = phoneType;
	}

	public String getSequence() {
		return sequence;
	}

	public void setSequence(String sequence) {
		this.sequence = sequence;
	}
}
