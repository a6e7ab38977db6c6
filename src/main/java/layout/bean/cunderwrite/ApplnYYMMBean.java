package layout.bean.cunderwrite;

/**
 * A record of the files appln + yymm of cunderwrite (appln5501@cunderwrite, ...) as a bean: one
 * String property a field (layout in masic/cunderwrite.schema).
 */
public class ApplnYYMMBean implements java.io.Serializable {
	private String applicationNo = "";
	private String tempPolicyNo = "";
	private String policyNo = "";
	private String yymm = "";
	private String planCode = "";
	private String branch = "";
	private String agent = "";
	private String saleName = "";
	private String preName = "";
	private String firstName = "";
	private String lastName = "";
	private String sex = "";
	private String birthDate = "";
	private String cardType = "";
	private String idNo = "";
	private String insureAge = "";
	private String insureYear = "";
	private String payYear = "";
	private String mode = "";
	private String occCode = "";
	private String occupationType = "";
	private String medical = "";
	private String hivFlag = "";
	private String attachment = "";
	private String lifeSum = "";
	private String totalSum = "";
	private String lifePremium = "";
	private String totalPrem = "";
	private String totalPaid = "";
	private String firstPay = "";
	private String effectiveDate = "";
	private String policyDate = "";
	private String payDate = "";
	private String dueDate = "";
	private String sendDate = "";
	private String psReceiveDate = "";
	private String sysDate = "";
	private String status = "";
	private String applicationStatus = "";
	private String paymentType = "";
	private String processNo = "";
	private String underwriter = "";
	private String userID = "";
	private String rpNo = "";
	private String tempRpNo = "";
	private String submitNo = "";

	/** A blank bean. */
	public static ApplnYYMMBean newInstance() {
		return new ApplnYYMMBean();
	}

	public String getApplicationNo() {
		return applicationNo;
	}

	public void setApplicationNo(String applicationNo) {
		this.applicationNo = applicationNo;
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

	public String getBranch() {
		return branch;
	}

	public void setBranch(String branch) {
		this.branch = branch;
	}

	public String getAgent() {
		return agent;
	}

	public void setAgent(String agent) {
		this.agent = agent;
	}

	public String getSaleName() {
		return saleName;
	}

	public void setSaleName(String saleName) {
		this.saleName = saleName;
	}

	public String getPreName() {
		return preName;
	}

	public void setPreName(String preName) {
		this.preName = preName;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getBirthDate() {
		return birthDate;
	}

	public void setBirthDate(String birthDate) {
		this.birthDate = birthDate;
	}

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public String getIdNo() {
		return idNo;
	}

	public void setIdNo(String idNo) {
		this.idNo = idNo;
	}

	public String getInsureAge() {
		return insureAge;
	}

	public void setInsureAge(String insureAge) {
		this.insureAge = insureAge;
	}

	public String getInsureYear() {
		return insureYear;
	}

	public void setInsureYear(String insureYear) {
		this.insureYear = insureYear;
	}

	public String getPayYear() {
		return payYear;
	}

	public void setPayYear(String payYear) {
		this.payYear = payYear;
	}

	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public String getOccCode() {
		return occCode;
	}

	public void setOccCode(String occCode) {
		this.occCode = occCode;
	}

	public String getOccupationType() {
		return occupationType;
	}

	public void setOccupationType(String occupationType) {
		this.occupationType = occupationType;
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

	public String getAttachment() {
		return attachment;
	}

	public void setAttachment(String attachment) {
		this.attachment = attachment;
	}

	public String getLifeSum() {
		return lifeSum;
	}

	public void setLifeSum(String lifeSum) {
		this.lifeSum = lifeSum;
	}

	public String getTotalSum() {
		return totalSum;
	}

	public void setTotalSum(String totalSum) {
		this.totalSum = totalSum;
	}

	public String getLifePremium() {
		return lifePremium;
	}

	public void setLifePremium(String lifePremium) {
		this.lifePremium = lifePremium;
	}

	public String getTotalPrem() {
		return totalPrem;
	}

	public void setTotalPrem(String totalPrem) {
		this.totalPrem = totalPrem;
	}

	public String getTotalPaid() {
		return totalPaid;
	}

	public void setTotalPaid(String totalPaid) {
		this.totalPaid = totalPaid;
	}

	public String getFirstPay() {
		return firstPay;
	}

	public void setFirstPay(String firstPay) {
		this.firstPay = firstPay;
	}

	public String getEffectiveDate() {
		return effectiveDate;
	}

	public void setEffectiveDate(String effectiveDate) {
		this.effectiveDate = effectiveDate;
	}

	public String getPolicyDate() {
		return policyDate;
	}

	public void setPolicyDate(String policyDate) {
		this.policyDate = policyDate;
	}

	public String getPayDate() {
		return payDate;
	}

	public void setPayDate(String payDate) {
		this.payDate = payDate;
	}

	public String getDueDate() {
		return dueDate;
	}

	public void setDueDate(String dueDate) {
		this.dueDate = dueDate;
	}

	public String getSendDate() {
		return sendDate;
	}

	public void setSendDate(String sendDate) {
		this.sendDate = sendDate;
	}

	public String getPsReceiveDate() {
		return psReceiveDate;
	}

	public void setPsReceiveDate(String psReceiveDate) {
		this.psReceiveDate = psReceiveDate;
	}

	public String getSysDate() {
		return sysDate;
	}

	public void setSysDate(String sysDate) {
		this.sysDate = sysDate;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getApplicationStatus() {
		return applicationStatus;
	}

	public void setApplicationStatus(String applicationStatus) {
		this.applicationStatus = applicationStatus;
	}

	public String getPaymentType() {
		return paymentType;
	}

	public void setPaymentType(String paymentType) {
		this.paymentType = paymentType;
	}

	public String getProcessNo() {
		return processNo;
	}

	public void setProcessNo(String processNo) {
		this.processNo = processNo;
	}

	public String getUnderwriter() {
		return underwriter;
	}

	public void setUnderwriter(String underwriter) {
		this.underwriter = underwriter;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getRpNo() {
		return rpNo;
	}

	public void setRpNo(String rpNo) {
		this.rpNo = rpNo;
	}

	public String getTempRpNo() {
		return tempRpNo;
	}

	public void setTempRpNo(String tempRpNo) {
		this.tempRpNo = tempRpNo;
	}

	public String getSubmitNo() {
		return submitNo;
	}

	public void setSubmitNo(String submitNo) {
		this.submitNo = submitNo;
	}
}
