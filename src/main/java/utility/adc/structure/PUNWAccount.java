package utility.adc.structure;

import java.io.Serializable;

/**
 * A pre-underwriting user as the login and account tasks return it.
 */
public class PUNWAccount implements Serializable {
	private static final long serialVersionUID = 1L;
	/** The group of a sales coordinator's account, as RtePUNWLog reads it ("S"; "D", "B", "A" are staff groups). */
	public static final String SALESCO = "S";
	private final String username;
	private final String password;
	private final String passwordDate;
	private final String failCount;
	private final String group;
	private final String firstName;
	private final String lastName;
	private final String bankCode;

	public PUNWAccount(String username, String password, String passwordDate, String failCount, String group,
			String firstName, String lastName, String bankCode) {
		this.username = username;
		this.password = password;
		this.passwordDate = passwordDate;
		this.failCount = failCount;
		this.group = group;
		this.firstName = firstName;
		this.lastName = lastName;
		this.bankCode = bankCode;
	}

	public String getUsername() {
		return username;
	}

	public String getPassword() {
		return password;
	}

	public String getPasswordDate() {
		return passwordDate;
	}

	public String getFailCount() {
		return failCount;
	}

	public String getGroup() {
		return group;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public String getBankCode() {
		return bankCode;
	}
}
