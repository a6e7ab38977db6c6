package layout.bean.adc;

/** A record of kseteam@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class KseteamBean {
	private String teamCode = "";
	private String teamManagerID = "";
	private String status = "";

	/** A blank bean. */
	public static KseteamBean newInstance() {
		return new KseteamBean();
	}

	public String getTeamCode() {
		return teamCode;
	}

	public void setTeamCode(String teamCode) {
		this.teamCode = teamCode;
	}

	public String getTeamManagerID() {
		return teamManagerID;
	}

	public void setTeamManagerID(String teamManagerID) {
		this.teamManagerID = teamManagerID;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
