package layout.bean.mortgage;

/** A record of apprider@mortgage as a bean: one String property a field (layout in masic/mortgage.schema). */
public class AppriderBean {
	private String month = "";
	private String policyNo = "";
	private String appNo = "";
	private String idNo = "";
	private String riderType = "";
	private String sum = "";
	private String premium = "";
	private String extraPremium = "";
	private String reserve = "";

	/** A blank bean. */
	public static AppriderBean newInstance() {
		return new AppriderBean();
	}

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public String getPolicyNo() {
		return policyNo;
	}

	public void setPolicyNo(String policyNo) {
		this.policyNo = policyNo;
	}

	public String getAppNo() {
		return appNo;
	}

	public void setAppNo(String appNo) {
		this.appNo = appNo;
	}

	public String getIdNo() {
		return idNo;
	}

	public void setIdNo(String idNo) {
		this.idNo = idNo;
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

	public String getReserve() {
		return reserve;
	}

	public void setReserve(String reserve) {
		this.reserve = reserve;
	}
}
