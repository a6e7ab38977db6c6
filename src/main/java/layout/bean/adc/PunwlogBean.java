package layout.bean.adc;

/** A record of punwlog@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class PunwlogBean {
	private String caseNo = "";
	private String sysDate = "";
	private String sysTime = "";
	private String userID = "";
	private String process = "";
	private String detail = "";

	/** A blank bean. */
	public static PunwlogBean newInstance() {
		return new PunwlogBean();
	}

	public String getCaseNo() {
		return caseNo;
	}

	public void setCaseNo(String caseNo) {
		this.caseNo = caseNo;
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

	public String getProcess() {
		return process;
	}

	public void setProcess(String process) {
		this.process = process;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}
}
