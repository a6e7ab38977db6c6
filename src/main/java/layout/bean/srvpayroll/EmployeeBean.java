package layout.bean.srvpayroll;

/** A record of employee@srvpayroll as a bean: one String property a field (layout in masic/srvpayroll.schema). */
public class EmployeeBean {
	private String employeeID = "";
	private String nameID = "";
	private String department = "";
	private String position = "";
	private String employeeType = "";
	private String entryDate = "";
	private String retireDate = "";

	/** A blank bean. */
	public static EmployeeBean newInstance() {
		return new EmployeeBean();
	}

	public String getEmployeeID() {
		return employeeID;
	}

	public void setEmployeeID(String employeeID) {
		this.employeeID = employeeID;
	}

	public String getNameID() {
		return nameID;
	}

	public void setNameID(String nameID) {
		this.nameID = nameID;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getEmployeeType() {
		return employeeType;
	}

	public void setEmployeeType(String employeeType) {
		this.employeeType = employeeType;
	}

	public String getEntryDate() {
		return entryDate;
	}

	public void setEntryDate(String entryDate) {
		this.entryDate = entryDate;
	}

	public String getRetireDate() {
		return retireDate;
	}

	public void setRetireDate(String retireDate) {
		this.retireDate = retireDate;
	}
}
