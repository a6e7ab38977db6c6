package layout.bean.cimb;

/** A record of section@cimb as a bean: one String property a field (layout in masic/cimb.schema). */
public class SectionBean {
	private String sectionCode = "";
	private String sectionName = "";

	/** A blank bean. */
	public static SectionBean newInstance() {
		return new SectionBean();
	}

	public String getSectionCode() {
		return sectionCode;
	}

	public void setSectionCode(String sectionCode) {
		this.sectionCode = sectionCode;
	}

	public String getSectionName() {
		return sectionName;
	}

	public void setSectionName(String sectionName) {
		this.sectionName = sectionName;
	}
}
