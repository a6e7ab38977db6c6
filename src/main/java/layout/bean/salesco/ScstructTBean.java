package layout.bean.salesco;

/**
 * A record of scstructT@salesco as a bean: the same fields as scstruct@salesco (layout in
 * masic/salesco.schema), so the properties are those of ScstructBean.
 */
public class ScstructTBean extends ScstructBean {
	/** A blank bean. */
	public static ScstructTBean newInstance() {
		return new ScstructTBean();
	}
}
