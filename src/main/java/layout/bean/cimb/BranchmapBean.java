package layout.bean.cimb;

/** A record of branchmap@cimb as a bean: one String property a field (layout in masic/cimb.schema). */
public class BranchmapBean {
	private String oldBranch = "";
	private String newBranch = "";
	private String branchName = "";
	private String IPAddress = "";

	/** A blank bean. */
	public static BranchmapBean newInstance() {
		return new BranchmapBean();
	}

	public String getOldBranch() {
		return oldBranch;
	}

	public void setOldBranch(String oldBranch) {
		this.oldBranch = oldBranch;
	}

	public String getNewBranch() {
		return newBranch;
	}

	public void setNewBranch(String newBranch) {
		this.newBranch = newBranch;
	}

	public String getBranchName() {
		return branchName;
	}

	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}

	public String getIPAddress() {
		return IPAddress;
	}

	public void setIPAddress(String IPAddress) {
		this.IPAddress = IPAddress;
	}
}
