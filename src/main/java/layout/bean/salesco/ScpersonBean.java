package layout.bean.salesco;

/** A record of scperson@salesco as a bean: one String property a field (layout in masic/salesco.schema). */
public class ScpersonBean {
	private String bankFlag = "";
	private String salesID = "";
	private String preName = "";
	private String firstName = "";
	private String lastName = "";
	private String lastEngName = "";
	private String citizenID = "";
	private String mobilePhone = "";
	private String email = "";

	/** A blank bean. */
	public static ScpersonBean newInstance() {
		return new ScpersonBean();
	}

	public String getBankFlag() {
		return bankFlag;
	}

	public void setBankFlag(String bankFlag) {
		this.bankFlag = bankFlag;
	}

	public String getSalesID() {
		return salesID;
	}

	public void setSalesID(String salesID) {
		this.salesID = salesID;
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

	public String getLastEngName() {
		return lastEngName;
	}

	public void setLastEngName(String lastEngName) {
		this.lastEngName = lastEngName;
	}

	public String getCitizenID() {
		return citizenID;
	}

	public void setCitizenID(String citizenID) {
		this.citizenID = citizenID;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
