package layout.bean.bancamodel.application.printing;

import java.io.Serializable;

/**
 * The premium payer of an application as printed.
 */
public class PayerBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String preName = "";
	private String firstName = "";
	private String lastName = "";
	private String relationship = "";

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
}
