package layout.bean.cimb;

/** A record of preferzone@cimb as a bean: one String property a field (layout in masic/cimb.schema). */
public class PreferzoneBean {
	private String zoneCode = "";
	private String zoneName = "";
	private String managerID = "";
	private String preferManagerID = "";

	/** A blank bean. */
	public static PreferzoneBean newInstance() {
		return new PreferzoneBean();
	}

	public String getZoneCode() {
		return zoneCode;
	}

	public void setZoneCode(String zoneCode) {
		this.zoneCode = zoneCode;
	}

	public String getZoneName() {
		return zoneName;
	}

	public void setZoneName(String zoneName) {
		this.zoneName = zoneName;
	}

	public String getManagerID() {
		return managerID;
	}

	public void setManagerID(String managerID) {
		this.managerID = managerID;
	}

	public String getPreferManagerID() {
		return preferManagerID;
	}

	public void setPreferManagerID(String preferManagerID) {
		this.preferManagerID = preferManagerID;
	}
}
