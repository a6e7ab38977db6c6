package layout.bean.adc;

/** A record of freelooklotlog@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class FreelooklotlogBean {
	private String lotID = "";
	private String filename = "";
	private String tlbranch = "";
	private String bankCode = "";
	private String userID = "";
	private String sysDate = "";
	private String sysTime = "";
	private String approveStatus = "";
	private String approveDate = "";

	/** A blank bean. */
	public static FreelooklotlogBean newInstance() {
		return new FreelooklotlogBean();
	}

	public String getLotID() {
		return lotID;
	}

	public void setLotID(String lotID) {
		this.lotID = lotID;
	}

	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	public String getTlbranch() {
		return tlbranch;
	}

	public void setTlbranch(String tlbranch) {
		this.tlbranch = tlbranch;
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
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

	public String getApproveStatus() {
		return approveStatus;
	}

	public void setApproveStatus(String approveStatus) {
		this.approveStatus = approveStatus;
	}

	public String getApproveDate() {
		return approveDate;
	}

	public void setApproveDate(String approveDate) {
		this.approveDate = approveDate;
	}
}
