package utility.adc.structure;

import java.io.Serializable;
import java.util.Vector;

/**
 * A pre-underwriting case: the insured (and the parent for a child), the plan, sums and premiums,
 * the loan, the riders ({contract, sum, premium}) and the health answers ({question, "Y"/"N"}),
 * with the case's number, status and result.
 */
public class PUNWCase implements Serializable {
	private static final long serialVersionUID = 1L;
	private String addSum = "";
	private String age = "";
	private String bankCode = "";
	private String birthDate = "";
	private String branchCode = "";
	private String calBy = "";
	private String caseNo = "";
	private String editDate = "";
	private String editTime = "";
	private String effectiveDate = "";
	private String endowmentYear = "";
	private String firstName = "";
	private String healthyProblem = "";
	private String height = "";
	private String houseRegisterationCountry = "";
	private String idCountry = "";
	private String idNo = "";
	private String idType = "";
	private String lastName = "";
	private String lifePremium = "";
	private String lifeSum = "";
	private String loanAmount = "";
	private String loanYear = "";
	private String mainNationality = "";
	private String mode = "";
	private String occupation = "";
	private String packageCode = "";
	private String parentAge = "";
	private String parentBirthDate = "";
	private String parentSex = "";
	private String payCash = "";
	private String payYear = "";
	private String planCode = "";
	private String refNo = "";
	private String result = "";
	private String sex = "";
	private String status = "";
	private String subNationality = "";
	private String sum = "";
	private String sumPA = "";
	private String tlBranch = "";
	private String userID = "";
	private String weight = "";
	private String workplaceCountry = "";
	private Vector<String[]> rider;
	private Vector<String[]> answer;

	public PUNWCase() {
		rider = new Vector<String[]>();
		answer = new Vector<String[]>();
	}

	public String getAddSum() {
		return addSum;
	}

	public void setAddSum(String addSum) {
		this.addSum = addSum;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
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

	public String getCalBy() {
		return calBy;
	}

	public void setCalBy(String calBy) {
		this.calBy = calBy;
	}

	public String getCaseNo() {
		return caseNo;
	}

	public void setCaseNo(String caseNo) {
		this.caseNo = caseNo;
	}

	public String getEditDate() {
		return editDate;
	}

	public void setEditDate(String editDate) {
		this.editDate = editDate;
	}

	public String getEditTime() {
		return editTime;
	}

	public void setEditTime(String editTime) {
		this.editTime = editTime;
	}

	public String getEffectiveDate() {
		return effectiveDate;
	}

	public void setEffectiveDate(String effectiveDate) {
		this.effectiveDate = effectiveDate;
	}

	public String getEndowmentYear() {
		return endowmentYear;
	}

	public void setEndowmentYear(String endowmentYear) {
		this.endowmentYear = endowmentYear;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getHealthyProblem() {
		return healthyProblem;
	}

	public void setHealthyProblem(String healthyProblem) {
		this.healthyProblem = healthyProblem;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public String getHouseRegisterationCountry() {
		return houseRegisterationCountry;
	}

	public void setHouseRegisterationCountry(String houseRegisterationCountry) {
		this.houseRegisterationCountry = houseRegisterationCountry;
	}

	public String getIdCountry() {
		return idCountry;
	}

	public void setIdCountry(String idCountry) {
		this.idCountry = idCountry;
	}

	public String getIdNo() {
		return idNo;
	}

	public void setIdNo(String idNo) {
		this.idNo = idNo;
	}

	public String getIdType() {
		return idType;
	}

	public void setIdType(String idType) {
		this.idType = idType;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getLifePremium() {
		return lifePremium;
	}

	public void setLifePremium(String lifePremium) {
		this.lifePremium = lifePremium;
	}

	public String getLifeSum() {
		return lifeSum;
	}

	public void setLifeSum(String lifeSum) {
		this.lifeSum = lifeSum;
	}

	public String getLoanAmount() {
		return loanAmount;
	}

	public void setLoanAmount(String loanAmount) {
		this.loanAmount = loanAmount;
	}

	public String getLoanYear() {
		return loanYear;
	}

	public void setLoanYear(String loanYear) {
		this.loanYear = loanYear;
	}

	public String getMainNationality() {
		return mainNationality;
	}

	public void setMainNationality(String mainNationality) {
		this.mainNationality = mainNationality;
	}

	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public String getOccupation() {
		return occupation;
	}

	public void setOccupation(String occupation) {
		this.occupation = occupation;
	}

	public String getPackage() {
		return packageCode;
	}

	public void setPackage(String packageCode) {
		this.packageCode = packageCode;
	}

	public String getParentAge() {
		return parentAge;
	}

	public void setParentAge(String parentAge) {
		this.parentAge = parentAge;
	}

	public String getParentBirthDate() {
		return parentBirthDate;
	}

	public void setParentBirthDate(String parentBirthDate) {
		this.parentBirthDate = parentBirthDate;
	}

	public String getParentSex() {
		return parentSex;
	}

	public void setParentSex(String parentSex) {
		this.parentSex = parentSex;
	}

	public String getPayCash() {
		return payCash;
	}

	public void setPayCash(String payCash) {
		this.payCash = payCash;
	}

	public String getPayYear() {
		return payYear;
	}

	public void setPayYear(String payYear) {
		this.payYear = payYear;
	}

	public String getPlanCode() {
		return planCode;
	}

	public void setPlanCode(String planCode) {
		this.planCode = planCode;
	}

	public String getRefNo() {
		return refNo;
	}

	public void setRefNo(String refNo) {
		this.refNo = refNo;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getSubNationality() {
		return subNationality;
	}

	public void setSubNationality(String subNationality) {
		this.subNationality = subNationality;
	}

	public String getSum() {
		return sum;
	}

	public void setSum(String sum) {
		this.sum = sum;
	}

	public String getSumPA() {
		return sumPA;
	}

	public void setSumPA(String sumPA) {
		this.sumPA = sumPA;
	}

	public String getTlBranch() {
		return tlBranch;
	}

	public void setTlBranch(String tlBranch) {
		this.tlBranch = tlBranch;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getWorkplaceCountry() {
		return workplaceCountry;
	}

	public void setWorkplaceCountry(String workplaceCountry) {
		this.workplaceCountry = workplaceCountry;
	}

	public Vector<String[]> getRider() {
		return rider;
	}

	public void setRider(Vector<String[]> rider) {
		this.rider = rider;
	}

	public Vector<String[]> getAnswer() {
		return answer;
	}

	public void setAnswer(Vector<String[]> answer) {
		this.answer = answer;
	}

	/** Prints the case's keys, insured, plan and status, then its riders and answers. */
	public void printCase() {
		System.out.println("case " + caseNo + " ref " + refNo + " user " + userID + " status " + status);
		System.out.println("insured " + idType + " " + idNo + " " + firstName + " " + lastName + " " + sex + " " + birthDate + " age " + age);
		System.out.println("plan " + planCode + " sum " + sum + " premium " + lifePremium + " bank " + bankCode + " " + tlBranch);
		for (String[] r : rider)
			System.out.println("rider " + String.join(" ", r));
		for (String[] a : answer)
			System.out.println("answer " + String.join(" ", a));
	}
}
