package layout.bean.mortgage;

/** A record of certrider@mortgage as a bean: one String property a field (layout in masic/mortgage.schema). */
public class CertriderBean {
	private String policyNo = "";
	private String certNo = "";
	private String riderType = "";
	private String sum = "";
	private String premium = "";
	private String extraPremium = "";
	private String riderStatus = "";
	private String riderStatusDate = "";
	private String effectiveDate = "";
	private String reserve = "";

	/** A blank bean. */
	public static CertriderBean newInstance() {
		return new CertriderBean();
	}

	public String getPolicyNo() {
		return policyNo;
	}

	public void setPolicyNo(String policyNo) {
		this.policyNo = policyNo;
	}

	public String getCertNo() {
		return certNo;
	}

	public void setCertNo(String certNo) {
		this.certNo = certNo;
	}

	public String getRiderType() {
		return riderType;
	}

	public void setRiderType(String riderType) {
		this.riderType = riderType;
	}

	public String getSum() {
		return sum;
	}

	public void setSum(String sum) {
		this.sum = sum;
	}

	public String getPremium() {
		return premium;
	}

	public void setPremium(String premium) {
		this.premium = premium;
	}

	public String getExtraPremium() {
		return extraPremium;
	}

	public void setExtraPremium(String extraPremium) {
		this.extraPremium = extraPremium;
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

	public String getEffectiveDate() {
		return effectiveDate;
	}

	public void setEffectiveDate(String effectiveDate) {
		this.effectiveDate = effectiveDate;
	}

	public String getReserve() {
		return reserve;
	}

	public void setReserve(String reserve) {
		this.reserve = reserve;
	}
}
