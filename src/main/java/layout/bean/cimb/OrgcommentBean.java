package layout.bean.cimb;

/** A record of orgcomment@cimb as a bean: one String property a field (layout in masic/cimb.schema). */
public class OrgcommentBean {
	private String sectionCode = "";
	private String sequence = "";
	private String lineNo = "";
	private String comment = "";

	/** A blank bean. */
	public static OrgcommentBean newInstance() {
		return new OrgcommentBean();
	}

	public String getSectionCode() {
		return sectionCode;
	}

	public void setSectionCode(String sectionCode) {
		this.sectionCode = sectionCode;
	}

	public String getSequence() {
		return sequence;
	}

	public void setSequence(String sequence) {
		this.sequence = sequence;
	}

	public String getLineNo() {
		return lineNo;
	}

	public void setLineNo(String lineNo) {
		this.lineNo = lineNo;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}
}
