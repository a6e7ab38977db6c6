package layout.bean.cunderwrite;

/**
 * A record of the files hdpd + yymm of cunderwrite (hdpd5501@cunderwrite, ...) as a bean: one
 * String property a field (layout in masic/cunderwrite.schema).
 */
public class HdpdYYMMBean {
	private String applicationNo = "";
	private String applicantType = "";
	private String sequence = "";
	private String preName = "";
	private String firstName = "";
	private String lastName = "";
	private String idNo = "";

	/** A blank bean. */
	public static HdpdYYMMBean newInstance() {
		return new HdpdYYMMBean();
	}

	public String getApplicationNo() {
		return applicationNo;
	}

	public void setApplicationNo(String applicationNo) {
		this.applicationNo = applicationNo;
	}

	public String getApplicantType() {
		return applicantType;
	}

	public void setApplicantType(String applicantType) {
		this.applicantType = applicantType;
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

	public String getIdNo() {
		return idNo;
	}

	public void setIdNo(String idNo) {
		this.idNo = idNo;
	}
}
