package layout.bean.bcc;

/** A record of callnoapp@bcc as a bean: one String property a field (layout in masic/bcc.schema). */
public class CallnoappBean {
	private String genNo = "";
	private String bankCode = "";
	private String branchCode = "";
	private String firstName = "";
	private String lastName = "";
	private String citizenID = "";

	/** A blank bean. */
	public static CallnoappBean newInstance() {
		return new CallnoappBean();
	}

	public String getGenNo() {
		return genNo;
	}

	public void setGenNo(String genNo) {
		this.genNo = genNo;
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getBranchCode() {
		return branchCode;
	}

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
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

	public String getCitizenID() {
		return citizenID;
	}

	public void setCitizenID(String citizenID) {
		this.citizenID = citizenID;
	}
}
