package layout.bean.cimb;

/**
 * A record of nbpreviousname@cimb as a bean: the same fields as nbpreviousname@cbranch (layout in
 * masic/cimb.schema), so the properties are those of the cbranch NbpreviousnameBean.
 */
public class NbpreviousnameBean extends layout.bean.cbranch.underwrite.NbpreviousnameBean {
	/** A blank bean. */
	public static NbpreviousnameBean newInstance() {
		return new NbpreviousnameBean();
	}
}
