package layout.bean.salesco;

/** A record of scsme@salesco as a bean: one String property a field (layout in masic/salesco.schema). */
public class ScsmeBean {
	private String bankFlag = "";
	private String smeCode = "";
	private String employeeID = "";
	private String salesID = "";

	/** A blank bean. */
	public static ScsmeBean newInstance() {
		return new ScsmeBean();
	}

	public String getBankFlag() {
		return bankFlag;
	}

	public void setBankFlag(String bankFlag) {
		this.bankFlag = bankFlag;
	}

	public String getSmeCode() {
		return smeCode;
	}

	public void setSmeCode(String smeCode) {
		this.smeCode = smeCode;
	}

	public String getEmployeeID() {
		return employeeID;
	}

	public void setEmployeeID(String employeeID) {
		this.employeeID = employeeID;
	}

	public String getSalesID() {
		return salesID;
	}

	public void setSalesID(String salesID) {
		this.salesID = salesID;
	}
}
