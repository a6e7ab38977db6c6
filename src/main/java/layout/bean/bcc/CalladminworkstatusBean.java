package layout.bean.bcc;

/** A record of calladminworkstatus@bcc as a bean: one String property a field (layout in masic/bcc.schema). */
public class CalladminworkstatusBean {
	private String tempPolicyNo = "";
	private String transDate = "";
	private String transTime = "";
	private String statusDate = "";
	private String statusTime = "";
	private String status1 = "";
	private String userID = "";

	/** A blank bean. */
	public static CalladminworkstatusBean newInstance() {
		return new CalladminworkstatusBean();
	}

	public String getTempPolicyNo() {
		return tempPolicyNo;
	}

	public void setTempPolicyNo(String tempPolicyNo) {
		this.tempPolicyNo = tempPolicyNo;
	}

	public String getTransDate() {
		return transDate;
	}

	public void setTransDate(String transDate) {
		this.transDate = transDate;
	}

	public String getTransTime() {
		return transTime;
	}

	public void setTransTime(String transTime) {
		this.transTime = transTime;
	}

	public String getStatusDate() {
		return statusDate;
	}

	public void setStatusDate(String statusDate) {
		this.statusDate = statusDate;
	}

	public String getStatusTime() {
		return statusTime;
	}

	public void setStatusTime(String statusTime) {
		this.statusTime = statusTime;
	}

	public String getStatus1() {
		return status1;
	}

	public void setStatus1(String status1) {
		this.status1 = status1;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}
}
