package layout.bean.bcc;

/**
 * A record of callcanxstatus@bcc as a bean (layout in masic/bcc.schema): the fields of
 * callstatus@bcc, whose properties come from CallstatusBean, and one String property for each
 * field it adds.
 */
public class CallcanxstatusBean extends CallstatusBean {
	private String statusStopBill = "";

	/** A blank bean. */
	public static CallcanxstatusBean newInstance() {
		return new CallcanxstatusBean();
	}

	public String getStatusStopBill() {
		return statusStopBill;
	}

	public void setStatusStopBill(String statusStopBill) {
		this.statusStopBill = statusStopBill;
	}
}
