package layout.bean.bcc;

/**
 * A record of callrenewaldetail@bcc as a bean: the same fields as calldetail@bcc (layout in
 * masic/bcc.schema), so the properties are those of CalldetailBean.
 */
public class CallrenewaldetailBean extends CalldetailBean {
	/** A blank bean. */
	public static CallrenewaldetailBean newInstance() {
		return new CallrenewaldetailBean();
	}
}
