package layout.bean.adc;

/** A record of rawfilerecord@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class RawfilerecordBean {
	private String bankCode = "";
	private String month = "";
	private String loanContractNo = "";
	private String processNo = "";
	private String dataStatus = "";

	/** A blank bean. */
	public static RawfilerecordBean newInstance() {
		return new RawfilerecordBean();
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public String getLoanContractNo() {
		return loanContractNo;
	}

	public void setLoanContractNo(String loanContractNo) {
		this.loanContractNo = loanContractNo;
	}

	public String getProcessNo() {
		return processNo;
	}

	public void setProcessNo(String processNo) {
		this.processNo = processNo;
	}

	public String getDataStatus() {
		return dataStatus;
	}

	public void setDataStatus(String dataStatus) {
		this.dataStatus = dataStatus;
	}
}
