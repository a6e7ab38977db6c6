package layout.bean.salesco;

/**
 * A record of scbranchT@salesco as a bean: the same fields as scbranch@salesco (layout in
 * masic/salesco.schema), so the properties are those of ScbranchBean.
 */
public class ScbranchTBean extends ScbranchBean {
	/** A blank bean. */
	public static ScbranchTBean newInstance() {
		return new ScbranchTBean();
	}
}
