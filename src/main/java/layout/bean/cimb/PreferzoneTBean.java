package layout.bean.cimb;

/**
 * A record of preferzonet@cimb as a bean: the same fields as preferzone@cimb (layout in
 * masic/cimb.schema), so the properties are those of PreferzoneBean.
 */
public class PreferzoneTBean extends PreferzoneBean {
	/** A blank bean. */
	public static PreferzoneTBean newInstance() {
		return new PreferzoneTBean();
	}
}
