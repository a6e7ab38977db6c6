package layout.bean.adc;

/** A record of punwuser@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class PunwuserBean {
	private String username = "";
	private String password = "";
	private String passwordDate = "";
	private String failCount = "";
	private String group = "";
	private String bankCode = "";

	/** A blank bean. */
	public static PunwuserBean newInstance() {
		return new PunwuserBean();
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getPasswordDate() {
		return passwordDate;
	}

	public void setPasswordDate(String passwordDate) {
		this.passwordDate = passwordDate;
	}

	public String getFailCount() {
		return failCount;
	}

	public void setFailCount(String failCount) {
		this.failCount = failCount;
	}

	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}
}
