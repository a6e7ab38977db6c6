package layout.bean.cbranch.underwrite;

/**
 * A record of nbinsured@cbranch as a bean (layout in masic/cbranch.schema): the fields of
 * nbinsured@cimb, whose properties come from the cimb NbinsuredBean, and one String property for
 * each field it adds.
 */
public class NbinsuredBean extends layout.bean.cimb.NbinsuredBean {
	private String national1 = "";
	private String national2 = "";

	/** A blank bean. */
	public static NbinsuredBean newInstance() {
		return new NbinsuredBean();
	}

	public String getNational1() {
		return national1;
	}

	public void setNational1(String national1) {
		this.national1 = national1;
	}

	public String getNational2() {
		return national2;
	}

	public void setNational2(String national2) {
		this.national2 = national2;
	}
}
