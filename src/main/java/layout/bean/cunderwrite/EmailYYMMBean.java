package layout.bean.cunderwrite;

/**
 * A record of the files email + yymm of cunderwrite (email5501@cunderwrite, ...) as a bean: one
 * String property a field (layout in masic/cunderwrite.schema).
 */
public class EmailYYMMBean {
	private String applicationNo = "";
	private String personType = "";
	private String addressSeq = "";
	private String emailSeq = "";
	private String email = "";

	/** A blank bean. */
	public static EmailYYMMBean newInstance() {
		return new EmailYYMMBean();
	}

	public String getApplicationNo() {
		return applicationNo;
	}

	public void setApplicationNo(String applicationNo) {
		this.applicationNo = applicationNo;
	}

	public String getPersonType() {
		return personType;
	}

	public void setPersonType(String personType) {
		this.personType = personType;
	}

	public String getAddressSeq() {
		return addressSeq;
	}

	public void setAddressSeq(String addressSeq) {
		this.addressSeq = addressSeq;
	}

	public String getEmailSeq() {
		return emailSeq;
	}

	public void setEmailSeq(String emailSeq) {
		this.emailSeq = emailSeq;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
