package layout.bean.cunderwrite;

/**
 * A record of distributorEmployee@cunderwrite as a bean: one String property a field (layout in
 * masic/cunderwrite.schema).
 */
public class DistributorEmployeeBean {
	private String companyCode = "";
	private String employeeID = "";
	private String preName = "";
	private String firstName = "";
	private String lastName = "";
	private String businessGrp = "";
	private String SMEcode = "";
	private String branchCode = "";
	private String licenseNo = "";
	private String lcExpireDate = "";
	private String resignDate = "";

	/** A blank bean. */
	public static DistributorEmployeeBean newInstance() {
		return new DistributorEmployeeBean();
	}

	public String getCompanyCode() {
		return companyCode;
	}

	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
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

	public String getBusinessGrp() {
		return businessGrp;
	}

	public void setBusinessGrp(String businessGrp) {
		this.businessGrp = businessGrp;
	}

	public String getSMEcode() {
		return SMEcode;
	}

	public void setSMEcode(String SMEcode) {
		this.SMEcode = SMEcode;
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

	public String getLcExpireDate() {
		return lcExpireDate;
	}

	public void setLcExpireDate(String lcExpireDate) {
		this.lcExpireDate = lcExpireDate;
	}

	public String getResignDate() {
		return resignDate;
	}

	public void setResignDate(String resignDate) {
		this.resignDate = resignDate;
	}
}
