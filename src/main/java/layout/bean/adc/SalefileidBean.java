package layout.bean.adc;

/** A record of salefileid@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class SalefileidBean {
	private String branchTL = "";
	private String bankCode = "";
	private String loadID = "";
	private String loadDate = "";

	/** A blank bean. */
	public static SalefileidBean newInstance() {
		return new SalefileidBean();
	}

	public String getBranchTL() {
		return branchTL;
	}

	public void setBranchTL(String branchTL) {
		this.branchTL = branchTL;
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getLoadID() {
		return loadID;
	}

	public void setLoadID(String loadID) {
		this.loadID = loadID;
	}

	public String getLoadDate() {
		return loadDate;
	}

	public void setLoadDate(String loadDate) {
		this.loadDate = loadDate;
	}
}
