package layout.bean.cimb;

/** A record of nbpreviousname@cimb as a bean: one String property a field (layout in masic/cimb.schema). */
public class NbpreviousnameBean {
	private String tempPolicyNo = "";
	private String personType = "";
	private String sequence = "";
	private String preName = "";
	private String firstName = "";
	private String lastName = "";

	/** A blank bean. */
	public static NbpreviousnameBean newInstance() {
		return new NbpreviousnameBean();
	}

	public String getTempPolicyNo() {
		return tempPolicyNo;
	}

	public void setTempPolicyNo(String tempPolicyNo) {
		this.tempPolicyNo = tempPolicyNo;
	}

	public String getPersonType() {
		return personType;
	}

	public void setPersonType(String personType) {
		this.personType = personType;
	}

	public String getSequence() {
		return sequence;
	}

	public void setSequence(String sequence) {
		this.sequence = sequence;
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
