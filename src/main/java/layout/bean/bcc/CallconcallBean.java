package layout.bean.bcc;

/**
 * A record of callconcall@bcc as a bean (layout in masic/bcc.schema): the fields of
 * callmaster@bcc, whose properties come from CallmasterBean, and one String property for each
 * field it adds.
 */
public class CallconcallBean extends CallmasterBean {
	private String yyyy = "";
	private String mm = "";
	private String startDueDate = "";
	private String endDueDate = "";

	/** A blank bean. */
	public static CallconcallBean newInstance() {
		return new CallconcallBean();
	}

	public String getYyyy() {
		return yyyy;
	}

	public void setYyyy(String yyyy) {
		this.yyyy = yyyy;
	}

	public String getMm() {
		return mm;
	}

	public void setMm(String mm) {
		this.mm = mm;
	}

	public String getStartDueDate() {
		return startDueDate;
	}

	public void setStartDueDate(String startDueDate) {
		this.startDueDate = startDueDate;
	}

	public String getEndDueDate() {
		return endDueDate;
	}

	public void setEndDueDate(String endDueDate) {
		this.endDueDate = endDueDate;
	}
}
