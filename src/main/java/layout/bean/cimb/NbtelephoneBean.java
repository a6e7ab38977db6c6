package layout.bean.cimb;

/**
 * A record of nbtelephone@cimb as a bean: the same fields as nbtelephone@cbranch (layout in
 * masic/cimb.schema), so the properties are those of the cbranch NbtelephoneBean.
 */
public class NbtelephoneBean extends layout.bean.cbranch.underwrite.NbtelephoneBean {
	/** A blank bean. */
	public static NbtelephoneBean newInstance() {
		return new NbtelephoneBean();
	}
}
