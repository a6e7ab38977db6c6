package layout.bean.adc;

/**
 * A record of dsateam@adc as a bean (layout in masic/adc.schema): the fields of kseteam@adc, whose
 * properties come from KseteamBean, and one String property for each field it adds.
 */
public class DsateamBean extends KseteamBean {
	private String bankCode = "";
	private String teamHeadNo = "";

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

	public String getTeamHeadNo() {
		return teamHeadNo;
	}

	public void setTeamHeadNo(String teamHeadNo) {
		this.teamHeadNo = teamHeadNo;
	}
}
