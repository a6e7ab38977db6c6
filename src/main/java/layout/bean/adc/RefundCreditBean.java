package layout.bean.adc;

/** A record of refundCredit@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class RefundCreditBean {
	private String refundID = "";
	private String sequence = "";
	private String creditNo = "";
	private String amount = "";

	/** A blank bean. */
	public static RefundCreditBean newInstance() {
		return new RefundCreditBean();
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

	public String getCreditNo() {
		return creditNo;
	}

	public void setCreditNo(String creditNo) {
		this.creditNo = creditNo;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}
}
