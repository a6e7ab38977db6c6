package layout.bean.bcc;

/** A record of calldetail@bcc as a bean: one String property a field (layout in masic/bcc.schema). */
public class CalldetailBean {
	private String tempPolicyNo = "";
	private String statusDate = "";
	private String statusTime = "";
	private String seqNo = "";
	private String detail = "";

	/** A blank bean. */
	public static CalldetailBean newInstance() {
		return new CalldetailBean();
	}

	public String getTempPolicyNo() {
		return tempPolicyNo;
	}

	public void setTempPolicyNo(String tempPolicyNo) {
		this.tempPolicyNo = tempPolicyNo;
	}

	public String getStatusDate() {
		return statusDate;
	}

	public void setStatusDate(String statusDate) {
		this.statusDate = statusDate;
	}

	public String getStatusTime() {
		return statusTime;
	}

	public void setStatusTime(String statusTime) {
		this.statusTime = statusTime;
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
}
