package layout.bean.adc;

/** A record of contentemail@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class ContentemailBean {
	private String id = "";
	private String group = "";
	private String content = "";

	/** A blank bean. */
	public static ContentemailBean newInstance() {
		return new ContentemailBean();
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
