package layout.bean.cimb;

/** A record of staffjob@cimb as a bean: one String property a field (layout in masic/cimb.schema). */
public class StaffjobBean {
	private String employeeID = "";
	private String sequence = "";
	private String processDate = "";
	private String processTime = "";
	private String processID = "";
	private String userID = "";
	private String remark = "";

	/** A blank bean. */
	public static StaffjobBean newInstance() {
		return new StaffjobBean();
	}

	public String getEmployeeID() {
		return employeeID;
	}

	public void setEmployeeID(String employeeID) {
		this.employeeID = employeeID;
	}

	public String getSequence() {
		return sequence;
	}

	public void setSequence(String sequence) {
		this.sequence = sequence;
	}

	public String getProcessDate() {
		return processDate;
	}

	public void setProcessDate(String processDate) {
		this.processDate = processDate;
	}

	public String getProcessTime() {
		return processTime;
	}

	public void setProcessTime(String processTime) {
		this.processTime = processTime;
	}

	public String getProcessID() {
		return processID;
	}

	public void setProcessID(String processID) {
		this.processID = processID;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
