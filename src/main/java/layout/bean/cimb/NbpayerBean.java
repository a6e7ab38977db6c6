package layout.bean.cimb;

/**
 * A record of nbpayer@cimb as a bean: the same fields as nbpayer@cbranch (layout in
 * masic/cimb.schema), so the properties are those of the cbranch NbpayerBean.
 */
public class NbpayerBean extends layout.bean.cbranch.underwrite.NbpayerBean {
	/** A blank bean. */
	public static NbpayerBean newInstance() {
		return new NbpayerBean();
	}
}
