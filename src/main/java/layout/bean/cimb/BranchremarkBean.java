package layout.bean.cimb;

/** A record of branchremark@cimb as a bean: one String property a field (layout in masic/cimb.schema). */
public class BranchremarkBean {
	private String branchCode = "";
	private String seqNo = "";
	private String remark = "";

	/** A blank bean. */
	public static BranchremarkBean newInstance() {
		return new BranchremarkBean();
	}

	public String getBranchCode() {
		return branchCode;
	}

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public String getSeqNo() {
		return seqNo;
	}

	public void setSeqNo(String seqNo) {
		this.seqNo = seqNo;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
