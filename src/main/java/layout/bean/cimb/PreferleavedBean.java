package layout.bean.cimb;

/** A record of preferleaved@cimb as a bean: one String property a field (layout in masic/cimb.schema). */
public class PreferleavedBean {
	private String employeeID = "";
	private String preferType = "";
	private String branchCode = "";
	private String startDate = "";
	private String endDate = "";
	private String parentID = "";

	/** A blank bean. */
	public static PreferleavedBean newInstance() {
		return new PreferleavedBean();
	}

	public String getEmployeeID() {
		return employeeID;
	}

	public void setEmployeeID(String employeeID) {
		this.employeeID = employeeID;
	}

	public String getPreferType() {
		return preferType;
	}

	public void setPreferType(String preferType) {
		this.preferType = preferType;
	}

	public String getBranchCode() {
		return branchCode;
	}

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getParentID() {
		return parentID;
	}

	public void setParentID(String parentID) {
		this.parentID = parentID;
	}
}
