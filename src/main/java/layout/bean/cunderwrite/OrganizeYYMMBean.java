package layout.bean.cunderwrite;

/**
 * A record of the files organize + yymm of cunderwrite (organize5501@cunderwrite, ...) as a bean:
 * one String property a field (layout in masic/cunderwrite.schema).
 */
public class OrganizeYYMMBean {
	private String applicationNo = "";
	private String type = "";
	private String sequence = "";
	private String organizationName = "";

	/** A blank bean. */
	public static OrganizeYYMMBean newInstance() {
		return new OrganizeYYMMBean();
	}

	public String getApplicationNo() {
		return applicationNo;
	}

	public void setApplicationNo(String applicationNo) {
		this.applicationNo = applicationNo;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSequence() {
		return sequence;
	}

	public void setSequence(String sequence) {
		this.sequence = sequence;
	}

	public String getOrganizationName() {
		return organizationName;
	}

	public void setOrganizationName(String organizationName) {
		this.organizationName = organizationName;
	}
}
