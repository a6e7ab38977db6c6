package layout.bean.adc;

/** A record of paymentLink@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class PaymentLinkBean {
	private String bankCode = "";
	private String transType = "";
	private String oldTransID = "";
	private String newTransID = "";

	/** A blank bean. */
	public static PaymentLinkBean newInstance() {
		return new PaymentLinkBean();
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getTransType() {
		return transType;
	}

	public void setTransType(String transType) {
		this.transType = transType;
	}

	public String getOldTransID() {
		return oldTransID;
	}

	public void setOldTransID(String oldTransID) {
		this.oldTransID = oldTransID;
	}

	public String getNewTransID() {
		return newTransID;
	}

	public void setNewTransID(String newTransID) {
		this.newTransID = newTransID;
	}
}
