package layout.bean.adc;

/** A record of refundAdjust@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class RefundAdjustBean {
	private String refundID = "";
	private String adjustCode = "";
	private String amount = "";
	private String remark = "";

	/** A blank bean. */
	public static RefundAdjustBean newInstance() {
		return new RefundAdjustBean();
	}

	public String getRefundID() {
		return refundID;
	}

	public void setRefundID(String refundID) {
		this.refundID = refundID;
	}

	public String getAdjustCode() {
		return adjustCode;
	}

	public void setAdjustCode(String adjustCode) {
		this.adjustCode = adjustCode;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
