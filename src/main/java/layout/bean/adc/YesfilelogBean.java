package layout.bean.adc;

/** A record of yesfilelog@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class YesfilelogBean {
	private String lotID = "";
	private String sysDate = "";
	private String sysTime = "";
	private String userID = "";
	private String detail = "";

	/** A blank bean. */
	public static YesfilelogBean newInstance() {
		return new YesfilelogBean();
	}

	public String getLotID() {
		return lotID;
	}

	public void setLotID(String lotID) {
		this.lotID = lotID;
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
