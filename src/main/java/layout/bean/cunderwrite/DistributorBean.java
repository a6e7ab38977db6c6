package layout.bean.cunderwrite;

/**
 * A record of distributor@cunderwrite as a bean: one String property a field (layout in
 * masic/cunderwrite.schema).
 */
public class DistributorBean {
	private String salesID = "";
	private String strID = "";
	private String parentStrID = "";
	private String type = "";
	private String bankCode = "";
	private String bankBranchCode = "";
	private String employeeID = "";
	private String preName = "";
	private String firstName = "";
	private String lastName = "";
	private String license = "";
	private String validDate = "";

	/** A blank bean. */
	public static DistributorBean newInstance() {
		return new DistributorBean();
	}

	public String getSalesID() {
		return salesID;
	}

	public void setSalesID(String salesID) {
		this.salesID = salesID;
	}

	public String getStrID() {
		return strID;
	}

	public void setStrID(String strID) {
		this.strID = strID;
	}

	public String getParentStrID() {
		return parentStrID;
	}

	public void setParentStrID(String parentStrID) {
		this.parentStrID = parentStrID;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getBankBranchCode() {
		return bankBranchCode;
	}

	public void setBankBranchCode(String bankBranchCode) {
		this.bankBranchCode = bankBranchCode;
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

	public String getLicense() {
		return license;
	}

	public void setLicense(String license) {
		this.license = license;
	}

	public String getValidDate() {
		return validDate;
	}

	public void setValidDate(String validDate) {
		this.validDate = validDate;
	}
}
