package layout.bean.adc;

/** A record of refundRemark@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class RefundRemarkBean {
	private String refundID = "";
	private String fromFile = "";
	private String remarkDate = "";
	private String sequence = "";
	private String remark = "";

	/** A blank bean. */
	public static RefundRemarkBean newInstance() {
		return new RefundRemarkBean();
	}

	public String getRefundID() {
		return refundID;
	}

	public void setRefundID(String refundID) {
		this.refundID = refundID;
	}

	public String getFromFile() {
		return fromFile;
	}

	public void setFromFile(String fromFile) {
		this.fromFile = fromFile;
	}

	public String getRemarkDate() {
		return remarkDate;
	}

	public void setRemarkDate(String remarkDate) {
		this.remarkDate = remarkDate;
	}

	public String getSequence() {
		return sequence;
	}

	public void setSequence(String sequence) {
		this.sequence = sequence;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
