package layout.bean.cimb;

/** A record of staffhistory@cimb as a bean: one String property a field (layout in masic/cimb.schema). */
public class StaffhistoryBean {
	private String employeeID = "";
	private String sequence = "";
	private String loginID = "";
	private String preName = "";
	private String firstName = "";
	private String lastName = "";
	private String licenseNo = "";
	private String licenseExpire = "";
	private String strSection = "";
	private String workSection = "";
	private String extraSection = "";
	private String positionCode = "";
	private String rolePosition = "";
	private String entryDate = "";
	private String employDate = "";
	private String exitDate = "";
	private String employeeStatus = "";

	/** A blank bean. */
	public static StaffhistoryBean newInstance() {
		return new StaffhistoryBean();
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

	public String getLoginID() {
		return loginID;
	}

	public void setLoginID(String loginID) {
		this.loginID = loginID;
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

	public String getStrSection() {
		return strSection;
	}

	public void setStrSection(String strSection) {
		this.strSection = strSection;
	}

	public String getWorkSection() {
		return workSection;
	}

	public void setWorkSection(String workSection) {
		this.workSection = workSection;
	}

	public String getExtraSection() {
		return extraSection;
	}

	public void setExtraSection(String extraSection) {
		this.extraSection = extraSection;
	}

	public String getPositionCode() {
		return positionCode;
	}

	public void setPositionCode(String positionCode) {
		this.positionCode = positionCode;
	}

	public String getRolePosition() {
		return rolePosition;
	}

	public void setRolePosition(String rolePosition) {
		this.rolePosition = rolePosition;
	}

	public String getEntryDate() {
		return entryDate;
	}

	public void setEntryDate(String entryDate) {
		this.entryDate = entryDate;
	}

	public String getEmployDate() {
		return employDate;
	}

	public void setEmployDate(String employDate) {
		this.employDate = employDate;
	}

	public String getExitDate() {
		return exitDate;
	}

	public void setExitDate(String exitDate) {
		this.exitDate = exitDate;
	}

	public String getEmployeeStatus() {
		return employeeStatus;
	}

	public void setEmployeeStatus(String employeeStatus) {
		this.employeeStatus = employeeStatus;
	}
}
