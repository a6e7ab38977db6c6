package layout.bean.adc;

/** A record of approveloan@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class ApproveloanBean {
	private String bankCode = "";
	private String remark = "";
	private String disbursementDate = "";
	private String loanAmount = "";
	private String insuranceCompany = "";
	private String loanID = "";
	private String lotID = "";
	private String tempPolicyNo = "";
	private String certNo = "";
	private String loanContractNo = "";
	private String status = "";
	private String idNo = "";
	private String passportNo = "";
	private String preName = "";
	private String firstName = "";
	private String lastName = "";
	private String sex = "";
	private String birthDate = "";
	private String age = "";
	private String occupationCode = "";
	private String occupationName = "";
	private String applicantType = "";
	private String applicationType = "";
	private String applicationNo = "";
	private String approvedDate = "";
	private String approvedTime = "";
	private String notifyDate = "";
	private String letterDate = "";
	private String letterTime = "";
	private String sendDate = "";
	private String sendTCLD = "";
	private String insEffDate = "";
	private String orderDate = "";
	private String psReceiveDate = "";
	private String receiveAppDate = "";
	private String planCode = "";
	private String productType = "";
	private String assuranceType = "";
	private String paymentType = "";
	private String facility = "";
	private String carType = "";
	private String assetCondition = "";
	private String assetMake = "";
	private String assetModel = "";
	private String engineNbr = "";
	private String vinNbr = "";
	private String branchCode = "";
	private String branchName = "";
	private String salesChannel = "";
	private String salesCode = "";
	private String salesCommissionID = "";
	private String salesName = "";
	private String salesTeam = "";
	private String loanTerm = "";
	private String loanFirstDueDate = "";
	private String loanLastDueDate = "";
	private String loanTerminationDate = "";
	private String loanInstallment = "";
	private String loanInstallment2 = "";
	private String alpTerm = "";
	private String insuranceTerm = "";
	private String tenureYear = "";
	private String interest = "";
	private String markupRate = "";
	private String ia = "";
	private String amt = "";
	private String hpAmount = "";
	private String balloonAmount = "";
	private String net = "";
	private String totalAmt = "";
	private String totalSaAmount = "";
	private String sum = "";
	private String premium = "";
	private String premiumHP = "";
	private String premiumCP = "";
	private String totalPremium = "";
	private String processNo = "";
	private String report = "";
	private String remark1 = "";
	private String remark2 = "";
	private String remark3 = "";
	private String remark5 = "";
	private String sysDate = "";

	/** A blank bean. */
	public static ApproveloanBean newInstance() {
		return new ApproveloanBean();
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getLoanID() {
		return loanID;
	}

	public void setLoanID(String loanID) {
		this.loanID = loanID;
	}

	public String getLotID() {
		return lotID;
	}

	public void setLotID(String lotID) {
		this.lotID = lotID;
	}

	public String getTempPolicyNo() {
		return tempPolicyNo;
	}

	public void setTempPolicyNo(String tempPolicyNo) {
		this.tempPolicyNo = tempPolicyNo;
	}

	public String getCertNo() {
		return certNo;
	}

	public void setCertNo(String certNo) {
		this.certNo = certNo;
	}

	public String getLoanContractNo() {
		return loanContractNo;
	}

	public void setLoanContractNo(String loanContractNo) {
		this.loanContractNo = loanContractNo;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getIdNo() {
		return idNo;
	}

	public void setIdNo(String idNo) {
		this.idNo = idNo;
	}

	public String getPassportNo() {
		return passportNo;
	}

	public void setPassportNo(String passportNo) {
		this.passportNo = passportNo;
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

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getOccupationCode() {
		return occupationCode;
	}

	public void setOccupationCode(String occupationCode) {
		this.occupationCode = occupationCode;
	}

	public String getOccupationName() {
		return occupationName;
	}

	public void setOccupationName(String occupationName) {
		this.occupationName = occupationName;
	}

	public String getApplicantType() {
		return applicantType;
	}

	public void setApplicantType(String applicantType) {
		this.applicantType = applicantType;
	}

	public String getApplicationType() {
		return applicationType;
	}

	public void setApplicationType(String applicationType) {
		this.applicationType = applicationType;
	}

	public String getApplicationNo() {
		return applicationNo;
	}

	public void setApplicationNo(String applicationNo) {
		this.applicationNo = applicationNo;
	}

	public String getApprovedDate() {
		return approvedDate;
	}

	public void setApprovedDate(String approvedDate) {
		this.approvedDate = approvedDate;
	}

	public String getApprovedTime() {
		return approvedTime;
	}

	public void setApprovedTime(String approvedTime) {
		this.approvedTime = approvedTime;
	}

	public String getNotifyDate() {
		return notifyDate;
	}

	public void setNotifyDate(String notifyDate) {
		this.notifyDate = notifyDate;
	}

	public String getLetterDate() {
		return letterDate;
	}

	public void setLetterDate(String letterDate) {
		this.letterDate = letterDate;
	}

	public String getLetterTime() {
		return letterTime;
	}

	public void setLetterTime(String letterTime) {
		this.letterTime = letterTime;
	}

	public String getSendDate() {
		return sendDate;
	}

	public void setSendDate(String sendDate) {
		this.sendDate = sendDate;
	}

	public String getSendTCLD() {
		return sendTCLD;
	}

	public void setSendTCLD(String sendTCLD) {
		this.sendTCLD = sendTCLD;
	}

	public String getInsEffDate() {
		return insEffDate;
	}

	public void setInsEffDate(String insEffDate) {
		this.insEffDate = insEffDate;
	}

	public String getOrderDate() {
		return orderDate;
	}

	public void setOrderDate(String orderDate) {
		this.orderDate = orderDate;
	}

	public String getPsReceiveDate() {
		return psReceiveDate;
	}

	public void setPsReceiveDate(String psReceiveDate) {
		this.psReceiveDate = psReceiveDate;
	}

	public String getReceiveAppDate() {
		return receiveAppDate;
	}

	public void setReceiveAppDate(String receiveAppDate) {
		this.receiveAppDate = receiveAppDate;
	}

	public String getPlanCode() {
		return planCode;
	}

	public void setPlanCode(String planCode) {
		this.planCode = planCode;
	}

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public String getAssuranceType() {
		return assuranceType;
	}

	public void setAssuranceType(String assuranceType) {
		this.assuranceType = assuranceType;
	}

	public String getPaymentType() {
		return paymentType;
	}

	public void setPaymentType(String paymentType) {
		this.paymentType = paymentType;
	}

	public String getFacility() {
		return facility;
	}

	public void setFacility(String facility) {
		this.facility = facility;
	}

	public String getCarType() {
		return carType;
	}

	public void setCarType(String carType) {
		this.carType = carType;
	}

	public String getAssetCondition() {
		return assetCondition;
	}

	public void setAssetCondition(String assetCondition) {
		this.assetCondition = assetCondition;
	}

	public String getAssetMake() {
		return assetMake;
	}

	public void setAssetMake(String assetMake) {
		this.assetMake = assetMake;
	}

	public String getAssetModel() {
		return assetModel;
	}

	public void setAssetModel(String assetModel) {
		this.assetModel = assetModel;
	}

	public String getEngineNbr() {
		return engineNbr;
	}

	public void setEngineNbr(String engineNbr) {
		this.engineNbr = engineNbr;
	}

	public String getVinNbr() {
		return vinNbr;
	}

	public void setVinNbr(String vinNbr) {
		this.vinNbr = vinNbr;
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

	public String getSalesChannel() {
		return salesChannel;
	}

	public void setSalesChannel(String salesChannel) {
		this.salesChannel = salesChannel;
	}

	public String getSalesCode() {
		return salesCode;
	}

	public void setSalesCode(String salesCode) {
		this.salesCode = salesCode;
	}

	public String getSalesCommissionID() {
		return salesCommissionID;
	}

	public void setSalesCommissionID(String salesCommissionID) {
		this.salesCommissionID = salesCommissionID;
	}

	public String getSalesName() {
		return salesName;
	}

	public void setSalesName(String salesName) {
		this.salesName = salesName;
	}

	public String getSalesTeam() {
		return salesTeam;
	}

	public void setSalesTeam(String salesTeam) {
		this.salesTeam = salesTeam;
	}

	public String getLoanTerm() {
		return loanTerm;
	}

	public void setLoanTerm(String loanTerm) {
		this.loanTerm = loanTerm;
	}

	public String getLoanFirstDueDate() {
		return loanFirstDueDate;
	}

	public void setLoanFirstDueDate(String loanFirstDueDate) {
		this.loanFirstDueDate = loanFirstDueDate;
	}

	public String getLoanLastDueDate() {
		return loanLastDueDate;
	}

	public void setLoanLastDueDate(String loanLastDueDate) {
		this.loanLastDueDate = loanLastDueDate;
	}

	public String getLoanTerminationDate() {
		return loanTerminationDate;
	}

	public void setLoanTerminationDate(String loanTerminationDate) {
		this.loanTerminationDate = loanTerminationDate;
	}

	public String getLoanInstallment() {
		return loanInstallment;
	}

	public void setLoanInstallment(String loanInstallment) {
		this.loanInstallment = loanInstallment;
	}

	public String getLoanInstallment2() {
		return loanInstallment2;
	}

	public void setLoanInstallment2(String loanInstallment2) {
		this.loanInstallment2 = loanInstallment2;
	}

	public String getAlpTerm() {
		return alpTerm;
	}

	public void setAlpTerm(String alpTerm) {
		this.alpTerm = alpTerm;
	}

	public String getInsuranceTerm() {
		return insuranceTerm;
	}

	public void setInsuranceTerm(String insuranceTerm) {
		this.insuranceTerm = insuranceTerm;
	}

	public String getTenureYear() {
		return tenureYear;
	}

	public void setTenureYear(String tenureYear) {
		this.tenureYear = tenureYear;
	}

	public String getInterest() {
		return interest;
	}

	public void setInterest(String interest) {
		this.interest = interest;
	}

	public String getMarkupRate() {
		return markupRate;
	}

	public void setMarkupRate(String markupRate) {
		this.markupRate = markupRate;
	}

	public String getIa() {
		return ia;
	}

	public void setIa(String ia) {
		this.ia = ia;
	}

	public String getAmt() {
		return amt;
	}

	public void setAmt(String amt) {
		this.amt = amt;
	}

	public String getHpAmount() {
		return hpAmount;
	}

	public void setHpAmount(String hpAmount) {
		this.hpAmount = hpAmount;
	}

	public String getBalloonAmount() {
		return balloonAmount;
	}

	public void setBalloonAmount(String balloonAmount) {
		this.balloonAmount = balloonAmount;
	}

	public String getNet() {
		return net;
	}

	public void setNet(String net) {
		this.net = net;
	}

	public String getTotalAmt() {
		return totalAmt;
	}

	public void setTotalAmt(String totalAmt) {
		this.totalAmt = totalAmt;
	}

	public String getTotalSaAmount() {
		return totalSaAmount;
	}

	public void setTotalSaAmount(String totalSaAmount) {
		this.totalSaAmount = totalSaAmount;
	}

	public String getSum() {
		return sum;
	}

	public void setSum(String sum) {
		this.sum = sum;
	}

	public String getPremium() {
		return premium;
	}

	public void setPremium(String premium) {
		this.premium = premium;
	}

	public String getPremiumHP() {
		return premiumHP;
	}

	public void setPremiumHP(String premiumHP) {
		this.premiumHP = premiumHP;
	}

	public String getPremiumCP() {
		return premiumCP;
	}

	public void setPremiumCP(String premiumCP) {
		this.premiumCP = premiumCP;
	}

	public String getTotalPremium() {
		return totalPremium;
	}

	public void setTotalPremium(String totalPremium) {
		this.totalPremium = totalPremium;
	}

	public String getProcessNo() {
		return processNo;
	}

	public void setProcessNo(String processNo) {
		this.processNo = processNo;
	}

	public String getReport() {
		return report;
	}

	public void setReport(String report) {
		this.report = report;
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

	public String getRemark3() {
		return remark3;
	}

	public void setRemark3(String remark3) {
		this.remark3 = remark3;
	}

	public String getRemark5() {
		return remark5;
	}

	public void setRemark5(String remark5) {
		this.remark5 = remark5;
	}

	public String getSysDate() {
		return sysDate;
	}

	public void setSysDate(String sysDate) {
		this.sysDate = sysDate;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getDisbursementDate() {
		return disbursementDate;
	}

	public void setDisbursementDate(String disbursementDate) {
		this.disbursementDate = disbursementDate;
	}

	public String getLoanAmount() {
		return loanAmount;
	}

	public void setLoanAmount(String loanAmount) {
		this.loanAmount = loanAmount;
	}

	public String getInsuranceCompany() {
		return insuranceCompany;
	}

	public void setInsuranceCompany(String insuranceCompany) {
		this.insuranceCompany = insuranceCompany;
	}
}
