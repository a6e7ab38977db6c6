package layout.bean.fnapaybank;

/** A record of viacreditA@fnapaybank or viacreditB@fnapaybank as a bean: one String property a field (layout in masic/fnapaybank.schema). */
public class ViacreditBean {
	private String policyNo = "";
	private String bankCode = "";
	private String creditNo = "";
	private String expireDate = "";
	private String ownerName = "";
	private String status = "";
	private String statusDate = "";
	private String premium = "";

	/** A blank bean. */
	public static ViacreditBean newInstance() {
		return new ViacreditBean();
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

	public String getCreditNo() {
		return creditNo;
	}

	public void setCreditNo(String creditNo) {
		this.creditNo = creditNo;
	}

	public String getExpireDate() {
		return expireDate;
	}

	public void setExpireDate(String expireDate) {
		this.expireDate = expireDate;
	}

	public String getOwnerName() {
		return ownerName;
	}

	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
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
