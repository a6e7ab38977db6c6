package rte.bl.branch.mca.tlnewapp.client;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A new application as the TL new-application service sends it: the application fields, its insured, guardian and FATCA answer, and the lists of its riders, addresses, telephones, beneficiaries, payers, persons, organisations, dependants and former names.
 */
public class Nbapplication implements Serializable {
	private static final long serialVersionUID = 1L;

	private String applicationNo = "";
	private String applicationStatus = "";
	private String approveLocation = "";
	private String benefitRate = "";
	private String cardType = "";
	private String caseOwnerBranch = "";
	private String clazz = "";
	private String document = "";
	private String effectiveDate = "";
	private String firstPay = "";
	private String hivFlag = "";
	private String hivLocation1 = "";
	private String hivLocation2 = "";
	private String hivLocation3 = "";
	private String hivLocation4 = "";
	private String licenseNo = "";
	private String medical = "";
	private String mode = "";
	private ArrayList nbaddressType = new ArrayList();
	private ArrayList nbbeneficiaryType = new ArrayList();
	private ArrayList nbdependentType = new ArrayList();
	private NbfatcaType nbfatcaType;
	private NbguardianType nbguardianType;
	private NbinsuredType nbinsuredType;
	private ArrayList nborganizationType = new ArrayList();
	private ArrayList nbpayerType = new ArrayList();
	private ArrayList nbpersonType = new ArrayList();
	private ArrayList nbpreviousnameType = new ArrayList();
	private ArrayList nbriderType = new ArrayList();
	private ArrayList nbtelephoneType = new ArrayList();
	private String occupationCode = "";
	private String occupationType = "";
	private String originSalesID = "";
	private String payDate = "";
	private String planCode = "";
	private String planPA = "";
	private String policyDate = "";
	private String policyNo = "";
	private String recordDate = "";
	private String recorderBranch = "";
	private String salesID = "";
	private String salesName = "";
	private String submitType = "";
	private String tabianLapseFlag = "";
	private String tempPolicyNo = "";
	private String tempRpNo = "";
	private String totalPremium = "";
	private String userID = "";
	private String yymm = "";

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

	public String getApproveLocation() {
		return approveLocation;
	}

	public void setApproveLocation(String approveLocation) {
		this.approveLocation = approveLocation;
	}

	public String getBenefitRate() {
		return benefitRate;
	}

	public void setBenefitRate(String benefitRate) {
		this.benefitRate = benefitRate;
	}

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public String getCaseOwnerBranch() {
		return caseOwnerBranch;
	}

	public void setCaseOwnerBranch(String caseOwnerBranch) {
		this.caseOwnerBranch = caseOwnerBranch;
	}

	public String getClazz() {
		return clazz;
	}

	public void setClazz(String clazz) {
		this.clazz = clazz;
	}

	public String getDocument() {
		return document;
	}

	public void setDocument(String document) {
		this.document = document;
	}

	public String getEffectiveDate() {
		return effectiveDate;
	}

	public void setEffectiveDate(String effectiveDate) {
		this.effectiveDate = effectiveDate;
	}

	public String getFirstPay() {
		return firstPay;
	}

