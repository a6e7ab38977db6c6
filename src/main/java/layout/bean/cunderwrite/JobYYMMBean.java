package layout.bean.cunderwrite;

/**
 * A record of the files job + yymm of cunderwrite (job5501@cunderwrite, ...) as a bean: one
 * String property a field (layout in masic/cunderwrite.schema).
 */
public class JobYYMMBean {
	private String applicationNo = "";
	private String seqNo = "";
	private String processNo = "";
	private String status = "";
	private String sendDate = "";
	private String psReceiveDate = "";
	private String returnDate = "";
	private String remark = "";
	private String reserve = "";
	private String tempPolicyNo = "";
	private String tempPolicyNoCP = "";
	private String loanContractNo = "";
	private String sum = "";
	private String phoneNo = "";
	private String extension = "";

	/** A blank bean. */
	public static JobYYMMBean newInstance() {
		return new JobYYMMBean();
	}

	public String getApplicationNo() {
		return applicationNo;
	}

	public void setApplicationNo(String applicationNo) {
		this.applicationNo = applicationNo;
	}

	public String getSeqNo() {
		return seqNo;
	}

	public void setSeqNo(String seqNo) {
		this.seqNo = seqNo;
	}

	public String getProcessNo() {
		return processNo;
	}

	public void setProcessNo(String processNo) {
		this.processNo = processNo;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getSendDate() {
		return sendDate;
	}

	public void setSendDate(String sendDate) {
		this.sendDate = sendDate;
	}

	public String getPsReceiveDate() {
		return psReceiveDate;
	}

	public void setPsReceiveDate(String psReceiveDate) {
		this.psReceiveDate = psReceiveDate;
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

	public String getReserve() {
		return reserve;
	}

	public void setReserve(String reserve) {
		this.reserve = reserve;
	}

	public String getTempPolicyNo() {
		return tempPolicyNo;
	}

	public void setTempPolicyNo(String tempPolicyNo) {
		this.tempPolicyNo = tempPolicyNo;
	}

	public String getTempPolicyNoCP() {
		return tempPolicyNoCP;
	}

	public void setTempPolicyNoCP(String tempPolicyNoCP) {
		this.tempPolicyNoCP = tempPolicyNoCP;
	}

	public String getLoanContractNo() {
		return loanContractNo;
	}

	public void setLoanContractNo(String loanContractNo) {
		this.loanContractNo = loanContractNo;
	}

	public String getSum() {
		return sum;
	}

	public void setSum(String sum) {
		this.sum = sum;
	}

	public String getPhoneNo() {
		return phoneNo;
	}

	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}
}
