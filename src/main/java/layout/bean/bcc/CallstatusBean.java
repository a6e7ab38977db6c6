package layout.bean.bcc;

/**
 * A record of callstatus@bcc as a bean (layout in masic/bcc.schema): the fields of
 * calladminworkstatus@bcc, whose properties come from CalladminworkstatusBean, and one String
 * property for each field it adds.
 */
public class CallstatusBean extends CalladminworkstatusBean {
	private String status2 = "";

	/** A blank bean. */
	public static CallstatusBean newInstance() {
		return new CallstatusBean();
	}

	public String getStatus2() {
		return status2;
	}

	public void setStatus2(String status2) {
		this.status2 = status2;
	}
}
