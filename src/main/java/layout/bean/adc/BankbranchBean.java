package layout.bean.adc;

/**
 * A record of bankbranch@adc as a bean (layout in masic/adc.schema): the fields of
 * bankbranchT@adc, whose properties come from BankbranchTBean, and one String property for each
 * field it adds.
 */
public class BankbranchBean extends BankbranchTBean {
	private String branchCode = "";
	private String branchName = "";
	private String employeeID = "";

	/** A blank bean. */
	public static BankbranchBean newInstance() {
		return new BankbranchBean();
	}

	public String getBranchCode() {
		return branchCode;
	}

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public String getBranchName() {
		return branchName;
	}

	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}

	public String getEmployeeID() {
		return employeeID;
	}

	public void setEmployeeID(String employeeID) {
		this.employeeID = employeeID;
	}
}
