package layout.bean.bancamodel.reconcile.preorderform;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A card payment taken on an EDC terminal for a pre-order form: the card, the insured, the plan
 * and the receipt address and phones.
 */
public class SaveEDCCreditBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String bankCode = "";
	private String userID = "";
	private String accountNo = "";
	private String accountType = "";
	private String branchTL = "";
	private String payDate = "";
	private String creditNo = "";
	private String relation = "";
	private String cardName = "";
	private String cardType = "";
	private String cardForm = "";
	private String ownPreName = "";
	private String ownFirstName = "";
	private String ownLastName = "";
	private String approveCode = "";
	private String amount = "";
	private String zeroInstallment = "";
	private String monthInstallment = "";
	private String insuredPreName = "";
	private String insuredFirstName = "";
	private String insuredLastName = "";
	private String planCode = "";
	private String citizenID = "";
	private String reference1 = "";
	private String sum = "";
	private String premium = "";
	private String endowmentYear = "";
	private String payYear = "";
	private String bankBranchName = "";
	private String bankName = "";
	private String mode = "";
	private String address = "";
	private String tumbon = "";
	private String zipCode = "";
	private String countryCode = "";
	private ArrayList<String[]> phoneList;

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getAccountNo() {
		return accountNo;
	}

	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}

	public String getAccountType() {
		return accountType;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	public String getBranchTL() {
		return branchTL;
	}

	public void setBranchTL(String branchTL) {
		this.branchTL = branchTL;
	}

	public String getPayDate() {
		return payDate;
	}

	public void setPayDate(String payDate) {
		this.payDate = payDate;
	}

	public String getCreditNo() {
		return creditNo;
	}

	public void setCreditNo(String creditNo) {
		this.creditNo = creditNo;
	}

	public String getRelation() {
		return relation;
	}

	public void setRelation(String relation) {
		this.relation = relation;
	}

	public String getCardName() {
		return cardName;
	}

	public void setCardName(String cardName) {
		this.cardName = cardName;
	}

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public String getCardForm() {
		return cardForm;
	}

	public void setCardForm(String cardForm) {
		this.cardForm = cardForm;
	}

	public String getOwnPreName() {
		return ownPreName;
	}

	public void setOwnPreName(String ownPreName) {
		this.ownPreName = ownPreName;
	}

	public String getOwnFirstName() {
		return ownFirstName;
	}

	public void setOwnFirstName(String ownFirstName) {
		this.ownFirstName = ownFirstName;
	}

	public String getOwnLastName() {
		return ownLastName;
	}

	public void setOwnLastName(String ownLastName) {
		this.ownLastName = ownLastName;
	}

	public String getApproveCode() {
		return approveCode;
	}

	public void setApproveCode(String approveCode) {
		this.approveCode = approveCode;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getZeroInstallment() {
		return zeroInstallment;
	}

	public void setZeroInstallment(String zeroInstallment) {
		this.zeroInstallment = zeroInstallment;
	}

	public String getMonthInstallment() {
		return monthInstallment;
	}

	public void setMonthInstallment(String monthInstallment) {
		this.monthInstallment = monthInstallment;
	}

	public String getInsuredPreName() {
		return insuredPreName;
	}

	public void setInsuredPreName(String insuredPreName) {
		this.insuredPreName = insuredPreName;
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

	public String getCitizenID() {
		return citizenID;
	}

	public void setCitizenID(String citizenID) {
		this.citizenID = citizenID;
	}

	public String getReference1() {
		return reference1;
	}

	public void setReference1(String reference1) {
		this.reference1 = reference1;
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

	public String getEndowmentYear() {
		return endowmentYear;
	}

	public void setEndowmentYear(String endowmentYear) {
		this.endowmentYear = endowmentYear;
	}

	public String getPayYear() {
		return payYear;
	}

	public void setPayYear(String payYear) {
		this.payYear = payYear;
	}

	public String getBankBranchName() {
		return bankBranchName;
	}

	public void setBankBranchName(String bankBranchName) {
		this.bankBranchName = bankBranchName;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getTumbon() {
		return tumbon;
	}

	public void setTumbon(String tumbon) {
		this.tumbon = tumbon;
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public ArrayList<String[]> getPhoneList() {
		return phoneList;
	}

	public void setPhoneList(ArrayList<String[]> phoneList) {
		this.phoneList = phoneList;
	}
}