	public void setFirstPay(String firstPay) {
		this.firstPay = firstPay;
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

	public String getLicenseNo() {
		return licenseNo;
	}

	public void setLicenseNo(String licenseNo) {
		this.licenseNo = licenseNo;
	}

	public String getMedical() {
		return medical;
	}

	public void setMedical(String medical) {
		this.medical = medical;
	}

	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public ArrayList getNbaddressType() {
		return nbaddressType;
	}

	public void setNbaddressType(ArrayList nbaddressType) {
		this.nbaddressType = nbaddressType;
	}

	public ArrayList getNbbeneficiaryType() {
		return nbbeneficiaryType;
	}

	public void setNbbeneficiaryType(ArrayList nbbeneficiaryType) {
		this.nbbeneficiaryType = nbbeneficiaryType;
	}

	public ArrayList getNbdependentType() {
		return nbdependentType;
	}

	public void setNbdependentType(ArrayList nbdependentType) {
		this.nbdependentType = nbdependentType;
	}

	public NbfatcaType getNbfatcaType() {
		return nbfatcaType;
	}

	public void setNbfatcaType(NbfatcaType nbfatcaType) {
		this.nbfatcaType = nbfatcaType;
	}

	public NbguardianType getNbguardianType() {
		return nbguardianType;
	}

	public void setNbguardianType(NbguardianType nbguardianType) {
		this.nbguardianType = nbguardianType;
	}

	public NbinsuredType getNbinsuredType() {
		return nbinsuredType;
	}

	public void setNbinsuredType(NbinsuredType nbinsuredType) {
		this.nbinsuredType = nbinsuredType;
	}

	public ArrayList getNborganizationType() {
		return nborganizationType;
	}

	public void setNborganizationType(ArrayList nborganizationType) {
		this.nborganizationType = nborganizationType;
	}

	public ArrayList getNbpayerType() {
		return nbpayerType;
	}

	public void setNbpayerType(ArrayList nbpayerType) {
		this.nbpayerType = nbpayerType;
	}

	public ArrayList getNbpersonType() {
		return nbpersonType;
	}

	public void setNbpersonType(ArrayList nbpersonType) {
		this.nbpersonType = nbpersonType;
	}

	public ArrayList getNbpreviousnameType() {
		return nbpreviousnameType;
	}

	public void setNbpreviousnameType(ArrayList nbpreviousnameType) {
		this.nbpreviousnameType = nbpreviousnameType;
	}

	public ArrayList getNbriderType() {
		return nbriderType;
	}

	public void setNbriderType(ArrayList nbriderType) {
		this.nbriderType = nbriderType;
	}

	public ArrayList getNbtelephoneType() {
		return nbtelephoneType;
	}

	public void setNbtelephoneType(ArrayList nbtelephoneType) {
		this.nbtelephoneType = nbtelephoneType;
	}

	public String getOccupationCode() {
		return occupationCode;
	}

	public void setOccupationCode(String occupationCode) {
		this.occupationCode = occupationCode;
	}

	public String getOccupationType() {
		return occupationType;
	}

	public void setOccupationType(String occupationType) {
		this.occupationType = occupationType;
	}

	public String getOriginSalesID() {
		return originSalesID;
	}

	public void setOriginSalesID(String originSalesID) {
		this.originSalesID = originSalesID;
	}

	public String getPayDate() {
		return payDate;
	}

	public void setPayDate(String payDate) {
		this.payDate = payDate;
	}

	public String getPlanCode() {
		return planCode;
	}

	public void setPlanCode(String planCode) {
		this.planCode = planCode;
	}

	public String getPlanPA() {
		return planPA;
	}

	public void setPlanPA(String planPA) {
		this.planPA = planPA;
	}

	public String getPolicyDate() {
		return policyDate;
	}

	public void setPolicyDate(String policyDate) {
		this.policyDate = policyDate;
	}

	public String getPolicyNo() {
		return policyNo;
	}

	public void setPolicyNo(String policyNo) {
		this.policyNo = policyNo;
	}

	public String getRecordDate() {
		return recordDate;
	}

	public void setRecordDate(String recordDate) {
		this.recordDate = recordDate;
	}

	public String getRecorderBranch() {
		return recorderBranch;
	}

	public void setRecorderBranch(String recorderBranch) {
		this.recorderBranch = recorderBranch;
	}

	public String getSalesID() {
		return salesID;
	}

	public void setSalesID(String salesID) {
		this.salesID = salesID;
	}

	public String getSalesName() {
		return salesName;
	}

	public void setSalesName(String salesName) {
		this.salesName = salesName;
	}

	public String getSubmitType() {
		return submitType;
	}

	public void setSubmitType(String submitType) {
		this.submitType = submitType;
	}

	public String getTabianLapseFlag() {
		return tabianLapseFlag;
	}

	public void setTabianLapseFlag(String tabianLapseFlag) {
		this.tabianLapseFlag = tabianLapseFlag;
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

	public String getTotalPremium() {
		return totalPremium;
	}

	public void setTotalPremium(String totalPremium) {
		this.totalPremium = totalPremium;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getYymm() {
		return yymm;
	}

	public void setYymm(String yymm) {
		this.yymm = yymm;
	}
}
