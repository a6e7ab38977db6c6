package layout.bean.adc;

/** A record of refundCheque@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class RefundChequeBean {
	private String refundID = "";
	private String sequence = "";
	private String payeeName = "";
	private String chequeNo = "";
	private String chequeBankCode = "";
	private String chequeDate = "";
	private String amount = "";

	/** A blank bean. */
	public static RefundChequeBean newInstance() {
		return new RefundChequeBean();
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

	public String getChequeNo() {
		return chequeNo;
	}

	public void setChequeNo(String chequeNo) {
		this.chequeNo = chequeNo;
	}

	public String getChequeBankCode() {
		return chequeBankCode;
	}

	public void setChequeBankCode(String chequeBankCode) {
		this.chequeBankCode = chequeBankCode;
	}

	public String getChequeDate() {
		return chequeDate;
	}

	public void setChequeDate(String chequeDate) {
		this.chequeDate = chequeDate;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}
}
