package layout.bean.bcc;

/**
 * A record of calladminwork@bcc as a bean: the same fields as callmaster@bcc (layout in
 * masic/bcc.schema), so the properties are those of CallmasterBean.
 */
public class CalladminworkBean extends CallmasterBean {
	/** A blank bean. */
	public static CalladminworkBean newInstance() {
		return new CalladminworkBean();
	}
}
