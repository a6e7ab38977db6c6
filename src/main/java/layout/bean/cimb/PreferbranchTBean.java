package layout.bean.cimb;

/** A record of preferbrancht@cimb as a bean: one String property a field (layout in masic/cimb.schema). */
public class PreferbranchTBean {
	private String branchCode = "";
	private String zoneCode = "";

	/** A blank bean. */
	public static PreferbranchTBean newInstance() {
		return new PreferbranchTBean();
	}

	public String getBranchCode() {
		return branchCode;
	}

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public String getZoneCode() {
		return zoneCode;
	}

	public void setZoneCode(String zoneCode) {
		this.zoneCode = zoneCode;
	}
}
