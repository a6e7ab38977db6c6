package layout.bean.bancamodel.cimb.dailyreport.cl;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One case of the CIMB CL daily report: the branch, loan, plan, insured and sales data, the date of
 * each status reached and whether it falls in the month (MTD) and the year (YTD) to date, and the
 * memos of a pending case.
 */
public class CaseDetailBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String acceptPolicyBy = "";
	private String address = "";
	private String age = "";
	private String applicantType = "";
	private String approveAmount = "";
	private String assuranceType = "";
	private String birthDate = "";
	private String branchCode = "";
	private String branchGroup = "";
	private String branchName = "";
	private String cancelDate = "";
	private String citizenID = "";
	private String codeBE = "";
	private String codeBH = "";
	private String effectiveDate = "";
	private String employeeID = "";
	private String employeeName = "";
	private String facility = "";
	private String firstName = "";
	private String gender = "";
	private String insuredPeriod = "";
	private String insuredSum = "";
	private String insuredTerm = "";
	private String issueDate = "";
	private String lastName = "";
	private String loanAmount = "";
	private String loanApproveDate = "";
	private String loanContractNo = "";
	private String loanTerm = "";
	private String memoDate = "";
	private String mode = "";
	private String name = "";
	private String nameBE = "";
	private String nameBH = "";
	private String nameVP = "";
	private String nationality = "";
	private String paymentDate = "";
	private String paymentType = "";
	private String pendingDate = "";
	private String planCode = "";
	private String planName = "";
	private String policyNo = "";
	private String policyRef = "";
	private String policyStatus = "";
	private String receiveDate = "";
	private String referralID = "";
	private String referralName = "";
	private String regionCode = "";
	private String rejectDate = "";
	private String requestDate = "";
	private String rmLeadID = "";
	private String rmLeadName = "";
	private String rmLeadTeam = "";
	private String salesChannel = "";
	private String salesCommissionID = "";
	private String salesID = "";
	private String salesName = "";
	private String salesTeam = "";
	private String signDate = "";
	private String statusDate = "";
	private String submitDate = "";
	private String sum = "";
	private String telephoneNo = "";
	private String tempPolicyNo = "";
	private String tenureYear = "";
	private String totalApproveAmount = "";
	private String totalPremium = "";
	private String zoneCode = "";
	private boolean submitMTD;
	private boolean submitYTD;
	private boolean issueMTD;
	private boolean issueYTD;
	private boolean rejectMTD;
	private boolean rejectYTD;
	private boolean cancelMTD;
	private boolean cancelYTD;
	private boolean pendingMTD;
	private boolean pendingYTD;
	private boolean memoMTD;
	private boolean memoYTD;
	private ArrayList<MemoDetailBean> memoList;

	public CaseDetailBean() {
		memoList = new ArrayList<MemoDetailBean>();
	}

	public String getAcceptPolicyBy() {
		return acceptPolicyBy;
	}

	public void setAcceptPolicyBy(String acceptPolicyBy) {
		this.acceptPolicyBy = acceptPolicyBy;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getApplicantType() {
		return applicantType;
	}

	public void setApplicantType(String applicantType) {
		this.applicantType = applicantType;
	}

	public String getApproveAmount() {
		return approveAmount;
	}

	public void setApproveAmount(String approveAmount) {
		this.approveAmount = approveAmount;
	}

	public String getAssuranceType() {
		return assuranceType;
	}

	public void setAssuranceType(String assuranceType) {
		this.assuranceType = assuranceType;
	}

	public String getBirthDate() {
		return birthDate;
	}

	public void setBirthDate(String birthDate) {
		this.birthDate = birthDate;
	}

	public String getBranchCode() {
		return branchCode;
	}

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public String getBranchGroup() {
		return branchGroup;
	}

	public void setBranchGroup(String branchGroup) {
		this.branchGroup = branchGroup;
	}

	public String getBranchName() {
		return branchName;
	}

	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}

	public String getCancelDate() {
		return cancelDate;
	}

	public void setCancelDate(String cancelDate) {
		this.cancelDate = cancelDate;
	}

	public String getCitizenID() {
		return citizenID;
	}

	public void setCitizenID(String citizenID) {
		this.citizenID = citizenID;
	}

	public String getCodeBE() {
		return codeBE;
	}

	public void setCodeBE(String codeBE) {
		this.codeBE = codeBE;
	}

	public String getCodeBH() {
		return codeBH;
	}

	public void setCodeBH(String codeBH) {
		this.codeBH = codeBH;
	}

	public String getEffectiveDate() {
		return effectiveDate;
	}

	public void setEffectiveDate(String effectiveDate) {
		this.effectiveDate = effectiveDate;
	}

	public String getEmployeeID() {
		return employeeID;
	}

	public void setEmployeeID(String employeeID) {
		this.employeeID = employeeID;
	}

	public String getEmployeeName() {
		return employeeName;
	}

	public void setEmployeeName(String employeeName) {
		this.employeeName = employeeName;
	}

	public String getFacility() {
		return facility;
	}

	public void setFacility(String facility) {
		this.facility = facility;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getInsuredPeriod() {
		return insuredPeriod;
	}

	public void setInsuredPeriod(String insuredPeriod) {
		this.insuredPeriod = insuredPeriod;
	}

	public String getInsuredSum() {
		return insuredSum;
	}

	public void setInsuredSum(String insuredSum) {
		this.insuredSum = insuredSum;
	}

	public String getInsuredTerm() {
		return insuredTerm;
	}

	public void setInsuredTerm(String insuredTerm) {
		this.insuredTerm = insuredTerm;
	}

	public String getIssueDate() {
		return issueDate;
	}

	public void setIssueDate(String issueDate) {
		this.issueDate = issueDate;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getLoanAmount() {
		return loanAmount;
	}

	public void setLoanAmount(String loanAmount) {
		this.loanAmount = loanAmount;
	}

	public String getLoanApproveDate() {
		return loanApproveDate;
	}

	public void setLoanApproveDate(String loanApproveDate) {
		this.loanApproveDate = loanApproveDate;
	}

	public String getLoanContractNo() {
		return loanContractNo;
	}

	public void setLoanContractNo(String loanContractNo) {
		this.loanContractNo = loanContractNo;
	}

	public String getLoanTerm() {
		return loanTerm;
	}

	public void setLoanTerm(String loanTerm) {
		this.loanTerm = loanTerm;
	}

	public String getMemoDate() {
		return memoDate;
	}

	public void setMemoDate(String memoDate) {
		this.memoDate = memoDate;
	}

	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNameBE() {
		return nameBE;
	}

	public void setNameBE(String nameBE) {
		this.nameBE = nameBE;
	}

	public String getNameBH() {
		return nameBH;
	}

	public void setNameBH(String nameBH) {
		this.nameBH = nameBH;
	}

	public String getNameVP() {
		return nameVP;
	}

	public void setNameVP(String nameVP) {
		this.nameVP = nameVP;
	}

	public String getNationality() {
		return nationality;
	}

	public void setNationality(String nationality) {
		this.nationality = nationality;
	}

	public String getPaymentDate() {
		return paymentDate;
	}

	public void setPaymentDate(String paymentDate) {
		this.paymentDate = paymentDate;
	}

	public String getPaymentType() {
		return paymentType;
	}

	public void setPaymentType(String paymentType) {
		this.paymentType = paymentType;
	}

	public String getPendingDate() {
		return pendingDate;
	}

	public void setPendingDate(String pendingDate) {
		this.pendingDate = pendingDate;
	}

	public String getPlanCode() {
		return planCode;
	}

	public void setPlanCode(String planCode) {
		this.planCode = planCode;
	}

	public String getPlanName() {
		return planName;
	}

	public void setPlanName(String planName) {
		this.planName = planName;
	}

	public String getPolicyNo() {
		return policyNo;
	}

	public void setPolicyNo(String policyNo) {
		this.policyNo = policyNo;
	}

	public String getPolicyRef() {
		return policyRef;
	}

	public void setPolicyRef(String policyRef) {
		this.policyRef = policyRef;
	}

	public String getPolicyStatus() {
		return policyStatus;
	}

	public void setPolicyStatus(String policyStatus) {
		this.policyStatus = policyStatus;
	}

	public String getReceiveDate() {
		return receiveDate;
	}

	public void setReceiveDate(String receiveDate) {
		this.receiveDate = receiveDate;
	}

	public String getReferralID() {
		return referralID;
	}

	public void setReferralID(String referralID) {
		this.referralID = referralID;
	}

	public String getReferralName() {
		return referralName;
	}

	public void setReferralName(String referralName) {
		this.referralName = referralName;
	}

	public String getRegionCode() {
		return regionCode;
	}

	public void setRegionCode(String regionCode) {
		this.regionCode = regionCode;
	}

	public String getRejectDate() {
		return rejectDate;
	}

	public void setRejectDate(String rejectDate) {
		this.rejectDate = rejectDate;
	}

	public String getRequestDate() {
		return requestDate;
	}

	public void setRequestDate(String requestDate) {
		this.requestDate = requestDate;
	}

	public String getRmLeadID() {
		return rmLeadID;
	}

	public void setRmLeadID(String rmLeadID) {
		this.rmLeadID = rmLeadID;
	}

	public String getRmLeadName() {
		return rmLeadName;
	}

	public void setRmLeadName(String rmLeadName) {
		this.rmLeadName = rmLeadName;
	}

	public String getRmLeadTeam() {
		return rmLeadTeam;
	}

	public void setRmLeadTeam(String rmLeadTeam) {
		this.rmLeadTeam = rmLeadTeam;
	}

	public String getSalesChannel() {
		return salesChannel;
	}

	public void setSalesChannel(String salesChannel) {
		this.salesChannel = salesChannel;
	}

	public String getSalesCommissionID() {
		return salesCommissionID;
	}

	public void setSalesCommissionID(String salesCommissionID) {
		this.salesCommissionID = salesCommissionID;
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

	public String getSalesTeam() {
		return salesTeam;
	}

	public void setSalesTeam(String salesTeam) {
		this.salesTeam = salesTeam;
	}

	public String getSignDate() {
		return signDate;
	}

	public void setSignDate(String signDate) {
		this.signDate = signDate;
	}

	public String getStatusDate() {
		return statusDate;
	}

	public void setStatusDate(String statusDate) {
		this.statusDate = statusDate;
	}

	public String getSubmitDate() {
		return submitDate;
	}

	public void setSubmitDate(String submitDate) {
		this.submitDate = submitDate;
	}

	public String getSum() {
		return sum;
	}

	public void setSum(String sum) {
		this.sum = sum;
	}

	public String getTelephoneNo() {
		return telephoneNo;
	}

	public void setTelephoneNo(String telephoneNo) {
		this.telephoneNo = telephoneNo;
	}

	public String getTempPolicyNo() {
		return tempPolicyNo;
	}

	public void setTempPolicyNo(String tempPolicyNo) {
		this.tempPolicyNo = tempPolicyNo;
	}

	public String getTenureYear() {
		return tenureYear;
	}

	public void setTenureYear(String tenureYear) {
		this.tenureYear = tenureYear;
	}

	public String getTotalApproveAmount() {
		return totalApproveAmount;
	}

	public void setTotalApproveAmount(String totalApproveAmount) {
		this.totalApproveAmount = totalApproveAmount;
	}

	public String getTotalPremium() {
		return totalPremium;
	}

	public void setTotalPremium(String totalPremium) {
		this.totalPremium = totalPremium;
	}

	public String getZoneCode() {
		return zoneCode;
	}

	public void setZoneCode(String zoneCode) {
		this.zoneCode = zoneCode;
	}

	public boolean isSubmitMTD() {
		return submitMTD;
	}

	public void setSubmitMTD(boolean submitMTD) {
		this.submitMTD = submitMTD;
	}

	public boolean isSubmitYTD() {
		return submitYTD;
	}

	public void setSubmitYTD(boolean submitYTD) {
		this.submitYTD = submitYTD;
	}

	public boolean isIssueMTD() {
		return issueMTD;
	}

	public void setIssueMTD(boolean issueMTD) {
		this.issueMTD = issueMTD;
	}

	public boolean isIssueYTD() {
		return issueYTD;
	}

	public void setIssueYTD(boolean issueYTD) {
		this.issueYTD = issueYTD;
	}

	public boolean isRejectMTD() {
		return rejectMTD;
	}

	public void setRejectMTD(boolean rejectMTD) {
		this.rejectMTD = rejectMTD;
	}

	public boolean isRejectYTD() {
		return rejectYTD;
	}

	public void setRejectYTD(boolean rejectYTD) {
		this.rejectYTD = rejectYTD;
	}

	public boolean isCancelMTD() {
		return cancelMTD;
	}

	public void setCancelMTD(boolean cancelMTD) {
		this.cancelMTD = cancelMTD;
	}

	public boolean isCancelYTD() {
		return cancelYTD;
	}

	public void setCancelYTD(boolean cancelYTD) {
		this.cancelYTD = cancelYTD;
	}

	public boolean isPendingMTD() {
		return pendingMTD;
	}

	public void setPendingMTD(boolean pendingMTD) {
		this.pendingMTD = pendingMTD;
	}

	public boolean isPendingYTD() {
		return pendingYTD;
	}

	public void setPendingYTD(boolean pendingYTD) {
		this.pendingYTD = pendingYTD;
	}

	public boolean isMemoMTD() {
		return memoMTD;
	}

	public void setMemoMTD(boolean memoMTD) {
		this.memoMTD = memoMTD;
	}

	public boolean isMemoYTD() {
		return memoYTD;
	}

	public void setMemoYTD(boolean memoYTD) {
		this.memoYTD = memoYTD;
	}

	public ArrayList<MemoDetailBean> getMemoList() {
		return memoList;
	}

	public void setMemoList(ArrayList<MemoDetailBean> memoList) {
		this.memoList = memoList;
	}

	public void addMemoToList(MemoDetailBean memo) {
		memoList.add(memo);
	}
}
