package layout.bean.adc;

/** A record of ksemember@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class KsememberBean {
	private String employeeID = "";
	private String teamCode = "";
	private String position = "";

	/** A blank bean. */
	public static KsememberBean newInstance() {
		return new KsememberBean();
	}

	public String getEmployeeID() {
		return employeeID;
	}

	public void setEmployeeID(String employeeID) {
		this.employeeID = employeeID;
	}

	public String getTeamCode() {
		return teamCode;
	}

	public void setTeamCode(String teamCode) {
		this.teamCode = teamCode;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}
}
