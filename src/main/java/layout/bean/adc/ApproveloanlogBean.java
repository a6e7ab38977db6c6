package layout.bean.adc;

/** A record of approveloanlog@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class ApproveloanlogBean {
	private String bankCode = "";
	private String lotID = "";
	private String type = "";
	private String sysDate = "";
	private String sysTime = "";
	private String userID = "";
	private String detail = "";

	/** A blank bean. */
	public static ApproveloanlogBean newInstance() {
		return new ApproveloanlogBean();
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getLotID() {
		return lotID;
	}

	public void setLotID(String lotID) {
		this.lotID = lotID;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSysDate() {
		return sysDate;
	}

	public void setSysDate(String sysDate) {
		this.sysDate = sysDate;
	}

	public String getSysTime() {
		return sysTime;
	}

	public void setSysTime(String sysTime) {
		this.sysTime = sysTime;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}
}
