package layout.bean.adc;

/** A record of ccemail@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class CcemailBean {
	private String id = "";
	private String group = "";
	private String cc = "";

	/** A blank bean. */
	public static CcemailBean newInstance() {
		return new CcemailBean();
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

	public String getCc() {
		return cc;
	}

	public void setCc(String cc) {
		this.cc = cc;
	}
}
