package layout.bean.cimb;

/** A record of branchpayment@cimb as a bean: one String property a field (layout in masic/cimb.schema). */
public class BranchpaymentBean {
	private String branchCode = "";
	private String paymentCode = "";

	/** A blank bean. */
	public static BranchpaymentBean newInstance() {
		return new BranchpaymentBean();
	}

	public String getBranchCode() {
		return branchCode;
	}

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public String getPaymentCode() {
		return paymentCode;
	}

	public void setPaymentCode(String paymentCode) {
		this.paymentCode = paymentCode;
	}
}
