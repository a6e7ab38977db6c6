package layout.bean.cimb;

/** A record of controlbranch@cimb as a bean: one String property a field (layout in masic/cimb.schema). */
public class ControlbranchBean {
	private String sectionCode = "";
	private String branchCode = "";

	/** A blank bean. */
	public static ControlbranchBean newInstance() {
		return new ControlbranchBean();
	}

	public String getSectionCode() {
		return sectionCode;
	}

	public void setSectionCode(String sectionCode) {
		this.sectionCode = sectionCode;
	}

	public String getBranchCode() {
		return branchCode;
	}

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}
}
