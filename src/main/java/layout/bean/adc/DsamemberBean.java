package layout.bean.adc;

/** A record of dsamember@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class DsamemberBean {
	private String bankCode = "";
	private String teamCode = "";
	private String employeeID = "";

	/** A blank bean. */
	public static DsamemberBean newInstance() {
		return new DsamemberBean();
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getTeamCode() {
		return teamCode;
	}

	public void setTeamCode(String teamCode) {
		this.teamCode = teamCode;
	}

	public String getEmployeeID() {
		return employeeID;
	}

	public void setEmployeeID(String employeeID) {
		this.employeeID = employeeID;
	}
}
