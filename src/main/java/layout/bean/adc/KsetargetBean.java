package layout.bean.adc;

/** A record of ksetarget@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class KsetargetBean {
	private String employeeID = "";
	private String month = "";
	private String target = "";

	/** A blank bean. */
	public static KsetargetBean newInstance() {
		return new KsetargetBean();
	}

	public String getEmployeeID() {
		return employeeID;
	}

	public void setEmployeeID(String employeeID) {
		this.employeeID = employeeID;
	}

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}
}
