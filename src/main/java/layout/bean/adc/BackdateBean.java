package layout.bean.adc;

/** A record of backdate@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class BackdateBean {
	private String backDate = "";

	/** A blank bean. */
	public static BackdateBean newInstance() {
		return new BackdateBean();
	}

	public String getBackDate() {
		return backDate;
	}

	public void setBackDate(String backDate) {
		this.backDate = backDate;
	}
}
