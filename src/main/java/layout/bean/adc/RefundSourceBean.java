package layout.bean.adc;

/** A record of refundSource@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class RefundSourceBean {
	private String refundID = "";
	private String transType = "";
	private String transID = "";
	private String amount = "";

	/** A blank bean. */
	public static RefundSourceBean newInstance() {
		return new RefundSourceBean();
	}

	public String getRefundID() {
		return refundID;
	}

	public void setRefundID(String refundID) {
		this.refundID = refundID;
	}

	public String getTransType() {
		return transType;
	}

	public void setTransType(String transType) {
		this.transType = transType;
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
