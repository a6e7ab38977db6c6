package layout.bean.bcc;

/** A record of workassign@bcc as a bean: one String property a field (layout in masic/bcc.schema). */
public class WorkassignBean {
	private String userID = "";
	private String branchTLAssign = "";
	private String bankCodeAssign = "";
	private String workTypeAssign = "";
	private String callTypeAssign = "";
	private String salesIDAssign = "";

	/** A blank bean. */
	public static WorkassignBean newInstance() {
		return new WorkassignBean();
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getBranchTLAssign() {
		return branchTLAssign;
	}

	public void setBranchTLAssign(String branchTLAssign) {
		this.branchTLAssign = branchTLAssign;
	}

	public String getBankCodeAssign() {
		return bankCodeAssign;
	}

	public void setBankCodeAssign(String bankCodeAssign) {
		this.bankCodeAssign = bankCodeAssign;
	}

	public String getWorkTypeAssign() {
		return workTypeAssign;
	}

	public void setWorkTypeAssign(String workTypeAssign) {
		this.workTypeAssign = workTypeAssign;
	}

	public String getCallTypeAssign() {
		return callTypeAssign;
	}

	public void setCallTypeAssign(String callTypeAssign) {
		this.callTypeAssign = callTypeAssign;
	}

	public String getSalesIDAssign() {
		return salesIDAssign;
	}

	public void setSalesIDAssign(String salesIDAssign) {
		this.salesIDAssign = salesIDAssign;
	}
}
