package layout.bean.cbranch.bpc;

/** A record of dsubmit@cbranch as a bean: one String property a field (layout in masic/cbranch.schema). */
public class DsubmitBean implements java.io.Serializable {
	private String submitNo = "";
	private String sequenceRpno = "";
	private String tempPolicyNo = "";
	private String payPeriod = "";
	private String rpNo = "";
	private String referenceNo = "";
	private String reference = "";
	private String applicationNo = "";
	private String yymm = "";
	private String planCode = "";
	private String typeOfPolicy = "";
	private String mode = "";
	private String premium = "";
	private String extraPrem = "";
	private String benefitType = "";
	private String currentStatus = "";
	private String originalStatus = "";
	private String adjustStatus = "";
	private String adjustDate = "";
	private String premiumFlag = "";
	private String payStatus = "";
	private String saleBenefit = "";
	private String paymentType = "";
	private String paymentID = "";
	private String submitLinker = "";
	private String updateFlag = "";
	private String sameYMForBP = "";
	private String unpaidCommStatus = "";
	private String accountPremFlag = "";
	private String accruFlag = "";
	private String policyDate = "";
	private String sysDate = "";
	private String sysTime = "";
	private String payDate = "";
	private String performanceYYMM = "";
	private String submitBranch = "";
	private String forBranch = "";
	private String ownerSalesID = "";
	private String ownerDepositNo = "";
	private String supervisorSalesID = "";
	private String supervisorDepositNo = "";
	private String salesID = "";
	private String userID = "";
	private String denyPolicy = "";

	/** A blank bean. */
	public static DsubmitBean newInstance() {
		return new DsubmitBean();
	}

	public String getSubmitNo() {
		return submitNo;
	}

	public void setSubmitNo(String submitNo) {
		this.submitNo = submitNo;
	}

	public String getSequenceRpno() {
		return sequenceRpno;
	}

	public void setSequenceRpno(String sequenceRpno) {
		this.sequenceRpno = sequenceRpno;
	}

	public String getTempPolicyNo() {
		return tempPolicyNo;
	}

	public void setTempPolicyNo(String tempPolicyNo) {
		this.tempPolicyNo = tempPolicyNo;
	}

	public String getPayPeriod() {
		return payPeriod;
	}

	public void setPayPeriod(String payPeriod) {
		this.payPeriod = payPeriod;
	}

	public String getRpNo() {
		return rpNo;
	}

	public void setRpNo(String rpNo) {
		this.rpNo = rpNo;
	}

	public String getReferenceNo() {
		return referenceNo;
	}

	public void setReferenceNo(String referenceNo) {
		this.referenceNo = referenceNo;
	}

	public String getReference() {
		return reference;
	}

	public void setReference(String reference) {
		this.reference = reference;
	}

	public String getApplicationNo() {
		return applicationNo;
	}

	public void setApplicationNo(String applicationNo) {
		this.applicationNo = applicationNo;
	}

	public String getYymm() {
		return yymm;
	}

	public void setYymm(String yymm) {
		this.yymm = yymm;
	}

	public String getPlanCode() {
		return planCode;
	}

	public void setPlanCode(String planCode) {
		this.planCode = planCode;
	}

	public String getTypeOfPolicy() {
		return typeOfPolicy;
	}

	public void setTypeOfPolicy(String typeOfPolicy) {
		this.typeOfPolicy = typeOfPolicy;
	}

	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public String getPremium() {
		return premium;
	}

	public void setPremium(String premium) {
		this.premium = premium;
	}

	public String getExtraPrem() {
		return extraPrem;
	}

	public void setExtraPrem(String extraPrem) {
		this.extraPrem = extraPrem;
	}

	public String getBenefitType() {
		return benefitType;
	}

	public void setBenefitType(String benefitType) {
		this.benefitType = benefitType;
	}

	public String getCurrentStatus() {
		return currentStatus;
	}

	public void setCurrentStatus(String currentStatus) {
		this.currentStatus = currentStatus;
	}

	public String getOriginalStatus() {
		return originalStatus;
	}

	public void setOriginalStatus(String originalStatus) {
		this.originalStatus = originalStatus;
	}

	public String getAdjustStatus() {
		return adjustStatus;
	}

	public void setAdjustStatus(String adjustStatus) {
		this.adjustStatus = adjustStatus;
	}

