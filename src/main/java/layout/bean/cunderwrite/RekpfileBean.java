package layout.bean.cunderwrite;

/**
 * A record of rekpfile@cunderwrite as a bean: one String property a field (layout in
 * masic/cunderwrite.schema).
 */
public class RekpfileBean {
	private String policyNo = "";
	private String branch = "";
	private String policyDate = "";

	/** A blank bean. */
	public static RekpfileBean newInstance() {
		return new RekpfileBean();
	}

	public String getPolicyNo() {
		return policyNo;
	}

	public void setPolicyNo(String policyNo) {
		this.policyNo = policyNo;
	}

	public String getBranch() {
		return branch;
	}

	public void setBranch(String branch) {
		this.branch = branch;
	}

	public String getPolicyDate() {
		return policyDate;
	}

	public void setPolicyDate(String policyDate) {
		this.policyDate = policyDate;
	}
}
