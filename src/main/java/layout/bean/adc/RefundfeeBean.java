package layout.bean.adc;

/** A record of refundfee@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class RefundfeeBean {
	private String bankCode = "";
	private String refundType = "";
	private String referenceNo = "";
	private String sequence = "";
	private String feeType = "";
	private String feeAmount = "";
	private String exemptFee = "";

	/** A blank bean. */
	public static RefundfeeBean newInstance() {
		return new RefundfeeBean();
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getRefundType() {
		return refundType;
	}

	public void setRefundType(String refundType) {
		this.refundType = refundType;
	}

	public String getReferenceNo() {
		return referenceNo;
	}

	public void setReferenceNo(String referenceNo) {
		this.referenceNo = referenceNo;
	}

	public String getSequence() {
		return sequence;
	}

	public void setSequence(String sequence) {
		this.sequence = sequence;
	}

	public String getFeeType() {
		return feeType;
	}

	public void setFeeType(String feeType) {
		this.feeType = feeType;
	}

	public String getFeeAmount() {
		return feeAmount;
	}

	public void setFeeAmount(String feeAmount) {
		this.feeAmount = feeAmount;
	}

	public String getExemptFee() {
		return exemptFee;
	}

	public void setExemptFee(String exemptFee) {
		this.exemptFee = exemptFee;
	}
}
