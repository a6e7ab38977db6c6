package layout.bean.adc;

/** A record of bankbranch@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class BankbranchBean {
	private String bankCode = "";
	private String bankBranchCode = "";
	private String bankBranchName = "";
	private String engBranchName = "";
	private String branchCode = "";
	private String branchName = "";
	private String managerID = "";
	private String AM = "";
	private String employeeID = "";
	private String address = "";
	private String street = "";
	private String tumbon = "";
	private String amphur = "";
	private String province = "";
	private String zipCode = "";
	private String tel = "";
	private String mobilePhone = "";
	private String clearing = "";
	private String SME_id = "";
	private String SME_name = "";

	/** A blank bean. */
	public static BankbranchBean newInstance() {
		return new BankbranchBean();
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getBankBranchCode() {
		return bankBranchCode;
	}

	public void setBankBranchCode(String bankBranchCode) {
		this.bankBranchCode = bankBranchCode;
	}

	public String getBankBranchName() {
		return bankBranchName;
	}

	public void setBankBranchName(String bankBranchName) {
		this.bankBranchName = bankBranchName;
	}

	public String getEngBranchName() {
		return engBranchName;
	}

	public void setEngBranchName(String engBranchName) {
		this.engBranchName = engBranchName;
	}

	public String getBranchCode() {
		return branchCode;
	}

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public String getBranchName() {
		return branchName;
	}

	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}

	public String getManagerID() {
		return managerID;
	}

	public void setManagerID(String managerID) {
		this.managerID = managerID;
	}

	public String getAM() {
		return AM;
	}

	public void setAM(String AM) {
		this.AM = AM;
	}

	public String getEmployeeID() {
		return employeeID;
	}

	public void setEmployeeID(String employeeID) {
		this.employeeID = employeeID;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getStreet() {
		return street;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public String getTumbon() {
		return tumbon;
	}

	public void setTumbon(String tumbon) {
		this.tumbon = tumbon;
	}

	public String getAmphur() {
		return amphur;
	}

	public void setAmphur(String amphur) {
		this.amphur = amphur;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public String getClearing() {
		return clearing;
	}

	public void setClearing(String clearing) {
		this.clearing = clearing;
	}

	public String getSME_id() {
		return SME_id;
	}

	public void setSME_id(String SME_id) {
		this.SME_id = SME_id;
	}

	public String getSME_name() {
		return SME_name;
	}

	public void setSME_name(String SME_name) {
		this.SME_name = SME_name;
	}
}
