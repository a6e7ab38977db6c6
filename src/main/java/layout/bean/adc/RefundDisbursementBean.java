package layout.bean.adc;

/** A record of refundDisbursement@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class RefundDisbursementBean {
	private String refundID = "";
	private String sequence = "";
	private String refundMethod = "";
	private String amount = "";
	private String refundDate = "";
	private String accountFlag = "";
	private String accountDocNo = "";
	private String accountDocDate = "";
	private String accountDocType = "";
	private String lastModifyDate = "";
	private String lastModifyUser = "";

	/** A blank bean. */
	public static RefundDisbursementBean newInstance() {
		return new RefundDisbursementBean();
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

	public String getRefundMethod() {
		return refundMethod;
	}

	public void setRefundMethod(String refundMethod) {
		this.refundMethod = refundMethod;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getRefundDate() {
		return refundDate;
	}

	public void setRefundDate(String refundDate) {
		this.refundDate = refundDate;
	}

	public String getAccountFlag() {
		return accountFlag;
	}

	public void setAccountFlag(String accountFlag) {
		this.accountFlag = accountFlag;
	}

	public String getAccountDocNo() {
		return accountDocNo;
	}

	public void setAccountDocNo(String accountDocNo) {
		this.accountDocNo = accountDocNo;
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

	public String getLastModifyDate() {
		return lastModifyDate;
	}

	public void setLastModifyDate(String lastModifyDate) {
		this.lastModifyDate = lastModifyDate;
	}

	public String getLastModifyUser() {
		return lastModifyUser;
	}

	public void setLastModifyUser(String lastModifyUser) {
		this.lastModifyUser = lastModifyUser;
	}
}
