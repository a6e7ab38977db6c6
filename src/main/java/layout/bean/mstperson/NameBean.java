package layout.bean.mstperson;

/** A record of name@mstperson as a bean: one String property a field (layout in masic/mstperson.schema). */
public class NameBean {
	private String nameID = "";
	private String personID = "";
	private String preName = "";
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

	public String getPersonID() {
		return personID;
	}

	public void setPersonID(String personID) {
		this.personID = personID;
	}

	public String getPreName() {
		return preName;
	}

	public void setPreName(String preName) {
		this.preName = preName;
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
