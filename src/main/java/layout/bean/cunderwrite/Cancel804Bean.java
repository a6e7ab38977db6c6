package layout.bean.cunderwrite;

/**
 * A record of cancel804@cunderwrite as a bean: one String property a field (layout in
 * masic/cunderwrite.schema).
 */
public class Cancel804Bean {
	private String tempPolicyNo = "";
	private String cancelDate = "";
	private String cancelOption = "";
	private String reason = "";
	private String employeeID = "";
	private String userID = "";
	private String firstName = "";
	private String lastName = "";

	/** A blank bean. */
	public static Cancel804Bean newInstance() {
		return new Cancel804Bean();
	}

	public String getTempPolicyNo() {
		return tempPolicyNo;
	}

	public void setTempPolicyNo(String tempPolicyNo) {
		this.tempPolicyNo = tempPolicyNo;
	}

	public String getCancelDate() {
		return cancelDate;
	}

	public void setCancelDate(String cancelDate) {
		this.cancelDate = cancelDate;
	}

	public String getCancelOption() {
		return cancelOption;
	}

	public void setCancelOption(String cancelOption) {
		this.cancelOption = cancelOption;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getEmployeeID() {
		return employeeID;
	}

	public void setEmployeeID(String employeeID) {
		this.employeeID = employeeID;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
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
