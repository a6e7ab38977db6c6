package layout.bean.adc;

/** A record of bankunderwrt@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class BankunderwrtBean {
	private String employeeID = "";
	private String applicationNo = "";
	private String inYYMM = "";
	private String queueDate = "";
	private String jobStatus = "";
	private String score = "";
	private String reserve = "";

	/** A blank bean. */
	public static BankunderwrtBean newInstance() {
		return new BankunderwrtBean();
	}

	public String getEmployeeID() {
		return employeeID;
	}

	public void setEmployeeID(String employeeID) {
		this.employeeID = employeeID;
	}

	public String getApplicationNo() {
		return applicationNo;
	}

	public void setApplicationNo(String applicationNo) {
		this.applicationNo = applicationNo;
	}

	public String getInYYMM() {
		return inYYMM;
	}

	public void setInYYMM(String inYYMM) {
		this.inYYMM = inYYMM;
	}

	public String getQueueDate() {
		return queueDate;
	}

	public void setQueueDate(String queueDate) {
		this.queueDate = queueDate;
	}

	public String getJobStatus() {
		return jobStatus;
	}

	public void setJobStatus(String jobStatus) {
		this.jobStatus = jobStatus;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getReserve() {
		return reserve;
	}

	public void setReserve(String reserve) {
		this.reserve = reserve;
	}
}
