package layout.bean.newservice;

/** A record of downplandetail@newservice as a bean: one String property a field (layout in masic/newservice.schema). */
public class DownplandetailBean implements java.io.Serializable {
	private String policyNo = "";
	private String certNo = "";
	private String riderType = "";
	private String oldSum = "";
	private String oldPremium = "";
	private String newSum = "";
	private String newPremium = "";

	/** A blank bean. */
	public static DownplandetailBean newInstance() {
		return new DownplandetailBean();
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

	public String getOldSum() {
		return oldSum;
	}

	public void setOldSum(String oldSum) {
		this.oldSum = oldSum;
	}

	public String getOldPremium() {
		return oldPremium;
	}

	public void setOldPremium(String oldPremium) {
		this.oldPremium = oldPremium;
	}

	public String getNewSum() {
		return newSum;
	}

	public void setNewSum(String newSum) {
		this.newSum = newSum;
	}

	public String getNewPremium() {
		return newPremium;
	}

	public void setNewPremium(String newPremium) {
		this.newPremium = newPremium;
	}
}
