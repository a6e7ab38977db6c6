package layout.bean.salesco;

/** A record of scsmewds@salesco as a bean: one String property a field (layout in masic/salesco.schema). */
public class ScsmewdsBean {
	private String bankFlag = "";
	private String smeCode = "";
	private String salesID = "";

	/** A blank bean. */
	public static ScsmewdsBean newInstance() {
		return new ScsmewdsBean();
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

	public String getSalesID() {
		return salesID;
	}

	public void setSalesID(String salesID) {
		this.salesID = salesID;
	}
}
