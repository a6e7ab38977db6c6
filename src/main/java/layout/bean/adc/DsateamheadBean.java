package layout.bean.adc;

/** A record of dsateamhead@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class DsateamheadBean {
	private String bankCode = "";
	private String teamHeadNo = "";
	private String teamHeadID = "";
	private String vpID = "";
	private String teamCode = "";
	private String bankFlag = "";

	/** A blank bean. */
	public static DsateamheadBean newInstance() {
		return new DsateamheadBean();
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getTeamHeadNo() {
		return teamHeadNo;
	}

	public void setTeamHeadNo(String teamHeadNo) {
		this.teamHeadNo = teamHeadNo;
	}

	public String getTeamHeadID() {
		return teamHeadID;
	}

	public void setTeamHeadID(String teamHeadID) {
		this.teamHeadID = teamHeadID;
	}

	public String getVpID() {
		return vpID;
	}

	public void setVpID(String vpID) {
		this.vpID = vpID;
	}

	public String getTeamCode() {
		return teamCode;
	}

	public void setTeamCode(String teamCode) {
		this.teamCode = teamCode;
	}

	public String getBankFlag() {
		return bankFlag;
	}

	public void setBankFlag(String bankFlag) {
		this.bankFlag = bankFlag;
	}
}
