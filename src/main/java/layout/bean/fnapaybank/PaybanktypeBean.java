package layout.bean.fnapaybank;

/** A record of paybanktype@fnapaybank as a bean: one String property a field (layout in masic/fnapaybank.schema). */
public class PaybanktypeBean {
	private String policyNo = "";
	private String rtype = "";
	private String bankCode = "";
	private String startDate = "";

	/** A blank bean. */
	public static PaybanktypeBean newInstance() {
		return new PaybanktypeBean();
	}

	public String getPolicyNo() {
		return policyNo;
	}

	public void setPolicyNo(String policyNo) {
		this.policyNo = policyNo;
	}

	public String getRtype() {
		return rtype;
	}

	public void setRtype(String rtype) {
		this.rtype = rtype;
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
}
