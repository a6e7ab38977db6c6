package layout.bean.cbranch.underwrite;

/**
 * A record of nbrider@cbranch as a bean (layout in masic/cbranch.schema): the fields of
 * nbrider@cimb, whose properties come from the cimb NbriderBean, and one String property for each
 * field it adds.
 */
public class NbriderBean extends layout.bean.cimb.NbriderBean {
	private String extraYear = "";

	/** A blank bean. */
	public static NbriderBean newInstance() {
		return new NbriderBean();
	}

	public String getExtraYear() {
		return extraYear;
	}

	public void setExtraYear(String extraYear) {
		this.extraYear = extraYear;
	}
}
