package layout.bean.bancamodel.reconcile.tempreceipt;

import java.io.Serializable;

/**
 * Searches temporary receipts to print by date.
 */
public class SearchTemporaryReceiptPrintingBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String tlBranch = "";
	private String bankCode = "";
	private String startDate = "";
	private String endDate = "";

	public String getTlBranch() {
		return tlBranch;
	}

	public void setTlBranch(String tlBranch) {
		this.tlBranch = tlBranch;
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
}
