package layout.bean.cimb;

/** A record of nbguardian@cimb as a bean: one String property a field (layout in masic/cimb.schema). */
public class NbguardianBean {
	private String tempPolicyNo = "";
	private String preName = "";
	private String firstName = "";
	private String lastName = "";
	private String birthDate = "";
	private String age = "";
	private String sex = "";
	private String idNo = "";
	private String cardType = "";
	private String guardianClass = "";

	/** A blank bean. */
	public static NbguardianBean newInstance() {
		return new NbguardianBean();
	}

	public String getTempPolicyNo() {
		return tempPolicyNo;
	}

	public void setTempPolicyNo(String tempPolicyNo) {
		this.tempPolicyNo = tempPolicyNo;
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

	public String getBirthDate() {
		return birthDate;
	}

	public void setBirthDate(String birthDate) {
		this.birthDate = birthDate;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getIdNo() {
		return idNo;
	}

	public void setIdNo(String idNo) {
		this.idNo = idNo;
	}

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public String getGuardianClass() {
		return guardianClass;
	}

	public void setGuardianClass(String guardianClass) {
		this.guardianClass = guardianClass;
	}
}
