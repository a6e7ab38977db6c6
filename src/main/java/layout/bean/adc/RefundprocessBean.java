package layout.bean.adc;

/** A record of refundprocess@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class RefundprocessBean {
	private String refundTransID = "";
	private String jobSeqNo = "";
	private String processID = "";
	private String employeeID = "";
	private String sendDate = "";
	private String receiveDate = "";
	private String returnDate = "";
	private String remark = "";

	/** A blank bean. */
	public static RefundprocessBean newInstance() {
		return new RefundprocessBean();
	}

	public String getRefundTransID() {
		return refundTransID;
	}

	public void setRefundTransID(String refundTransID) {
		this.refundTransID = refundTransID;
	}

	public String getJobSeqNo() {
		return jobSeqNo;
	}

	public void setJobSeqNo(String jobSeqNo) {
		this.jobSeqNo = jobSeqNo;
	}

	public String getProcessID() {
		return processID;
	}

	public void setProcessID(String processID) {
		this.processID = processID;
	}

	public String getEmployeeID() {
		return employeeID;
	}

	public void setEmployeeID(String employeeID) {
		this.employeeID = employeeID;
	}

	public String getSendDate() {
		return sendDate;
	}

	public void setSendDate(String sendDate) {
		this.sendDate = sendDate;
	}

	public String getReceiveDate() {
		return receiveDate;
	}

	public void setReceiveDate(String receiveDate) {
		this.receiveDate = receiveDate;
	}

	public String getReturnDate() {
		return returnDate;
	}

	public void setReturnDate(String returnDate) {
		this.returnDate = returnDate;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
