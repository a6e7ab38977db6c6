package layout.bean.bancamodel.report.isuzu;

import java.io.Serializable;

/**
 * One policy of a confirmation-call file: the policy, the insured and up to four beneficiaries.
 */
public class ConfirmationCallRecordBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String policyNo = "";
	private String policyDate = "";
	private String approveDate = "";
	private String status = "";
	private String installYear = "";
	private String installNo = "";
	private String modePrem = "";
	private String maturityDate = "";
	private String nextDueDate = "";
	private String insuredFirstName = "";
	private String insuredLastName = "";
	private String planCode = "";
	private String payFrequecy = "";
	private String type = "";
	private String sex = "";
	private String dateOfBirth = "";
	private String homeTel = "";
	private String officeTel = "";
	private String idCardNo = "";
	private String addr1 = "";
	private String addr2 = "";
	private String addr3 = "";
	private String addr4 = "";
	private String postCode = "";
	private String saleName = "";
	private String mobileNum = "";
	private String salesDate = "";
	private String effectiveDate = "";
	private String productCode = "";
	private String maritalStatus = "";
	private String sendDate = "";
	private String lifeSum = "";
	private String bfName1 = "";
	private String bfRelationship1 = "";
	private String percentage1 = "";
	private String bfName2 = "";
	private String bfRelationship2 = "";
	private String percentage2 = "";
	private String bfName3 = "";
	private String bfRelationship3 = "";
	private String percentage3 = "";
	private String bfName4 = "";
	private String bfRelationship4 = "";
	private String percentage4 = "";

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

	public String getApproveDate() {
		return approveDate;
	}

	public void setApproveDate(String approveDate) {
		this.approveDate = approveDate;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getInstallYear() {
		return installYear;
	}

	public void setInstallYear(String installYear) {
		this.installYear = installYear;
	}

	public String getInstallNo() {
		return installNo;
	}

	public void setInstallNo(String installNo) {
		this.installNo = installNo;
	}

	public String getModePrem() {
		return modePrem;
	}

	public void setModePrem(String modePrem) {
		this.modePrem = modePrem;
	}

	public String getMaturityDate() {
		return maturityDate;
	}

	public void setMaturityDate(String maturityDate) {
		this.maturityDate = maturityDate;
	}

	public String getNextDueDate() {
		return nextDueDate;
	}

	public void setNextDueDate(String nextDueDate) {
		this.nextDueDate = nextDueDate;
	}

	public String getInsuredFirstName() {
		return insuredFirstName;
	}

	public void setInsuredFirstName(String insuredFirstName) {
		this.insuredFirstName = insuredFirstName;
	}

	public String getInsuredLastName() {
		return insuredLastName;
	}

	public void setInsuredLastName(String insuredLastName) {
		this.insuredLastName = insuredLastName;
	}

	public String getPlanCode() {
		return planCode;
	}

	public void setPlanCode(String planCode) {
		this.planCode = planCode;
	}

	public String getPayFrequecy() {
		return payFrequecy;
	}

	public void setPayFrequecy(String payFrequecy) {
		this.payFrequecy = payFrequecy;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getDateOfBirth() {
		return dateOfBirth;
	}

	public void setDateOfBirth(String dateOfBirth) {
		this.dateOfBirth = dateOfBirth;
	}

	public String getHomeTel() {
		return homeTel;
	}

	public void setHomeTel(String homeTel) {
		this.homeTel = homeTel;
	}

	public String getOfficeTel() {
		return officeTel;
	}

	public void setOfficeTel(String officeTel) {
		this.officeTel = officeTel;
	}

	public String getIdCardNo() {
		return idCardNo;
	}

	public void setIdCardNo(String idCardNo) {
		this.idCardNo = idCardNo;
	}

	public String getAddr1() {
		return addr1;
	}

	public void setAddr1(String addr1) {
		this.addr1 = addr1;
	}

	public String getAddr2() {
		return addr2;
	}

	public void setAddr2(String addr2) {
		this.addr2 = addr2;
	}

	public String getAddr3() {
		return addr3;
	}

	public void setAddr3(String addr3) {
		this.addr3 = addr3;
	}

	public String getAddr4() {
		return addr4;
	}

	public void setAddr4(String addr4) {
		this.addr4 = addr4;
	}

	public String getPostCode() {
		return postCode;
	}

	public void setPostCode(String postCode) {
		this.postCode = postCode;
	}

	public String getSaleName() {
		return saleName;
	}

	public void setSaleName(String saleName) {
		this.saleName = saleName;
	}

	public String getMobileNum() {
		return mobileNum;
	}

	public void setMobileNum(String mobileNum) {
		this.mobileNum = mobileNum;
	}

	public String getSalesDate() {
		return salesDate;
	}

	public void setSalesDate(String salesDate) {
		this.salesDate = salesDate;
	}

	public String getEffectiveDate() {
		return effectiveDate;
	}

	public void setEffectiveDate(String effectiveDate) {
		this.effectiveDate = effectiveDate;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getMaritalStatus() {
		return maritalStatus;
	}

	public void setMaritalStatus(String maritalStatus) {
		this.maritalStatus = maritalStatus;
	}

	public String getSendDate() {
		return sendDate;
	}

	public void setSendDate(String sendDate) {
		this.sendDate = sendDate;
	}

	public String getLifeSum() {
		return lifeSum;
	}

	public void setLifeSum(String lifeSum) {
		this.lifeSum = lifeSum;
	}

	public String getBfName1() {
		return bfName1;
	}

	public void setBfName1(String bfName1) {
		this.bfName1 = bfName1;
	}

	public String getBfRelationship1() {
		return bfRelationship1;
	}

	public void setBfRelationship1(String bfRelationship1) {
		this.bfRelationship1 = bfRelationship1;
	}

	public String getPercentage1() {
		return percentage1;
	}

	public void setPercentage1(String percentage1) {
		this.percentage1 = percentage1;
	}

	public String getBfName2() {
		return bfName2;
	}

	public void setBfName2(String bfName2) {
		this.bfName2 = bfName2;
	}

	public String getBfRelationship2() {
		return bfRelationship2;
	}

	public void setBfRelationship2(String bfRelationship2) {
		this.bfRelationship2 = bfRelationship2;
	}

	public String getPercentage2() {
		return percentage2;
	}

	public void setPercentage2(String percentage2) {
		this.percentage2 = percentage2;
	}

	public String getBfName3() {
		return bfName3;
	}

	public void setBfName3(String bfName3) {
		this.bfName3 = bfName3;
	}

	public String getBfRelationship3() {
		return bfRelationship3;
	}

	public void setBfRelationship3(String bfRelationship3) {
		this.bfRelationship3 = bfRelationship3;
	}

	public String getPercentage3() {
		return percentage3;
	}

	public void setPercentage3(String percentage3) {
		this.percentage3 = percentage3;
	}

	public String getBfName4() {
		return bfName4;
	}

	public void setBfName4(String bfName4) {
		this.bfName4 = bfName4;
	}

	public String getBfRelationship4() {
		return bfRelationship4;
	}

	public void setBfRelationship4(String bfRelationship4) {
		this.bfRelationship4 = bfRelationship4;
	}

	public String getPercentage4() {
		return percentage4;
	}

	public void setPercentage4(String percentage4) {
		this.percentage4 = percentage4;
	}
}
