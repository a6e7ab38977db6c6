package layout.bean.cunderwrite;

/**
 * A record of the files healthans + yymm of cunderwrite (healthans5501@cunderwrite, ...) as a
 * bean: one String property a field (layout in masic/cunderwrite.schema).
 */
public class HealthansYYMMBean {
	private String applicationNo = "";
	private String questionNo = "";
	private String answer = "";
	private String disease = "";
	private String detail = "";

	/** A blank bean. */
	public static HealthansYYMMBean newInstance() {
		return new HealthansYYMMBean();
	}

	public String getApplicationNo() {
		return applicationNo;
	}

	public void setApplicationNo(String applicationNo) {
		this.applicationNo = applicationNo;
	}

	public String getQuestionNo() {
		return questionNo;
	}

	public void setQuestionNo(String questionNo) {
		this.questionNo = questionNo;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public String getDisease() {
		return disease;
	}

	public void setDisease(String disease) {
		this.disease = disease;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}
}
