package layout.bean.bcc;

/**
 * A record of mailcc@bcc as a bean: the same fields as mailto@bcc (layout in masic/bcc.schema), so
 * the properties are those of MailtoBean.
 */
public class MailccBean extends MailtoBean {
	/** A blank bean. */
	public static MailccBean newInstance() {
		return new MailccBean();
	}
}
