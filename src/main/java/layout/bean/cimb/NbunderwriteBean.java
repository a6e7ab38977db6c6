package layout.bean.cimb;

/**
 * A record of nbunderwrite@cimb as a bean: the same fields as nbunderwrite@cbranch (layout in
 * masic/cimb.schema), so the properties are those of the cbranch NbunderwriteBean.
 */
public class NbunderwriteBean extends layout.bean.cbranch.underwrite.NbunderwriteBean {
	/** A blank bean. */
	public static NbunderwriteBean newInstance() {
		return new NbunderwriteBean();
	}
}
