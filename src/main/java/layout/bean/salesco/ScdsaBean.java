package layout.bean.salesco;

/** A record of scdsa@salesco as a bean: one String property a field (layout in masic/salesco.schema). */
public class ScdsaBean {
	private String bankFlag = "";
	private String teamCode = "";
	private String salesID = "";

	/** A blank bean. */
	public static ScdsaBean newInstance() {
		return new ScdsaBean();
	}

	public String getBankFlag() {
		return bankFlag;
	}

	public void setBankFlag(String bankFlag) {
		this.bankFlag = bankFlag;
	}

	public String getTeamCode() {
		return teamCode;
	}

	public void setTeamCode(String teamCode) {
		this.teamCode = teamCode;
	}

	public String getSalesID() {
		return salesID;
	}

	public void setSalesID(String salesID) {
		this.salesID = salesID;
	}
}
