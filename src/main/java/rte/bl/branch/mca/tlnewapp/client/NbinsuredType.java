package rte.bl.branch.mca.tlnewapp.client;

import java.io.Serializable;

/**
 * One insured row of a new application as the TL new-application service sends it.
 */
public class NbinsuredType implements Serializable {
	private static final long serialVersionUID = 1L;

	private String age = "";
	private String birthDate = "";
	private String firstName = "";
	private String idNo = "";
	private String lastName = "";
	private String nationnal1 = "";
	private String nationnal2 = "";
	private String preName = "";
	private String sex = "";
	private String tempPolicyNo = "";

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getBirthDate() {
		return birthDate;
	}

	public void setBirthDate(String birthDate) {
		this.birthDate = birthDate;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getIdNo() {
		return idNo;
	}

	public void setIdNo(String idNo) {
		this.idNo = idNo;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getNationnal1() {
		return nationnal1;
	}

	public void setNationnal1(String nationnal1) {
		this.nationnal1 = nationnal1;
	}

	public String getNationnal2() {
		return nationnal2;
	}

	public void setNationnal2(String nationnal2) {
		this.nationnal2 = nationnal2;
	}

	public String getPreName() {
		return preName;
	}

	public void setPreName(String preName) {
		this.preName = preName;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getTempPolicyNo() {
		return tempPolicyNo;
	}

	public void setTempPolicyNo(String tempPolicyNo) {
		this.tempPolicyNo = tempPolicyNo;
	}
}
