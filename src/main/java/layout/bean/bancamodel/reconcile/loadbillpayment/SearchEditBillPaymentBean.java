package layout.bean.bancamodel.reconcile.loadbillpayment;

import java.io.Serializable;

/**
 * Searches bill payments to edit, by pay date ("SEARCH_BY_PAYDATE").
 */
public class SearchEditBillPaymentBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String method = "";
	private String tlBranch = "";
	private String bankCode = "";
	private String startPayDate = "";
	private String endPayDate = "";
	private String planType = "";

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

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

	public String getStartPayDate() {
		return startPayDate;
	}

	public void setStartPayDate(String startPayDate) {
		this.startPayDate = startPayDate;
	}

	public String getEndPayDate() {
		return endPayDate;
	}

	public void setEndPayDate(String endPayDate) {
		this.endPayDate = endPayDate;
	}

	public String getPlanType() {
		return planType;
	}

	public void setPlanType(String planType) {
		this.planType = planType;
	}
}
