package layout.bean.receipt;

/** A record of warn_address<yyyymm>@receipt as a bean: one String property a field (layout in masic/receipt.schema). */
public class Warn_addressYYYYMMBean {
	private String policyNo = "";
	private String address = "";
	private String tumbon = "";
	private String zipCode = "";

	/** A blank bean. */
	public static Warn_addressYYYYMMBean newInstance() {
		return new Warn_addressYYYYMMBean();
	}

	public String getPolicyNo() {
		return policyNo;
	}

	public void setPolicyNo(String policyNo) {
		this.policyNo = policyNo;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getTumbon() {
		return tumbon;
	}

	public void setTumbon(String tumbon) {
		this.tumbon = tumbon;
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}
}
