package layout.bean.cunderwrite;

/**
 * A record of nofreelook@cunderwrite as a bean: one String property a field (layout in
 * masic/cunderwrite.schema).
 */
public class NofreelookBean {
	private String yymm = "";
	private String applicationNo = "";
	private String reason = "";

	/** A blank bean. */
	public static NofreelookBean newInstance() {
		return new NofreelookBean();
	}

	public String getYymm() {
		return yymm;
	}

	public void setYymm(String yymm) {
		this.yymm = yymm;
	}

	public String getApplicationNo() {
		return applicationNo;
	}

	public void setApplicationNo(String applicationNo) {
		this.applicationNo = applicationNo;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}
}
