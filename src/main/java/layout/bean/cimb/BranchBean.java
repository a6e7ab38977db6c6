package layout.bean.cimb;

/** A record of branch@cimb as a bean: one String property a field (layout in masic/cimb.schema). */
public class BranchBean {
	private String branchCode = "";
	private String branchName = "";
	private String regionCode = "";
	private String email = "";
	private String mobilePhone = "";

	/** A blank bean. */
	public static BranchBean newInstance() {
		return new BranchBean();
	}

	public String getBranchCode() {
		return branchCode;
	}

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public String getBranchName() {
		return branchName;
	}

	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}

	public String getRegionCode() {
		return regionCode;
	}

	public void setRegionCode(String regionCode) {
		this.regionCode = regionCode;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}
}
