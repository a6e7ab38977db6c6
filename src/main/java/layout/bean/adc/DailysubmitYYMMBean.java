package layout.bean.adc;

/** A record of dailysubmit####@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class DailysubmitYYMMBean {
	private String date = "";
	private String bankCode = "";
	private String branchCode = "";
	private String planCode = "";
	private String smeCode = "";
	private String kseEmpID = "";
	private String case_ = "";
	private String premium = "";
	private String username = "";
	private String dateEdit = "";
	private String timeEdit = "";
	private String editBy = "";

	/** A blank bean. */
	public static DailysubmitYYMMBean newInstance() {
		return new DailysubmitYYMMBean();
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getBranchCode() {
		return branchCode;
	}

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public String getPlanCode() {
		return planCode;
	}

	public void setPlanCode(String planCode) {
		this.planCode = planCode;
	}

	public String getSmeCode() {
		return smeCode;
	}

	public void setSmeCode(String smeCode) {
		this.smeCode = smeCode;
	}

	public String getKseEmpID() {
		return kseEmpID;
	}

	public void setKseEmpID(String kseEmpID) {
		this.kseEmpID = kseEmpID;
	}

	public String getCase() {
		return case_;
	}

	public void setCase(String case_) {
		this.case_ = case_;
	}

	public String getPremium() {
		return premium;
	}

	public void setPremium(String premium) {
		this.premium = premium;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getDateEdit() {
		return dateEdit;
	}

	public void setDateEdit(String dateEdit) {
		this.dateEdit = dateEdit;
	}

	public String getTimeEdit() {
		return timeEdit;
	}

	public void setTimeEdit(String timeEdit) {
		this.timeEdit = timeEdit;
	}

	public String getEditBy() {
		return editBy;
	}

	public void setEditBy(String editBy) {
		this.editBy = editBy;
	}
}
