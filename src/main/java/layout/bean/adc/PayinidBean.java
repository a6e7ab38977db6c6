package layout.bean.adc;

/**
 * A record of payinid@adc as a bean: the same fields as billid@adc (layout in masic/adc.schema),
 * so the properties are those of BillidBean.
 */
public class PayinidBean extends BillidBean {
	/** A blank bean. */
	public static PayinidBean newInstance() {
		return new PayinidBean();
	}
}
