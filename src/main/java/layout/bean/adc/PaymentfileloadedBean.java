package layout.bean.adc;

import layout.bean.BeanRecord;

/** A record of paymentfileloaded@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class PaymentfileloadedBean implements java.io.Serializable {
	/** status of a row as loaded from the bank's payment file */
	public static final String STATUS_LOADED = "L";
	/** status of a row matched with its premium */
	public static final String STATUS_MATCHED = "M";

	private String loadID = "";
	private String seqNo = "";
	private String bankCode = "";
	private String status = "";
	private String date = "";
	private String matchedDate = "";
	private String matchedTime = "";
	private String approveloanID = "";
	private String payinTransID = "";
	private String originationReferenceNo = "";
	private String loanAccountNumber = "";
	private String cifNumber = "";
	private String cifNameTH = "";
	private String cifNameEN = "";
	private String customerType = "";
	private String sbuCodeCIF = "";
	private String sbuCodeFacility = "";
	private String productType = "";
	private String productCode = "";
	private String bundleCode = "";
	private String campaignCode = "";
	private String salesID = "";
	private String effectiveDate = "";
	private String facilityLimitAmount = "";
	private String drawDownAmount = "";
	private String lifeInsuranceAmount = "";

	/** A blank bean. */
	public static PaymentfileloadedBean newInstance() {
		return new PaymentfileloadedBean();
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

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getMatchedDate() {
		return matchedDate;
	}

	public void setMatchedDate(String matchedDate) {
		this.matchedDate = matchedDate;
	}

	public String getMatchedTime() {
		return matchedTime;
	}

	public void setMatchedTime(String matchedTime) {
		this.matchedTime = matchedTime;
	}

	public String getApproveloanID() {
		return approveloanID;
	}

	public void setApproveloanID(String approveloanID) {
		this.approveloanID = approveloanID;
	}

	public String getPayinTransID() {
		return payinTransID;
	}

	public void setPayinTransID(String payinTransID) {
		this.payinTransID = payinTransID;
	}

	public String getOriginationReferenceNo() {
		return originationReferenceNo;
	}

	public void setOriginationReferenceNo(String originationReferenceNo) {
		this.originationReferenceNo = originationReferenceNo;
	}

	public String getLoanAccountNumber() {
		return loanAccountNumber;
	}

	public void setLoanAccountNumber(String loanAccountNumber) {
		this.loanAccountNumber = loanAccountNumber;
	}

	public String getCifNumber() {
		return cifNumber;
	}

	public void setCifNumber(String cifNumber) {
		this.cifNumber = cifNumber;
	}

	public String getCifNameTH() {
		return cifNameTH;
	}

	public void setCifNameTH(String cifNameTH) {
		this.cifNameTH = cifNameTH;
	}

	public String getCifNameEN() {
		return cifNameEN;
	}

	public void setCifNameEN(String cifNameEN) {
		this.cifNameEN = cifNameEN;
	}

	public String getCustomerType() {
		return customerType;
	}

	public void setCustomerType(String customerType) {
		this.customerType = customerType;
	}

	public String getSbuCodeCIF() {
		return sbuCodeCIF;
	}

	public void setSbuCodeCIF(String sbuCodeCIF) {
		this.sbuCodeCIF = sbuCodeCIF;
	}

	public String getSbuCodeFacility() {
		return sbuCodeFacility;
	}

	public void setSbuCodeFacility(String sbuCodeFacility) {
		this.sbuCodeFacility = sbuCodeFacility;
	}

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getBundleCode() {
		return bundleCode;
	}

	public void setBundleCode(String bundleCode) {
		this.bundleCode = bundleCode;
	}

	public String getCampaignCode() {
		return campaignCode;
	}

	public void setCampaignCode(String campaignCode) {
		this.campaignCode = campaignCode;
	}

	public String getSalesID() {
		return salesID;
	}

	public void setSalesID(String salesID) {
		this.salesID = salesID;
	}

	public String getEffectiveDate() {
		return effectiveDate;
	}

	public void setEffectiveDate(String effectiveDate) {
		this.effectiveDate = effectiveDate;
	}

	public String getFacilityLimitAmount() {
		return facilityLimitAmount;
	}

	public void setFacilityLimitAmount(String facilityLimitAmount) {
		this.facilityLimitAmount = facilityLimitAmount;
	}

	public String getDrawDownAmount() {
		return drawDownAmount;
	}

	public void setDrawDownAmount(String drawDownAmount) {
		this.drawDownAmount = drawDownAmount;
	}

	public String getLifeInsuranceAmount() {
		return lifeInsuranceAmount;
	}

	public void setLifeInsuranceAmount(String lifeInsuranceAmount) {
		this.lifeInsuranceAmount = lifeInsuranceAmount;
	}

	/** Throws when a value does not fit its field of paymentfileloaded@adc. */
	public void validateFieldLength() throws Exception {
		BeanRecord.validate(this, "paymentfileloaded@adc");
	}
}
