package layout.bean.adc;

/** A record of adcfreelook@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class AdcfreelookBean {
	private String policyNo = "";
	private String requestDate = "";
	private String requestStatus = "";
	private String approveDate = "";
	private String payTo = "";
	private String manageFee = "";
	private String creditFee = "";
	private String medicalFee = "";
	private String otherFee = "";
	private String transyymm = "";
	private String yymm = "";
	private String referenceNo = "";

	/** A blank bean. */
	public static AdcfreelookBean newInstance() {
		return new AdcfreelookBean();
	}

	public String getPolicyNo() {
		return policyNo;
	}

	public void setPolicyNo(String policyNo) {
		this.policyNo = policyNo;
	}

	public String getRequestDate() {
		return requestDate;
	}

	public void setRequestDate(String requestDate) {
		this.requestDate = requestDate;
	}

	public String getRequestStatus() {
		return requestStatus;
	}

	public void setRequestStatus(String requestStatus) {
		this.requestStatus = requestStatus;
	}

	public String getApproveDate() {
		return approveDate;
	}

	public void setApproveDate(String approveDate) {
		this.approveDate = approveDate;
	}

	public String getPayTo() {
		return payTo;
	}

	public void setPayTo(String payTo) {
		this.payTo = payTo;
	}

	public String getManageFee() {
		return manageFee;
	}

	public void setManageFee(String manageFee) {
		this.manageFee = manageFee;
	}

	public String getCreditFee() {
		return creditFee;
	}

	public void setCreditFee(String creditFee) {
		this.creditFee = creditFee;
	}

	public String getMedicalFee() {
		return medicalFee;
	}

	public void setMedicalFee(String medicalFee) {
		this.medicalFee = medicalFee;
	}

	public String getOtherFee() {
		return otherFee;
	}

	public void setOtherFee(String otherFee) {
		this.otherFee = otherFee;
	}

	public String getTransyymm() {
		return transyymm;
	}

	public void setTransyymm(String transyymm) {
		this.transyymm = transyymm;
	}

	public String getYymm() {
		return yymm;
	}

	public void setYymm(String yymm) {
		this.yymm = yymm;
	}

	public String getReferenceNo() {
		return referenceNo;
	}

	public void setReferenceNo(String referenceNo) {
		this.referenceNo = referenceNo;
	}
}
