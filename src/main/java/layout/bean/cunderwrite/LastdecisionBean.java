package layout.bean.cunderwrite;

/**
 * A record of lastdecision@cunderwrite as a bean: one String property a field (layout in
 * masic/cunderwrite.schema).
 */
public class LastdecisionBean {
	private String yymm = "";
	private String applicationNo = "";
	private String decision = "";
	private String decisionDate = "";

	/** A blank bean. */
	public static LastdecisionBean newInstance() {
		return new LastdecisionBean();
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

	public String getDecision() {
		return decision;
	}

	public void setDecision(String decision) {
		this.decision = decision;
	}

	public String getDecisionDate() {
		return decisionDate;
	}

	public void setDecisionDate(String decisionDate) {
		this.decisionDate = decisionDate;
	}
}
