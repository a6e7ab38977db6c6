package layout.bean.cimb;

/**
 * A record of nborganization@cimb as a bean: the same fields as nborganization@cbranch (layout in
 * masic/cimb.schema), so the properties are those of the cbranch NborganizationBean.
 */
public class NborganizationBean extends layout.bean.cbranch.underwrite.NborganizationBean {
	/** A blank bean. */
	public static NborganizationBean newInstance() {
		return new NborganizationBean();
	}
}
