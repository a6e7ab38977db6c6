package layout.bean.salesco;

/**
 * A record of scbranchwds@salesco as a bean: the same fields as scbranch@salesco (layout in
 * masic/salesco.schema), so the properties are those of ScbranchBean.
 */
public class ScbranchwdsBean extends ScbranchBean {
	/** A blank bean. */
	public static ScbranchwdsBean newInstance() {
		return new ScbranchwdsBean();
	}
}
