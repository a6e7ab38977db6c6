package layout.bean.cbranch.underwrite;

/**
 * A record of nbaddress@cbranch as a bean (layout in masic/cbranch.schema): the fields of
 * nbaddress@cimb, whose properties come from the cimb NbaddressBean, and one String property for
 * each field it adds.
 */
public class NbaddressBean extends layout.bean.cimb.NbaddressBean {
	private String countryCode = "";

	/** A blank bean. */
	public static NbaddressBean newInstance() {
		return new NbaddressBean();
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}
}
