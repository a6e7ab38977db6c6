package layout.bean.adc;

/** A record of linkemail@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class LinkemailBean {
	private String id = "";
	private String subjectid = "";

	/** A blank bean. */
	public static LinkemailBean newInstance() {
		return new LinkemailBean();
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSubjectid() {
		return subjectid;
	}

	public void setSubjectid(String subjectid) {
		this.subjectid = subjectid;
	}
}
