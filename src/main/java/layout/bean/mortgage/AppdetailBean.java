package layout.bean.mortgage;

/** A record of appdetail@mortgage as a bean: one String property a field (layout in masic/mortgage.schema). */
public class AppdetailBean {
	private String month = "";
	private String policyNo = "";
	private String appNo = "";
	private String idNo = "";
	private String national1 = "";
	private String national2 = "";
	private String occupation = "";
	private String loanAcc1 = "";
	private String loanAcc2 = "";
	private String interest = "";
	private String carType = "";
	private String loanMonth = "";
	private String remark1 = "";
	private String remark2 = "";
	private String smi = "";
	private String familyType = "";
	private String option = "";
	private String mortgageDate = "";

	/** A blank bean. */
	public static AppdetailBean newInstance() {
		return new AppdetailBean();
	}

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public String getPolicyNo() {
		return policyNo;
	}

	public void setPolicyNo(String policyNo) {
		this.policyNo = policyNo;
	}

	public String getAppNo() {
		return appNo;
	}

	public void setAppNo(String appNo) {
		this.appNo = appNo;
	}

	public String getIdNo() {
		return idNo;
	}

	public void setIdNo(String idNo) {
		this.idNo = idNo;
	}

	public String getNational1() {
		return national1;
	}

	public void setNational1(String national1) {
		this.national1 = national1;
	}

	public String getNational2() {
		return national2;
	}

	public void setNational2(String national2) {
		this.national2 = national2;
	}

	public String getOccupation() {
		return occupation;
	}

	public void setOccupation(String occupation) {
		this.occupation = occupation;
	}

	public String getLoanAcc1() {
		return loanAcc1;
	}

	public void setLoanAcc1(String loanAcc1) {
		this.loanAcc1 = loanAcc1;
	}

	public String getLoanAcc2() {
		return loanAcc2;
	}

	public void setLoanAcc2(String loanAcc2) {
		this.loanAcc2 = loanAcc2;
	}

	public String getInterest() {
		return interest;
	}

	public void setInterest(String interest) {
		this.interest = interest;
	}

	public String getCarType() {
		return carType;
	}

	public void setCarType(String carType) {
		this.carType = carType;
	}

	public String getLoanMonth() {
		return loanMonth;
	}

	public void setLoanMonth(String loanMonth) {
		this.loanMonth = loanMonth;
	}

	public String getRemark1() {
		return remark1;
	}

	public void setRemark1(String remark1) {
		this.remark1 = remark1;
	}

	public String getRemark2() {
		return remark2;
	}

	public void setRemark2(String remark2) {
		this.remark2 = remark2;
	}

	public String getSmi() {
		return smi;
	}

	public void setSmi(String smi) {
		this.smi = smi;
	}

	public String getFamilyType() {
		return familyType;
	}

	public void setFamilyType(String familyType) {
		this.familyType = familyType;
	}

	public String getOption() {
		return option;
	}

	public void setOption(String option) {
		this.option = option;
	}

	public String getMortgageDate() {
		return mortgageDate;
	}

	public void setMortgageDate(String mortgageDate) {
		this.mortgageDate = mortgageDate;
	}
}
