package layout.bean.cumis;

/** A record of branchdetail@cumis as a bean: one String property a field (layout in masic/cumis.schema). */
public class BranchdetailBean {
	private String branchCode = "";
	private String branchName = "";

	/** A blank bean. */
	public static BranchdetailBean newInstance() {
		return new BranchdetailBean();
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
}
