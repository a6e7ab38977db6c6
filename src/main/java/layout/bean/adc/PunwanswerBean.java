package layout.bean.adc;

/** A record of punwanswer@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class PunwanswerBean {
	private String caseNo = "";
	private String seqNo = "";
	private String answer = "";

	/** A blank bean. */
	public static PunwanswerBean newInstance() {
		return new PunwanswerBean();
	}

	public String getCaseNo() {
		return caseNo;
	}

	public void setCaseNo(String caseNo) {
		this.caseNo = caseNo;
	}

	public String getSeqNo() {
		return seqNo;
	}

	public void setSeqNo(String seqNo) {
		this.seqNo = seqNo;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}
}
