package layout.bean.mstpolicy;

/** A record of rider@mstpolicy as a bean: one String property a field (layout in masic/mstpolicy.schema). */
public class RiderBean {
	private String policyNo = "";
	private String riderType = "";
	private String effectiveDate = "";
	private String riderSum = "";
	private String riderPremium = "";
	private String riderStatus = "";
	private String riderStatusDate = "";

	/** A blank bean. */
	public static RiderBean newInstance() {
		return new RiderBean();
	}

	public String getPolicyNo() {
		return policyNo;
	}

	public void setPolicyNo(String policyNo) {
		this.policyNo = policyNo;
	}

	public String getRiderType() {
		return riderType;
	}

	public void setRiderType(String riderType) {
		this.riderType = riderType;
	}

	public String getEffectiveDate() {
		return effectiveDate;
	}

	public void setEffectiveDate(String effectiveDate) {
		this.effectiveDate = effectiveDate;
	}

	public String getRiderSum() {
		return riderSum;
	}

	public void setRiderSum(String riderSum) {
		this.riderSum = riderSum;
	}

	public String getRiderPremium() {
		return riderPremium;
	}

	public void setRiderPremium(String riderPremium) {
		this.riderPremium = riderPremium;
	}

	public String getRiderStatus() {
		return riderStatus;
	}

	public void setRiderStatus(String riderStatus) {
		this.riderStatus = riderStatus;
	}

	public String getRiderStatusDate() {
		return riderStatusDate;
	}

	public void setRiderStatusDate(String riderStatusDate) {
		this.riderStatusDate = riderStatusDate;
	}
}
