package layout.bean.fnapaybank;

/** A record of viaaccount@fnapaybank as a bean: one String property a field (layout in masic/fnapaybank.schema). */
public class ViaaccountBean {
	private String policyNo = "";
	private String bankCode = "";
	private String accountNo = "";
	private String accountName = "";
	private String status = "";
	private String statusDate = "";
	private String premium = "";

	/** A blank bean. */
	public static ViaaccountBean newInstance() {
		return new ViaaccountBean();
	}

	public String getPolicyNo() {
		return policyNo;
	}

	public void setPolicyNo(String policyNo) {
		this.policyNo = policyNo;
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getAccountNo() {
		return accountNo;
	}

	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatusDate() {
		return statusDate;
	}

	public void setStatusDate(String statusDate) {
		this.statusDate = statusDate;
	}

	public String getPremium() {
		return premium;
	}

	public void setPremium(String premium) {
		this.premium = premium;
	}
}
