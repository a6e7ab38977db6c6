package layout.bean.cimb;

/**
 * A record of nbguardian@cimb as a bean: the same fields as nbguardian@cbranch (layout in
 * masic/cimb.schema), so the properties are those of the cbranch NbguardianBean.
 */
public class NbguardianBean extends layout.bean.cbranch.underwrite.NbguardianBean {
	/** A blank bean. */
	public static NbguardianBean newInstance() {
		return new NbguardianBean();
	}
}
