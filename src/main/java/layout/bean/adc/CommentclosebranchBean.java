package layout.bean.adc;

/** A record of commentclosebranch@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class CommentclosebranchBean {
	private String bankCode = "";
	private String branchCodeClose = "";
	private String seq = "";
	private String comment = "";

	/** A blank bean. */
	public static CommentclosebranchBean newInstance() {
		return new CommentclosebranchBean();
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getBranchCodeClose() {
		return branchCodeClose;
	}

	public void setBranchCodeClose(String branchCodeClose) {
		this.branchCodeClose = branchCodeClose;
	}

	public String getSeq() {
		return seq;
	}

	public void setSeq(String seq) {
		this.seq = seq;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}
}
