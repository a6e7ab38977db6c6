package layout.bean.mstpolicy;

/** A record of firstissue@mstpolicy as a bean: one String property a field (layout in masic/mstpolicy.schema). */
public class FirstissueBean {
	private String policyNo = "";
	private String policyDate = "";
	private String firstPayDate = "";

	/** A blank bean. */
	public static FirstissueBean newInstance() {
		return new FirstissueBean();
	}

	public String getPolicyNo() {
		return policyNo;
	}

	public void setPolicyNo(String policyNo) {
		this.policyNo = policyNo;
	}

	public String getPolicyDate() {
		return policyDate;
	}

	public void setPolicyDate(String policyDate) {
		this.policyDate = policyDate;
	}

	public String getFirstPayDate() {
		return firstPayDate;
	}

	public void setFirstPayDate(String firstPayDate) {
		this.firstPayDate = firstPayDate;
	}
}
