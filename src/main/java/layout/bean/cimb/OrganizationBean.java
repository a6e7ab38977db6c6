package layout.bean.cimb;

/** A record of organization@cimb as a bean: one String property a field (layout in masic/cimb.schema). */
public class OrganizationBean {
	private String sectionCode = "";
	private String sectionType = "";
	private String sectionLevel = "";
	private String sectionThai = "";
	private String sectionEnglish = "";
	private String branchCode = "";
	private String superSection = "";
	private String status = "";
	private String IPAddress = "";

	/** A blank bean. */
	public static OrganizationBean newInstance() {
		return new OrganizationBean();
	}

	public String getSectionCode() {
		return sectionCode;
	}

	public void setSectionCode(String sectionCode) {
		this.sectionCode = sectionCode;
	}

	public String getSectionType() {
		return sectionType;
	}

	public void setSectionType(String sectionType) {
		this.sectionType = sectionType;
	}

	public String getSectionLevel() {
		return sectionLevel;
	}

	public void setSectionLevel(String sectionLevel) {
		this.sectionLevel = sectionLevel;
	}

	public String getSectionThai() {
		return sectionThai;
	}

	public void setSectionThai(String sectionThai) {
		this.sectionThai = sectionThai;
	}

	public String getSectionEnglish() {
		return sectionEnglish;
	}

	public void setSectionEnglish(String sectionEnglish) {
		this.sectionEnglish = sectionEnglish;
	}

	public String getBranchCode() {
		return branchCode;
	}

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public String getSuperSection() {
		return superSection;
	}

	public void setSuperSection(String superSection) {
		this.superSection = superSection;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getIPAddress() {
		return IPAddress;
	}

	public void setIPAddress(String IPAddress) {
		this.IPAddress = IPAddress;
	}
}
