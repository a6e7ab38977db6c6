package layout.bean.mstperson;

/** A record of person@mstperson as a bean: one String property a field (layout in masic/mstperson.schema). */
public class PersonBean {
	private String personID = "";
	private String referenceID = "";
	private String birthDate = "";
	private String sex = "";
	private String blueCard = "";

	/** A blank bean. */
	public static PersonBean newInstance() {
		return new PersonBean();
	}

	public String getPersonID() {
		return personID;
	}

	public void setPersonID(String personID) {
		this.personID = personID;
	}

	public String getReferenceID() {
		return referenceID;
	}

	public void setReferenceID(String referenceID) {
		this.referenceID = referenceID;
	}

	public String getBirthDate() {
		return birthDate;
	}

	public void setBirthDate(String birthDate) {
		this.birthDate = birthDate;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getBlueCard() {
		return blueCard;
	}

	public void setBlueCard(String blueCard) {
		this.blueCard = blueCard;
	}
}
