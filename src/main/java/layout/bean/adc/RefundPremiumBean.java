package layout.bean.adc;

/** A record of refundPremium@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class RefundPremiumBean {
	private String refundID = "";
	private String sequence = "";
	private String tempPolicyNo = "";
	private String transID = "";
	private String amount = "";

	/** A blank bean. */
	public static RefundPremiumBean newInstance() {
		return new RefundPremiumBean();
	}

	public String getRefundID() {
		return refundID;
	}

	public void setRefundID(String refundID) {
		this.refundID = refundID;
	}

	public String getSequence() {
		return sequence;
	}

	public void setSequence(String sequence) {
		this.sequence = sequence;
	}

	public String getTempPolicyNo() {
		return tempPolicyNo;
	}

	public void setTempPolicyNo(String tempPolicyNo) {
		this.tempPolicyNo = tempPolicyNo;
	}

	public String getTransID() {
		return transID;
	}

	public void setTransID(String transID) {
		this.transID = transID;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}
}
