package layout.bean.cimb;

/**
 * A record of preferleaved@cimb as a bean: the same fields as prefer@cimb (layout in
 * masic/cimb.schema), so the properties are those of PreferBean.
 */
public class PreferleavedBean extends PreferBean {
	/** A blank bean. */
	public static PreferleavedBean newInstance() {
		return new PreferleavedBean();
	}
}
