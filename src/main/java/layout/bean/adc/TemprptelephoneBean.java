package layout.bean.adc;

/** A record of temprptelephone@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class TemprptelephoneBean {
	private String bankCode = "";
	private String tempRpNo = "";
	private String seq = "";
	private String phoneType = "";
	private String phoneNo = "";

	/** A blank bean. */
	public static TemprptelephoneBean newInstance() {
		return new TemprptelephoneBean();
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

	public String getSeq() {
		return seq;
	}

	public void setSeq(String seq) {
		this.seq = seq;
	}

	public String getPhoneType() {
		return phoneType;
	}

	public void setPhoneType(String phoneType) {
		this.phoneType = phoneType;
	}

	public String getPhoneNo() {
		return phoneNo;
	}

	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}
}
