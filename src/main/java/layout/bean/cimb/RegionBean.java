package layout.bean.cimb;

/** A record of region@cimb as a bean: one String property a field (layout in masic/cimb.schema). */
public class RegionBean {
	private String regionCode = "";
	private String regionName = "";

	/** A blank bean. */
	public static RegionBean newInstance() {
		return new RegionBean();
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
}
