package layout.bean.adc;

/**
 * A record of creditid@adc as a bean: the same fields as billid@adc (layout in masic/adc.schema),
 * so the properties are those of BillidBean.
 */
public class CreditidBean extends BillidBean {
	/** A blank bean. */
	public static CreditidBean newInstance() {
		return new CreditidBean();
	}
}
