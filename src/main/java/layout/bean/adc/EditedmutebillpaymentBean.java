package layout.bean.adc;

/**
 * A record of editedmutebillpayment@adc as a bean: the same fields as mutebillpayment@adc (layout
 * in masic/adc.schema), so the properties are those of MutebillpaymentBean.
 */
public class EditedmutebillpaymentBean extends MutebillpaymentBean {
	/** A blank bean. */
	public static EditedmutebillpaymentBean newInstance() {
		return new EditedmutebillpaymentBean();
	}
}
