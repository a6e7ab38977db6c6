package layout.bean.bcc;

/**
 * A record of callrenewal@bcc as a bean (layout in masic/bcc.schema): the fields of
 * callconcall@bcc, whose properties come from CallconcallBean, and one String property for each
 * field it adds.
 */
public class CallrenewalBean extends CallconcallBean {
	private String contactType = "";

	/** A blank bean. */
	public static CallrenewalBean newInstance() {
		return new CallrenewalBean();
	}

	public String getContactType() {
		return contactType;
	}

	public void setContactType(String contactType) {
		this.contactType = contactType;
	}
}
