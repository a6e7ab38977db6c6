package layout.bean.adc;

/** A record of loginbay@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class LoginbayBean {
	private String employeeID = "";
	private String password = "";

	/** A blank bean. */
	public static LoginbayBean newInstance() {
		return new LoginbayBean();
	}

	public String getEmployeeID() {
		return employeeID;
	}

	public void setEmployeeID(String employeeID) {
		this.employeeID = employeeID;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
