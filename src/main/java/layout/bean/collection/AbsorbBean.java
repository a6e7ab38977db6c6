package layout.bean.collection;

/** A record of absorb@collection as a bean: one String property a field (layout in masic/collection.schema). */
public class AbsorbBean {
	private String partnerCode = "";
	private String absorbType = "";
	private String policyNo = "";
	private String cert = "";
	private String payPeriod = "";
	private String rpNo = "";
	private String premium = "";
	private String billingDate = "";
	private String dueDate = "";

	/** A blank bean. */
	public static AbsorbBean newInstance() {
		return new AbsorbBean();
	}

	public String getPartnerCode() {
		return partnerCode;
	}

	public void setPartnerCode(String partnerCode) {
		this.partnerCode = partnerCode;
	}

	public String getAbsorbType() {
		return absorbType;
	}

	public void setAbsorbType(String absorbType) {
		this.absorbType = absorbType;
	}

	public String getPolicyNo() {
		return policyNo;
	}

	public void setPolicyNo(String policyNo) {
		this.policyNo = policyNo;
	}

	public String getCert() {
		return cert;
	}

	public void setCert(String cert) {
		this.cert = cert;
	}

	public String getPayPeriod() {
		return payPeriod;
	}

	public void setPayPeriod(String payPeriod) {
		this.payPeriod = payPeriod;
	}

	public String getRpNo() {
		return rpNo;
	}

	public void setRpNo(String rpNo) {
		this.rpNo = rpNo;
	}

	public String getPremium() {
		return premium;
	}

	public void setPremium(String premium) {
		this.premium = premium;
	}

	public String getBillingDate() {
		return billingDate;
	}

	public void setBillingDate(String billingDate) {
		this.billingDate = billingDate;
	}

	public String getDueDate() {
		return dueDate;
	}

	public void setDueDate(String dueDate) {
		this.dueDate = dueDate;
	}
}
