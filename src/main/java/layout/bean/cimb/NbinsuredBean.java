package layout.bean.cimb;

/** A record of nbinsured@cimb as a bean: one String property a field (layout in masic/cimb.schema). */
public class NbinsuredBean {
	private String tempPolicyNo = "";
	private String preName = "";
	private String firstName = "";
	private String lastName = "";
	private String birthDate = "";
	private String age = "";
	private String sex = "";
	private String idNo = "";

	/** A blank bean. */
	public static NbinsuredBean newInstance() {
		return new NbinsuredBean();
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
}
