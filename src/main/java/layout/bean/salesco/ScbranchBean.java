package layout.bean.salesco;

/** A record of scbranch@salesco as a bean: one String property a field (layout in masic/salesco.schema). */
public class ScbranchBean {
	private String bankFlag = "";
	private String branchCode = "";
	private String salesID = "";
	private String areaCode = "";

	/** A blank bean. */
	public static ScbranchBean newInstance() {
		return new ScbranchBean();
	}

	public String getBankFlag() {
		return bankFlag;
	}

	public void setBankFlag(String bankFlag) {
		this.bankFlag = bankFlag;
	}

	public String getBranchCode() {
		return branchCode;
	}

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public String getSalesID() {
		return salesID;
	}

	public void setSalesID(String salesID) {
		this.salesID = salesID;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}
}
