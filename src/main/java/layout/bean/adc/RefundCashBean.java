package layout.bean.adc;

/** A record of refundCash@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class RefundCashBean {
	private String refundID = "";
	private String sequence = "";
	private String payeeName = "";
	private String amount = "";

	/** A blank bean. */
	public static RefundCashBean newInstance() {
		return new RefundCashBean();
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

	public String getPayeeName() {
		return payeeName;
	}

	public void setPayeeName(String payeeName) {
		this.payeeName = payeeName;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}
}
