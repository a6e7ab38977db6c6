package layout.bean.adc;

/** A record of yesidlog@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class YesidlogBean {
	private String bankCode = "";
	private String yy = "";
	private String lotID = "";
	private String fileName = "";
	private String sysDate = "";
	private String sysTime = "";
	private String userID = "";
	private String detail = "";

	/** A blank bean. */
	public static YesidlogBean newInstance() {
		return new YesidlogBean();
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getYy() {
		return yy;
	}

	public void setYy(String yy) {
		this.yy = yy;
	}

	public String getLotID() {
		return lotID;
	}

	public void setLotID(String lotID) {
		this.lotID = lotID;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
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
