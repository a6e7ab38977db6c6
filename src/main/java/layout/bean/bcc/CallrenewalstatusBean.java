package layout.bean.bcc;

/**
 * A record of callrenewalstatus@bcc as a bean: the same fields as callstatus@bcc (layout in
 * masic/bcc.schema), so the properties are those of CallstatusBean.
 */
public class CallrenewalstatusBean extends CallstatusBean {
	/** A blank bean. */
	public static CallrenewalstatusBean newInstance() {
		return new CallrenewalstatusBean();
	}
}
