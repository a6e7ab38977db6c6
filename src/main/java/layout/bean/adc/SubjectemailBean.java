package layout.bean.adc;

/** A record of subjectemail@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class SubjectemailBean {
	private String id = "";
	private String group = "";
	private String subject = "";
	private String sender = "";
	private String active = "";

	/** A blank bean. */
	public static SubjectemailBean newInstance() {
		return new SubjectemailBean();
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

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getSender() {
		return sender;
	}

	public void setSender(String sender) {
		this.sender = sender;
	}

	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}
}
