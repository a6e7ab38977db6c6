package layout.bean.cimb;

/** A record of staffcomment@cimb as a bean: one String property a field (layout in masic/cimb.schema). */
public class StaffcommentBean {
	private String employeeID = "";
	private String sequence = "";
	private String lineNo = "";
	private String comment = "";

	/** A blank bean. */
	public static StaffcommentBean newInstance() {
		return new StaffcommentBean();
	}

	public String getEmployeeID() {
		return employeeID;
	}

	public void setEmployeeID(String employeeID) {
		this.employeeID = employeeID;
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
