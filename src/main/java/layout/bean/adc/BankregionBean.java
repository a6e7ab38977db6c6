package layout.bean.adc;

/** A record of bankregion@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class BankregionBean {
	private String bankCode = "";
	private String regionCode = "";
	private String regionName = "";
	private String rmID = "";

	/** A blank bean. */
	public static BankregionBean newInstance() {
		return new BankregionBean();
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getRegionCode() {
		return regionCode;
	}

	public void setRegionCode(String regionCode) {
		this.regionCode = regionCode;
	}

	public String getRegionName() {
		return regionName;
	}

	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}

	public String getRmID() {
		return rmID;
	}

	public void setRmID(String rmID) {
		this.rmID = rmID;
	}
}
