package rte.bl.branch.mca.tlnewapp.client;

import java.io.Serializable;

/**
 * One previousname row of a new application as the TL new-application service sends it.
 */
public class NbpreviousnameType implements Serializable {
	private static final long serialVersionUID = 1L;

	private String firstName = "";
	private String lastName = "";
	private String personType = "";
	private String preName = "";
	private String sequence = "";
	private String tempPolicyNo = "";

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

	public String getPersonType() {
		return personType;
	}

	public void setPersonType(String personType) {
		this.personType = personType;
	}

	public String getPreName() {
		return preName;
	}

	public void setPreName(String preName) {
		this.preName = preName;
	}

	public String getSequence() {
		return sequence;
	}

	public void setSequence(String sequence) {
		this.sequence = sequence;
	}

	public String getTempPolicyNo() {
		return tempPolicyNo;
	}

	public void setTempPolicyNo(String tempPolicyNo) {
		this.tempPolicyNo = tempPolicyNo;
	}
}
