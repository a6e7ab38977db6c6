package layout.bean.adc;

/** A record of dailysubmituser@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class DailysubmituserBean {
	private String username = "";
	private String password = "";

	/** A blank bean. */
	public static DailysubmituserBean newInstance() {
		return new DailysubmituserBean();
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
}
