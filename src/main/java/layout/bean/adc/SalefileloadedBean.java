package layout.bean.adc;

/** A record of salefileloaded@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class SalefileloadedBean implements java.io.Serializable {
	private String loadID = "";
	private String seqNo = "";
	private String tempPolicyNo = "";
	private String policyNo = "";
	private String insurerAppNo = "";
	private String recordStatus = "";
	private String status = "";
	private String cancelOrErrorMessage = "";
	private String appDate = "";
	private String effectiveDate = "";
	private String expireDate = "";
	private String refundDate = "";
	private String ICCode = "";
	private String productCode = "";
	private String planCode = "";
	private String mode = "";
	private String title = "";
	private String customerNameTH = "";
	private String sex = "";
	private String idCardNo = "";
	private String birthdate = "";
	private String age = "";
	private String address1 = "";
	private String address2 = "";
	private String tumbon = "";
	private String district = "";
	private String province = "";
	private String zipCode = "";
	private String homeTel = "";
	private String homeExt = "";
	private String homePin = "";
	private String mobileTel = "";
	private String mobilePin = "";
	private String premium = "";
	private String totalPemium = "";
	private String anp = "";
	private String vat = "";
	private String stamp = "";
	private String commission = "";
	private String reference = "";
	private String reference1 = "";
	private String reference3 = "";

	/** A blank bean. */
	public static SalefileloadedBean newInstance() {
		return new SalefileloadedBean();
	}

	public String getLoadID() {
		return loadID;
	}

	public void setLoadID(String loadID) {
		this.loadID = loadID;
	}

	public String getSeqNo() {
		return seqNo;
	}

	public void setSeqNo(String seqNo) {
		this.seqNo = seqNo;
	}

	public String getTempPolicyNo() {
		return tempPolicyNo;
	}

	public void setTempPolicyNo(String tempPolicyNo) {
		this.tempPolicyNo = tempPolicyNo;
	}

	public String getPolicyNo() {
		return policyNo;
	}

	public void setPolicyNo(String policyNo) {
		this.policyNo = policyNo;
	}

	public String getInsurerAppNo() {
		return insurerAppNo;
	}

	public void setInsurerAppNo(String insurerAppNo) {
		this.insurerAppNo = insurerAppNo;
	}

	public String getRecordStatus() {
		return recordStatus;
	}

	public void setRecordStatus(String recordStatus) {
		this.recordStatus = recordStatus;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getCancelOrErrorMessage() {
		return cancelOrErrorMessage;
	}

	public void setCancelOrErrorMessage(String cancelOrErrorMessage) {
		this.cancelOrErrorMessage = cancelOrErrorMessage;
	}

	public String getAppDate() {
		return appDate;
	}

	public void setAppDate(String appDate) {
		this.appDate = appDate;
	}

	public String getEffectiveDate() {
		return effectiveDate;
	}

	public void setEffectiveDate(String effectiveDate) {
		this.effectiveDate = effectiveDate;
	}

	public String getExpireDate() {
		return expireDate;
	}

	public void setExpireDate(String expireDate) {
		this.expireDate = expireDate;
	}

	public String getRefundDate() {
		return refundDate;
	}

	public void setRefundDate(String refundDate) {
		this.refundDate = refundDate;
	}

	public String getICCode() {
		return ICCode;
	}

	public void setICCode(String ICCode) {
		this.ICCode = ICCode;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getPlanCode() {
		return planCode;
	}

	public void setPlanCode(String planCode) {
		this.planCode = planCode;
	}

	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCustomerNameTH() {
		return customerNameTH;
	}

	public void setCustomerNameTH(String customerNameTH) {
		this.customerNameTH = customerNameTH;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getIdCardNo() {
		return idCardNo;
	}

	public void setIdCardNo(String idCardNo) {
		this.idCardNo = idCardNo;
	}

	public String getBirthdate() {
		return birthdate;
	}

	public void setBirthdate(String birthdate) {
		this.birthdate = birthdate;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getAddress1() {
		return address1;
	}

	public void setAddress1(String address1) {
		this.address1 = address1;
	}

	public String getAddress2() {
		return address2;
	}

	public void setAddress2(String address2) {
		this.address2 = address2;
	}

	public String getTumbon() {
		return tumbon;
	}

	public void setTumbon(String tumbon) {
		this.tumbon = tumbon;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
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

	public String getHomeTel() {
		return homeTel;
	}

	public void setHomeTel(String homeTel) {
		this.homeTel = homeTel;
	}

	public String getHomeExt() {
		return homeExt;
	}

	public void setHomeExt(String homeExt) {
		this.homeExt = homeExt;
	}

	public String getHomePin() {
		return homePin;
	}

	public void setHomePin(String homePin) {
		this.homePin = homePin;
	}

	public String getMobileTel() {
		return mobileTel;
	}

	public void setMobileTel(String mobileTel) {
		this.mobileTel = mobileTel;
	}

	public String getMobilePin() {
		return mobilePin;
	}

	public void setMobilePin(String mobilePin) {
		this.mobilePin = mobilePin;
	}

	public String getPremium() {
		return premium;
	}

	public void setPremium(String premium) {
		this.premium = premium;
	}

	public String getTotalPemium() {
		return totalPemium;
	}

	public void setTotalPemium(String totalPemium) {
		this.totalPemium = totalPemium;
	}

	public String getAnp() {
		return anp;
	}

	public void setAnp(String anp) {
		this.anp = anp;
	}

	public String getVat() {
		return vat;
	}

	public void setVat(String vat) {
		this.vat = vat;
	}

	public String getStamp() {
		return stamp;
	}

	public void setStamp(String stamp) {
		this.stamp = stamp;
	}

	public String getCommission() {
		return commission;
	}

	public void setCommission(String commission) {
		this.commission = commission;
	}

	public String getReference() {
		return reference;
	}

	public void setReference(String reference) {
		this.reference = reference;
	}

	public String getReference1() {
		return reference1;
	}

	public void setReference1(String reference1) {
		this.reference1 = reference1;
	}

	public String getReference3() {
		return reference3;
	}

	public void setReference3(String reference3) {
		this.reference3 = reference3;
	}
}
