package layout.bean.cimb;

/**
 * A record of nbapplication@cimb as a bean: one String property a field (layout in
 * masic/cimb.schema). The field class is the property jclass (getClass is Object's).
 */
public class NbapplicationBean implements java.io.Serializable {
	private String tempPolicyNo = "";
	private String tempRpNo = "";
	private String yymm = "";
	private String applicationNo = "";
	private String applicationStatus = "";
	private String caseOwnerBranch = "";
	private String recorderBranch = "";
	private String cardType = "";
	private String submitType = "";
	private String originSalesID = "";
	private String salesID = "";
	private String tabianLapseFlag = "";
	private String payDate = "";
	private String recordDate = "";
	private String effectiveDate = "";
	private String mode = "";
	private String occupationType = "";
	private String occupationCode = "";
	private String jclass = "";
	private String medical = "";
	private String hivFlag = "";
	private String hivLocation1 = "";
	private String hivLocation2 = "";
	private String hivLocation3 = "";
	private String hivLocation4 = "";
	private String firstPay = "";
	private String totalPremium = "";
	private String approveLocation = "";
	private String licenseNo = "";
	private String salesName = "";
	private String policyNo = "";
	private String policyDate = "";
	private String userID = "";
	private String benefitRate = "";
	private String planCode = "";

	/** A blank bean. */
	public static NbapplicationBean newInstance() {
		return new NbapplicationBean();
	}

	public String getTempPolicyNo() {
		return tempPolicyNo;
	}

	public void setTempPolicyNo(String tempPolicyNo) {
		this.tempPolicyNo = tempPolicyNo;
	}

	public String getTempRpNo() {
		return tempRpNo;
	}

	public void setTempRpNo(String tempRpNo) {
		this.tempRpNo = tempRpNo;
	}

	public String getYymm() {
		return yymm;
	}

	public void setYymm(String yymm) {
		this.yymm = yymm;
	}

	public String getApplicationNo() {
		return applicationNo;
	}

	public void setApplicationNo(String applicationNo) {
		this.applicationNo = applicationNo;
	}

	public String getApplicationStatus() {
		return applicationStatus;
	}

	public void setApplicationStatus(String applicationStatus) {
		this.applicationStatus = applicationStatus;
	}

	public String getCaseOwnerBranch() {
		return caseOwnerBranch;
	}

	public void setCaseOwnerBranch(String caseOwnerBranch) {
		this.caseOwnerBranch = caseOwnerBranch;
	}

	public String getRecorderBranch() {
		return recorderBranch;
	}

	public void setRecorderBranch(String recorderBranch) {
		this.recorderBranch = recorderBranch;
	}

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public String getSubmitType() {
		return submitType;
	}

	public void setSubmitType(String submitType) {
		this.submitType = submitType;
	}

	public String getOriginSalesID() {
		return originSalesID;
	}

	public void setOriginSalesID(String originSalesID) {
		this.originSalesID = originSalesID;
	}

	public String getSalesID() {
		return salesID;
	}

	public void setSalesID(String salesID) {
		this.salesID = salesID;
	}

	public String getTabianLapseFlag() {
		return tabianLapseFlag;
	}

	public void setTabianLapseFlag(String tabianLapseFlag) {
		this.tabianLapseFlag = tabianLapseFlag;
	}

	public String getPayDate() {
		return payDate;
	}

	public void setPayDate(String payDate) {
		this.payDate = payDate;
	}

	public String getRecordDate() {
		return recordDate;
	}

	public void setRecordDate(String recordDate) {
		this.recordDate = recordDate;
	}

	public String getEffectiveDate() {
		return effectiveDate;
	}

	public void setEffectiveDate(String effectiveDate) {
		this.effectiveDate = effectiveDate;
	}

	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public String getOccupationType() {
		return occupationType;
	}

	public void setOccupationType(String occupationType) {
		this.occupationType = occupationType;
	}

	public String getOccupationCode() {
		return occupationCode;
	}

	public void setOccupationCode(String occupationCode) {
		this.occupationCode = occupationCode;
	}

	public String getJclass() {
		return jclass;
	}

	public void setJclass(String jclass) {
		this.jclass = jclass;
	}

	public String getMedical() {
		return medical;
	}

	public void setMedical(String medical) {
		this.medical = medical;
	}

	public String getHivFlag() {
		return hivFlag;
	}

	public void setHivFlag(String hivFlag) {
		this.hivFlag = hivFlag;
	}

	public String getHivLocation1() {
		return hivLocation1;
	}

	public void setHivLocation1(String hivLocation1) {
		this.hivLocation1 = hivLocation1;
	}

	public String getHivLocation2() {
		return hivLocation2;
	}

	public void setHivLocation2(String hivLocation2) {
		this.hivLocation2 = hivLocation2;
	}

	public String getHivLocation3() {
		return hivLocation3;
	}

	public void setHivLocation3(String hivLocation3) {
		this.hivLocation3 = hivLocation3;
	}

	public String getHivLocation4() {
		return hivLocation4;
	}

	public void setHivLocation4(String hivLocation4) {
		this.hivLocation4 = hivLocation4;
	}

	public String getFirstPay() {
		return firstPay;
	}

	public void setFirstPay(String firstPay) {
		this.firstPay = firstPay;
	}

	public String getTotalPremium() {
		return totalPremium;
	}

	public void setTotalPremium(String totalPremium) {
		this.totalPremium = totalPremium;
	}

	public String getApproveLocation() {
		return approveLocation;
	}

	public void setApproveLocation(String approveLocation) {
		this.approveLocation = approveLocation;
	}

	public String getLicenseNo() {
		return licenseNo;
	}

	public void setLicenseNo(String licenseNo) {
		this.licenseNo = licenseNo;
	}

	public String getSalesName() {
		return salesName;
	}

	public void setSalesName(String salesName) {
		this.salesName = salesName;
	}

	public String getPolicyNo() {
		return policyNo;
	}

	public void setPolicyNo(String policyNo) {
		this.policyNo = policyNo;
	}

	public String getPolicyDate() {
		return policyDate;
	}

	public void setPolicyDate(String policyDate) {
		this.policyDate = policyDate;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getBenefitRate() {
		return benefitRate;
	}

	public void setBenefitRate(String benefitRate) {
		this.benefitRate = benefitRate;
	}

	public String getPlanCode() {
		return planCode;
	}

	public void setPlanCode(String planCode) {
		this.planCode = planCode;
	}
}
