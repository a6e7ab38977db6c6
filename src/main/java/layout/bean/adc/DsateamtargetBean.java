package layout.bean.adc;

/** A record of dsateamtarget@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class DsateamtargetBean {
	private String bankCode = "";
	private String month = "";
	private String teamCode = "";
	private String target = "";

	/** A blank bean. */
	public static DsateamtargetBean newInstance() {
		return new DsateamtargetBean();
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public String getTeamCode() {
		return teamCode;
	}

	public void setTeamCode(String teamCode) {
		this.teamCode = teamCode;
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}
}
