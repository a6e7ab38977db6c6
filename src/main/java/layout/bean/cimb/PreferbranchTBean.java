package layout.bean.cimb;

/**
 * A record of preferbrancht@cimb as a bean: the same fields as preferbranch@cimb (layout in
 * masic/cimb.schema), so the properties are those of PreferbranchBean.
 */
public class PreferbranchTBean extends PreferbranchBean {
	/** A blank bean. */
	public static PreferbranchTBean newInstance() {
		return new PreferbranchTBean();
	}
}
