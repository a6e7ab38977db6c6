package layout.bean.bcc;

/**
 * A record of callinboundstatus@bcc as a bean: the same fields as callstatus@bcc (layout in
 * masic/bcc.schema), so the properties are those of CallstatusBean.
 */
public class CallinboundstatusBean extends CallstatusBean {
	/** A blank bean. */
	public static CallinboundstatusBean newInstance() {
		return new CallinboundstatusBean();
	}
}
