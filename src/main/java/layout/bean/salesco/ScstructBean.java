package layout.bean.salesco;

/** A record of scstruct@salesco as a bean: one String property a field (layout in masic/salesco.schema). */
public class ScstructBean {
	private String bankFlag = "";
	private String salesID = "";
	private String parentID = "";
	private String salesPosition = "";

	/** A blank bean. */
	public static ScstructBean newInstance() {
		return new ScstructBean();
	}

	public String getBankFlag() {
		return bankFlag;
	}

	public void setBankFlag(String bankFlag) {
		this.bankFlag = bankFlag;
	}

	public String getSalesID() {
		return salesID;
	}

	public void setSalesID(String salesID) {
		this.salesID = salesID;
	}

	public String getParentID() {
		return parentID;
	}

	public void setParentID(String parentID) {
		this.parentID = parentID;
	}

	public String getSalesPosition() {
		return salesPosition;
	}

	public void setSalesPosition(String salesPosition) {
		this.salesPosition = salesPosition;
	}
}
