package layout.bean.adc;

/** A record of refundAdjust@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class RefundAdjustBean {
	private String refundID = "";
	private String adjustCode = "";
	private String amount = "";
	private String remark = "";
	private String included = "";
	private String auto = "";
	private String accountFlag = "";
	private String accountDocDate = "";
	private String accountDocType = "";
	private String accountDocNo = "";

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

	public String getIncluded() {
		return included;
	}

	public void setIncluded(String included) {
		this.included = included;
	}

	public String getAuto() {
		return auto;
	}

	public void setAuto(String auto) {
		this.auto = auto;
	}

	public String getAccountFlag() {
		return accountFlag;
	}

	public void setAccountFlag(String accountFlag) {
		this.accountFlag = accountFlag;
	}

	public String getAccountDocDate() {
		return accountDocDate;
	}

	public void setAccountDocDate(String accountDocDate) {
		this.accountDocDate = accountDocDate;
	}

	public String getAccountDocType() {
		return accountDocType;
	}

	public void setAccountDocType(String accountDocType) {
		this.accountDocType = accountDocType;
	}

	public String getAccountDocNo() {
		return accountDocNo;
	}

	public void setAccountDocNo(String accountDocNo) {
		this.accountDocNo = accountDocNo;
	}
}
