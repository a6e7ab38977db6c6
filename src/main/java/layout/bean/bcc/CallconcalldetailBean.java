package layout.bean.bcc;

/**
 * A record of callconcalldetail@bcc as a bean: the same fields as calldetail@bcc (layout in
 * masic/bcc.schema), so the properties are those of CalldetailBean.
 */
public class CallconcalldetailBean extends CalldetailBean {
	/** A blank bean. */
	public static CallconcalldetailBean newInstance() {
		return new CallconcalldetailBean();
	}
}
