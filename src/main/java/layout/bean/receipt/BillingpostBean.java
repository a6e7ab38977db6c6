package layout.bean.receipt;

/** A record of billingpost@receipt as a bean: one String property a field (layout in masic/receipt.schema). */
public class BillingpostBean implements java.io.Serializable {
	private String partnerCode = "";
	private String billingType = "";
	private String policyType = "";
	private String policyNo = "";
	private String cert = "";
	private String payPeriod = "";
	private String payStatus = "";
	private String mode = "";
	private String premium = "";
	private String dueDate = "";
	private String postDate = "";
	private String billingDate = "";
	private String paymentDate = "";
	private String status = "";
	private String statusDate = "";
	private String attemp = "";
	private String attempDate = "";

	/** A blank bean. */
	public static BillingpostBean newInstance() {
		return new BillingpostBean();
	}

	public String getPartnerCode() {
		return partnerCode;
	}

	public void setPartnerCode(String partnerCode) {
		this.partnerCode = partnerCode;
	}

	public String getBillingType() {
		return billingType;
	}

	public void setBillingType(String billingType) {
		this.billingType = billingType;
	}

	public String getPolicyType() {
		return policyType;
	}

	public void setPolicyType(String policyType) {
		this.policyType = policyType;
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

	public String getPayStatus() {
		return payStatus;
	}

	public void setPayStatus(String payStatus) {
		this.payStatus = payStatus;
	}

	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public String getPremium() {
		return premium;
	}

	public void setPremium(String premium) {
		this.premium = premium;
	}

	public String getDueDate() {
		return dueDate;
	}

	public void setDueDate(String dueDate) {
		this.dueDate = dueDate;
	}

	public String getPostDate() {
		return postDate;
	}

	public void setPostDate(String postDate) {
		this.postDate = postDate;
	}

	public String getBillingDate() {
		return billingDate;
	}

	public void setBillingDate(String billingDate) {
		this.billingDate = billingDate;
	}

	public String getPaymentDate() {
		return paymentDate;
	}

	public void setPaymentDate(String paymentDate) {
		this.paymentDate = paymentDate;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatusDate() {
		return statusDate;
	}

	public void setStatusDate(String statusDate) {
		this.statusDate = statusDate;
	}

	public String getAttemp() {
		return attemp;
	}

	public void setAttemp(String attemp) {
		this.attemp = attemp;
	}

	public String getAttempDate() {
		return attempDate;
	}

	public void setAttempDate(String attempDate) {
		this.attempDate = attempDate;
	}
}
