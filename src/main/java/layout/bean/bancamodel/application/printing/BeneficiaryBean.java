package layout.bean.bancamodel.application.printing;

import java.io.Serializable;

/**
 * A beneficiary of an application as printed.
 */
public class BeneficiaryBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String preName = "";
	private String firstName = "";
	private String lastName = "";
	private String relationship = "";
	private String percent = "";
	private String age = "";
	private AddressBean address;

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

	public String getRelationship() {
		return relationship;
	}

	public void setRelationship(String relationship) {
		this.relationship = relationship;
	}

	public String getPercent() {
		return percent;
	}

	public void setPercent(String percent) {
		this.percent = percent;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public AddressBean getAddress() {
		return address;
	}

	public void setAddress(AddressBean address) {
		this.address = address;
	}
}
