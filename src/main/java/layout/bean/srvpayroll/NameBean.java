package layout.bean.srvpayroll;

/** A record of name@srvpayroll as a bean: one String property a field (layout in masic/srvpayroll.schema). */
public class NameBean {
	private String nameID = "";
	private String preNameCode = "";
	private String firstName = "";
	private String lastName = "";

	/** A blank bean. */
	public static NameBean newInstance() {
		return new NameBean();
	}

	public String getNameID() {
		return nameID;
	}

	public void setNameID(String nameID) {
		this.nameID = nameID;
	}

	public String getPreNameCode() {
		return preNameCode;
	}

	public void setPreNameCode(String preNameCode) {
		this.preNameCode = preNameCode;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}
}
