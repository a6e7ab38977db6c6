package layout.bean.bcc;

/**
 * A record of callconcallstatus@bcc as a bean: the same fields as callstatus@bcc (layout in
 * masic/bcc.schema), so the properties are those of CallstatusBean.
 */
public class CallconcallstatusBean extends CallstatusBean {
	/** A blank bean. */
	public static CallconcallstatusBean newInstance() {
		return new CallconcallstatusBean();
	}
}
