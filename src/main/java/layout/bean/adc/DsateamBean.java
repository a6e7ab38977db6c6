package layout.bean.adc;

/** A record of dsateam@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class DsateamBean {
	private String bankCode = "";
	private String teamCode = "";
	private String teamHeadNo = "";
	private String teamManagerID = "";
	private String status = "";

	/** A blank bean. */
	public static DsateamBean newInstance() {
		return new DsateamBean();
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

	public String getTeamHeadNo() {
		return teamHeadNo;
	}

	public void setTeamHeadNo(String teamHeadNo) {
		this.teamHeadNo = teamHeadNo;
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
