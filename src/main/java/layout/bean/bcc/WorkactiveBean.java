package layout.bean.bcc;

/**
 * A record of workactive@bcc as a bean: one String property a field (layout in masic/bcc.schema).
 * The field workType is the property worktype, the name its callers use (fields and properties
 * are matched without regard to case).
 */
public class WorkactiveBean {
	private String worktype = "";
	private String tempPolicyNo = "";
	private String transDate = "";
	private String transTime = "";

	/** A blank bean. */
	public static WorkactiveBean newInstance() {
		return new WorkactiveBean();
	}

	public String getWorktype() {
		return worktype;
	}

	public void setWorktype(String worktype) {
		this.worktype = worktype;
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
}
