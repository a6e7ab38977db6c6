package layout.bean.cbranch.underwrite;

/** A record of nbinsured@cbranch as a bean: one String property a field (layout in masic/cbranch.schema). */
public class NbinsuredBean {
	private String tempPolicyNo = "";
	private String preName = "";
	private String firstName = "";
	private String lastName = "";
	private String birthDate = "";
	private String age = "";
	private String sex = "";
	private String idNo = "";
	private String national1 = "";
	private String national2 = "";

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

	public String getNational1() {
		return national1;
	}

	public void setNational1(String national1) {
		this.national1 = national1;
	}

	public String getNational2() {
		return national2;
	}

	public void setNational2(String national2) {
		this.national2 = national2;
	}
}
