package layout.bean.mstpolicy;

/**
 * A record of whlmast@mstpolicy as a bean: the masters share one layout (the *mast entry of
 * masic/mstpolicy.schema), so the properties are those of OrdmastBean.
 */
public class WhlmastBean extends OrdmastBean {
	public static WhlmastBean newInstance() {
		return new WhlmastBean();
	}
}
