package layout.bean.bcc;

/** A record of callnote@bcc as a bean: one String property a field (layout in masic/bcc.schema). */
public class CallnoteBean {
	private String idNo = "";
	private String noteDate = "";
	private String noteTime = "";
	private String seqNo = "";
	private String detail = "";
	private String userID = "";

	/** A blank bean. */
	public static CallnoteBean newInstance() {
		return new CallnoteBean();
	}

	public String getIdNo() {
		return idNo;
	}

	public void setIdNo(String idNo) {
		this.idNo = idNo;
	}

	public String getNoteDate() {
		return noteDate;
	}

	public void setNoteDate(String noteDate) {
		this.noteDate = noteDate;
	}

	public String getNoteTime() {
		return noteTime;
	}

	public void setNoteTime(String noteTime) {
		this.noteTime = noteTime;
	}

	public String getSeqNo() {
		return seqNo;
	}

	public void setSeqNo(String seqNo) {
		this.seqNo = seqNo;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}
}
