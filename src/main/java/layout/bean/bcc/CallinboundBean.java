package layout.bean.bcc;

/**
 * A record of callinbound@bcc as a bean (layout in masic/bcc.schema): the fields of
 * callmaster@bcc, whose properties come from CallmasterBean, and one String property for each
 * field it adds.
 */
public class CallinboundBean extends CallmasterBean {
	private String contactBy = "";

	/** A blank bean. */
	public static CallinboundBean newInstance() {
		return new CallinboundBean();
	}

	public String getContactBy() {
		return contactBy;
	}

	public void setContactBy(String contactBy) {
		this.contactBy = contactBy;
	}
}
