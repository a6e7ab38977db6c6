package layout.bean.adc;

/** A record of dmphoneload@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class DmphoneloadBean {
	private String lotID = "";
	private String applicationNo = "";
	private String phoneType = "";
	private String seq = "";
	private String phoneNo = "";
	private String extension = "";

	/** A blank bean. */
	public static DmphoneloadBean newInstance() {
		return new DmphoneloadBean();
	}

	public String getLotID() {
		return lotID;
	}

	public void setLotID(String lotID) {
		this.lotID = lotID;
	}

	public String getApplicationNo() {
		return applicationNo;
	}

	public void setApplicationNo(String applicationNo) {
		this.applicationNo = applicationNo;
	}

	public String getPhoneType() {
		return phoneType;
	}

	public void setPhoneType(String phoneType) {
		this.phoneType = phoneType;
	}

	public String getSeq() {
		return seq;
	}

	public void setSeq(String seq) {
		this.seq = seq;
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
