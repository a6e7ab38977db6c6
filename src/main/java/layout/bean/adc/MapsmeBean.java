package layout.bean.adc;

/** A record of mapsme@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class MapsmeBean {
	private String smeCode = "";
	private String mapsmeCode = "";
	private String smeName = "";
	private String region = "";

	/** A blank bean. */
	public static MapsmeBean newInstance() {
		return new MapsmeBean();
	}

	public String getSmeCode() {
		return smeCode;
	}

	public void setSmeCode(String smeCode) {
		this.smeCode = smeCode;
	}

	public String getMapsmeCode() {
		return mapsmeCode;
	}

	public void setMapsmeCode(String mapsmeCode) {
		this.mapsmeCode = mapsmeCode;
	}

	public String getSmeName() {
		return smeName;
	}

	public void setSmeName(String smeName) {
		this.smeName = smeName;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}
}
