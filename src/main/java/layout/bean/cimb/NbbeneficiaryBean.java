package layout.bean.cimb;

/**
 * A record of nbbeneficiary@cimb as a bean: the same fields as nbbeneficiary@cbranch (layout in
 * masic/cimb.schema), so the properties are those of the cbranch NbbeneficiaryBean.
 */
public class NbbeneficiaryBean extends layout.bean.cbranch.underwrite.NbbeneficiaryBean {
	/** A blank bean. */
	public static NbbeneficiaryBean newInstance() {
		return new NbbeneficiaryBean();
	}
}
