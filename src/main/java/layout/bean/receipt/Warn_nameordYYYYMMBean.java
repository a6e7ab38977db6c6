package layout.bean.receipt;

/** A record of warn_nameord<yyyymm>@receipt as a bean: one String property a field (layout in masic/receipt.schema). */
public class Warn_nameordYYYYMMBean {
	private String policyNo = "";
	private String preName = "";
	private String firstName = "";
	private String lastName = "";

	/** A blank bean. */
	public static Warn_nameordYYYYMMBean newInstance() {
		return new Warn_nameordYYYYMMBean();
	}

	public String getPolicyNo() {
		return policyNo;
	}

	public void setPolicyNo(String policyNo) {
		this.policyNo = policyNo;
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
