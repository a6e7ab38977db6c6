package layout.bean.adc;

/** A record of profileemail@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class ProfileemailBean {
	private String email = "";
	private String prename = "";
	private String firstname = "";
	private String lastname = "";

	/** A blank bean. */
	public static ProfileemailBean newInstance() {
		return new ProfileemailBean();
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPrename() {
		return prename;
	}

	public void setPrename(String prename) {
		this.prename = prename;
	}

	public String getFirstname() {
		return firstname;
	}

	public void setFirstname(String firstname) {
		this.firstname = firstname;
	}

	public String getLastname() {
		return lastname;
	}

	public void setLastname(String lastname) {
		this.lastname = lastname;
	}
}
