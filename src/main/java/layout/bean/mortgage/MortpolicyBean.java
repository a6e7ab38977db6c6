package layout.bean.mortgage;

/** A record of mortpolicy@mortgage as a bean: one String property a field (layout in masic/mortgage.schema). */
public class MortpolicyBean {
	private String policyNo = "";
	private String name = "";
	private String planName = "";
	private String tlbranch = "";
	private String type = "";
	private String rate = "";

	/** A blank bean. */
	public static MortpolicyBean newInstance() {
		return new MortpolicyBean();
	}

	public String getPolicyNo() {
		return policyNo;
	}

	public void setPolicyNo(String policyNo) {
		this.policyNo = policyNo;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPlanName() {
		return planName;
	}

	public void setPlanName(String planName) {
		this.planName = planName;
	}

	public String getTlbranch() {
		return tlbranch;
	}

	public void setTlbranch(String tlbranch) {
		this.tlbranch = tlbranch;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getRate() {
		return rate;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}
}
