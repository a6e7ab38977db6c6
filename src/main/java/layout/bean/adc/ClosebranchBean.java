package layout.bean.adc;

/** A record of closebranch@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class ClosebranchBean {
	private String bankCode = "";
	private String branchCodeClose = "";
	private String branchCodeTrans = "";
	private String currentBrnTrans = "";
	private String transferDate = "";

	/** A blank bean. */
	public static ClosebranchBean newInstance() {
		return new ClosebranchBean();
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getBranchCodeClose() {
		return branchCodeClose;
	}

	public void setBranchCodeClose(String branchCodeClose) {
		this.branchCodeClose = branchCodeClose;
	}

	public String getBranchCodeTrans() {
		return branchCodeTrans;
	}

	public void setBranchCodeTrans(String branchCodeTrans) {
		this.branchCodeTrans = branchCodeTrans;
	}

	public String getCurrentBrnTrans() {
		return currentBrnTrans;
	}

	public void setCurrentBrnTrans(String currentBrnTrans) {
		this.currentBrnTrans = currentBrnTrans;
	}

	public String getTransferDate() {
		return transferDate;
	}

	public void setTransferDate(String transferDate) {
		this.transferDate = transferDate;
	}
}
