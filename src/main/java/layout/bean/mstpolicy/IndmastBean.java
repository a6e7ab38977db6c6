package layout.bean.mstpolicy;

/**
 * A record of indmast@mstpolicy as a bean: the masters share one layout (the *mast entry of
 * masic/mstpolicy.schema), so the properties are those of OrdmastBean.
 */
public class IndmastBean extends OrdmastBean {
	public static IndmastBean newInstance() {
		return new IndmastBean();
	}
}
