package layout.bean.salesco;

/**
 * A record of scpersonT@salesco as a bean: the same fields as scperson@salesco (layout in
 * masic/salesco.schema), so the properties are those of ScpersonBean.
 */
public class ScpersonTBean extends ScpersonBean {
	/** A blank bean. */
	public static ScpersonTBean newInstance() {
		return new ScpersonTBean();
	}
}
