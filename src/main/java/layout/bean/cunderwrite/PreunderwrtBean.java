package layout.bean.cunderwrite;

/**
 * A record of preunderwrt@cunderwrite as a bean: one String property a field (layout in
 * masic/cunderwrite.schema).
 */
public class PreunderwrtBean {
	private String employeeID = "";
	private String applicationNo = "";
	private String inYYMM = "";

	/** A blank bean. */
	public static PreunderwrtBean newInstance() {
		return new PreunderwrtBean();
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
}