	public String getAdjustDate() {
		return adjustDate;
	}

	public void setAdjustDate(String adjustDate) {
		this.adjustDate = adjustDate;
	}

	public String getPremiumFlag() {
		return premiumFlag;
	}

	public void setPremiumFlag(String premiumFlag) {
		this.premiumFlag = premiumFlag;
	}

	public String getPayStatus() {
		return payStatus;
	}

	public void setPayStatus(String payStatus) {
		this.payStatus = payStatus;
	}

	public String getSaleBenefit() {
		return saleBenefit;
	}

	public void setSaleBenefit(String saleBenefit) {
		this.saleBenefit = saleBenefit;
	}

	public String getPaymentType() {
		return paymentType;
	}

	public void setPaymentType(String paymentType) {
		this.paymentType = paymentType;
	}

	public String getPaymentID() {
		return paymentID;
	}

	public void setPaymentID(String paymentID) {
		this.paymentID = paymentID;
	}

	public String getSubmitLinker() {
		return submitLinker;
	}

	public void setSubmitLinker(String submitLinker) {
		this.submitLinker = submitLinker;
	}

	public String getUpdateFlag() {
		return updateFlag;
	}

	public void setUpdateFlag(String updateFlag) {
		this.updateFlag = updateFlag;
	}

	public String getSameYMForBP() {
		return sameYMForBP;
	}

	public void setSameYMForBP(String sameYMForBP) {
		this.sameYMForBP = sameYMForBP;
	}

	public String getUnpaidCommStatus() {
		return unpaidCommStatus;
	}

	public void setUnpaidCommStatus(String unpaidCommStatus) {
		this.unpaidCommStatus = unpaidCommStatus;
	}

	public String getAccountPremFlag() {
		return accountPremFlag;
	}

	public void setAccountPremFlag(String accountPremFlag) {
		this.accountPremFlag = accountPremFlag;
	}

	public String getAccruFlag() {
		return accruFlag;
	}

	public void setAccruFlag(String accruFlag) {
		this.accruFlag = accruFlag;
	}

	public String getPolicyDate() {
		return policyDate;
	}

	public void setPolicyDate(String policyDate) {
		this.policyDate = policyDate;
	}

	public String getSysDate() {
		return sysDate;
	}

	public void setSysDate(String sysDate) {
		this.sysDate = sysDate;
	}

	public String getSysTime() {
		return sysTime;
	}

	public void setSysTime(String sysTime) {
		this.sysTime = sysTime;
	}

	public String getPayDate() {
		return payDate;
	}

	public void setPayDate(String payDate) {
		this.payDate = payDate;
	}

	public String getPerformanceYYMM() {
		return performanceYYMM;
	}

	public void setPerformanceYYMM(String performanceYYMM) {
		this.performanceYYMM = performanceYYMM;
	}

	public String getSubmitBranch() {
		return submitBranch;
	}

	public void setSubmitBranch(String submitBranch) {
		this.submitBranch = submitBranch;
	}

	public String getForBranch() {
		return forBranch;
	}

	public void setForBranch(String forBranch) {
		this.forBranch = forBranch;
	}

	public String getOwnerSalesID() {
		return ownerSalesID;
	}

	public void setOwnerSalesID(String ownerSalesID) {
		this.ownerSalesID = ownerSalesID;
	}

	public String getOwnerDepositNo() {
		return ownerDepositNo;
	}

	public void setOwnerDepositNo(String ownerDepositNo) {
		this.ownerDepositNo = ownerDepositNo;
	}

	public String getSupervisorSalesID() {
		return supervisorSalesID;
	}

	public void setSupervisorSalesID(String supervisorSalesID) {
		this.supervisorSalesID = supervisorSalesID;
	}

	public String getSupervisorDepositNo() {
		return supervisorDepositNo;
	}

	public void setSupervisorDepositNo(String supervisorDepositNo) {
		this.supervisorDepositNo = supervisorDepositNo;
	}

	public String getSalesID() {
		return salesID;
	}

	public void setSalesID(String salesID) {
		this.salesID = salesID;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getDenyPolicy() {
		return denyPolicy;
	}

	public void setDenyPolicy(String denyPolicy) {
		this.denyPolicy = denyPolicy;
	}
}
