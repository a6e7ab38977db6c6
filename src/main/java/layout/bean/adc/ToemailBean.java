package layout.bean.adc;

/** A record of toemail@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class ToemailBean {
	private String id = "";
	private String group = "";
	private String to = "";

	/** A blank bean. */
	public static ToemailBean newInstance() {
		return new ToemailBean();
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

	public String getTo() {
		return to;
	}

	public void setTo(String to) {
		this.to = to;
	}
}
