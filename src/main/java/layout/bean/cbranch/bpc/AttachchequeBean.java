package layout.bean.cbranch.bpc;

/** A record of attachcheque@cbranch as a bean: one String property a field (layout in masic/cbranch.schema). */
public class AttachchequeBean {
	private String branch = "";
	private String paymentID = "";
	private String amount = "";

	/** A blank bean. */
	public static AttachchequeBean newInstance() {
		return new AttachchequeBean();
	}

	public String getBranch() {
		return branch;
	}

	public void setBranch(String branch) {
		this.branch = branch;
	}

	public String getPaymentID() {
		return paymentID;
	}

	public void setPaymentID(String paymentID) {
		this.paymentID = paymentID;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}
}
