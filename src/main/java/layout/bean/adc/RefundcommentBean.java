package layout.bean.adc;

/** A record of refundcomment@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class RefundcommentBean {
	private String refundTransID = "";
	private String jobSeqNo = "";
	private String lineNo = "";
	private String message = "";

	/** A blank bean. */
	public static RefundcommentBean newInstance() {
		return new RefundcommentBean();
	}

	public String getRefundTransID() {
		return refundTransID;
	}

	public void setRefundTransID(String refundTransID) {
		this.refundTransID = refundTransID;
	}

	public String getJobSeqNo() {
		return jobSeqNo;
	}

	public void setJobSeqNo(String jobSeqNo) {
		this.jobSeqNo = jobSeqNo;
	}

	public String getLineNo() {
		return lineNo;
	}

	public void setLineNo(String lineNo) {
		this.lineNo = lineNo;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
