package layout.bean.bancamodel.reconcile.tempreceipt;

import java.io.Serializable;

/**
 * A temporary receipt as printed.
 */
public class TemporaryReceiptDetailBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String tempRpNo = "";
	private String branchTL = "";
	private String payDate = "";
	private String planCode = "";
	private String planName = "";
	private String endowmentYear = "";
	private String payYear = "";
	private String sum = "";
	private String mode = "";
	private String receiverPreName = "";
	private String receiverFirstName = "";
	private String receiverLastName = "";
	private String premium = "";
	private String premiumWord = "";
	private String insuredPreName = "";
	private String insuredFirstName = "";
	private String insuredLastName = "";
	private String phoneNo = "";
	private String bankName = "";
	private String creditNo = "";
	private String sysDate = "";
	private String address1 = "";
	private String address2 = "";
	private String province = "";
	private String zipCode = "";

	public String getTempRpNo() {
		return tempRpNo;
	}

	public void setTempRpNo(String tempRpNo) {
		this.tempRpNo = tempRpNo;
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

	public String getSum() {
		return sum;
	}

	public void setSum(String sum) {
		this.sum = sum;
	}

	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public String getReceiverPreName() {
		return receiverPreName;
	}

	public void setReceiverPreName(String receiverPreName) {
		this.receiverPreName = receiverPreName;
	}

	public String getReceiverFirstName() {
		return receiverFirstName;
	}

	public void setReceiverFirstName(String receiverFirstName) {
		this.receiverFirstName = receiverFirstName;
	}

	public String getReceiverLastName() {
		return receiverLastName;
	}

	public void setReceiverLastName(String receiverLastName) {
		this.receiverLastName = receiverLastName;
	}

	public String getPremium() {
		return premium;
	}

	public void setPremium(String premium) {
		this.premium = premium;
	}

	public String getPremiumWord() {
		return premiumWord;
	}

	public void setPremiumWord(String premiumWord) {
		this.premiumWord = premiumWord;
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

	public String getPhoneNo() {
		return phoneNo;
	}

	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getCreditNo() {
		return creditNo;
	}

	public void setCreditNo(String creditNo) {
		this.creditNo = creditNo;
	}

	public String getSysDate() {
		return sysDate;
	}

	public void setSysDate(String sysDate) {
		this.sysDate = sysDate;
	}

	public String getAddress1() {
		return address1;
	}

	public void setAddress1(String address1) {
		this.address1 = address1;
	}

	public String getAddress2() {
		return address2;
	}

	public void setAddress2(String address2) {
		this.address2 = address2;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}
}
