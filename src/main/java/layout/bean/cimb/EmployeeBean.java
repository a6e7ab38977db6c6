package layout.bean.cimb;

/** A record of employee@cimb as a bean: one String property a field (layout in masic/cimb.schema). */
public class EmployeeBean {
	private String employeeID = "";
	private String preName = "";
	private String firstName = "";
	private String lastName = "";
	private String branchCode = "";
	private String licenseNo = "";
	private String licenseExpire = "";
	private String licenseOK = "";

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

	public String getPreName() {
		return preName;
	}

	public void setPreName(String preName) {
		this.preName = preName;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getBranchCode() {
		return branchCode;
	}

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public String getLicenseNo() {
		return licenseNo;
	}

	public void setLicenseNo(String licenseNo) {
		this.licenseNo = licenseNo;
	}

	public String getLicenseExpire() {
		return licenseExpire;
	}

	public void setLicenseExpire(String licenseExpire) {
		this.licenseExpire = licenseExpire;
	}

	public String getLicenseOK() {
		return licenseOK;
	}

	public void setLicenseOK(String licenseOK) {
		this.licenseOK = licenseOK;
	}
}
