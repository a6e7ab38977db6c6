package rte.bl.branch.mca.tlnewapp.client;

import java.io.Serializable;

/**
 * One guardian row of a new application as the TL new-application service sends it.
 */
public class NbguardianType implements Serializable {
	private static final long serialVersionUID = 1L;

	private String age = "";
	private String birthDate = "";
	private String cardType = "";
	private String firstName = "";
	private String guardianClass = "";
	private String idNo = "";
	private String lastName = "";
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

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getGuardianClass() {
		return guardianClass;
	}

	public void setGuardianClass(String guardianClass) {
		this.guardianClass = guardianClass;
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
