package layout.bean.service.titus;

import java.io.Serializable;

/** A record of treissuecerttextsub@service as a bean: one String property a field (layout in masic/service.schema). */
public class TReIssueCertTextSub implements Serializable {
	private static final long serialVersionUID = 1L;

	private String certNo = "";
	private String planCode = "";
	private String tlPlanCode = "";
	private String customerCode = "";
	private String tmpCustomerCode = "";
	private String idCard = "";
	private String gender = "";
	private String birthDate = "";
	private String age = "";
	private String height = "";
	private String weight = "";
	private String telephone = "";
	private String telHome = "";
	private String telOffice = "";
	private String mobile = "";
	private String bankName = "";
	private String loanNo = "";
	private String loanAprDate = "";
	private String markupRate = "";
	private String effectiveDate = "";
	private String expiredDate = "";
	private String dueDate = "";
	private String durationIns = "";
	private String durationInsMonth = "";
	private String year = "";
	private String period = "";
	private String mode = "";
	private String typeOfPayment = "";
	private String sum = "";
	private String sum_add = "";
	private String premium = "";
	private String premiumLife = "";
	private String premiumOther = "";
	private String extraPremium = "";
	private String extraRate = "";
	private String premiumReceipt = "";
	private String receiptNo = "";
	private String paymentDate = "";
	private String chequeNo = "";
	private String chequeAmount = "";
	private String printDate = "";
	private String reserve1 = "";
	private String reserve2 = "";
	private String reserve3 = "";
	private String reserve4 = "";
	private String reserve5 = "";

	/** A blank bean. */
	public static TReIssueCertTextSub newInstance() {
		return new TReIssueCertTextSub();
	}

	public String getCertNo() {
		return certNo;
	}

	public void setCertNo(String certNo) {
		this.certNo = certNo;
	}

	public String getPlanCode() {
		return planCode;
	}

	public void setPlanCode(String planCode) {
		this.planCode = planCode;
	}

	public String getTlPlanCode() {
		return tlPlanCode;
	}

	public void setTlPlanCode(String tlPlanCode) {
		this.tlPlanCode = tlPlanCode;
	}

	public String getCustomerCode() {
		return customerCode;
	}

	public void setCustomerCode(String customerCode) {
		this.customerCode = customerCode;
	}

	public String getTmpCustomerCode() {
		return tmpCustomerCode;
	}

	public void setTmpCustomerCode(String tmpCustomerCode) {
		this.tmpCustomerCode = tmpCustomerCode;
	}

	public String getIdCard() {
		return idCard;
	}

	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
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

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getTelHome() {
		return telHome;
	}

	public void setTelHome(String telHome) {
		this.telHome = telHome;
	}

	public String getTelOffice() {
		return telOffice;
	}

	public void setTelOffice(String telOffice) {
		this.telOffice = telOffice;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getLoanNo() {
		return loanNo;
	}

	public void setLoanNo(String loanNo) {
		this.loanNo = loanNo;
	}

	public String getLoanAprDate() {
		return loanAprDate;
	}

	public void setLoanAprDate(String loanAprDate) {
		this.loanAprDate = loanAprDate;
	}

	public String getMarkupRate() {
		return markupRate;
	}

	public void setMarkupRate(String markupRate) {
		this.markupRate = markupRate;
	}

	public String getEffectiveDate() {
		return effectiveDate;
	}

	public void setEffectiveDate(String effectiveDate) {
		this.effectiveDate = effectiveDate;
	}

	public String getExpiredDate() {
		return expiredDate;
	}

	public void setExpiredDate(String expiredDate) {
		this.expiredDate = expiredDate;
	}

	public String getDueDate() {
		return dueDate;
	}

	public void setDueDate(String dueDate) {
		this.dueDate = dueDate;
	}

	public String getDurationIns() {
		return durationIns;
	}

	public void setDurationIns(String durationIns) {
		this.durationIns = durationIns;
	}

	public String getDurationInsMonth() {
		return durationInsMonth;
	}

	public void setDurationInsMonth(String durationInsMonth) {
		this.durationInsMonth = durationInsMonth;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getPeriod() {
		return period;
	}

	public void setPeriod(String period) {
		this.period = period;
	}

	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public String getTypeOfPayment() {
		return typeOfPayment;
	}

	public void setTypeOfPayment(String typeOfPayment) {
		this.typeOfPayment = typeOfPayment;
	}

	public String getSum() {
		return sum;
	}

	public void setSum(String sum) {
		this.sum = sum;
	}

	public String getSum_add() {
		return sum_add;
	}

	public void setSum_add(String sum_add) {
		this.sum_add = sum_add;
	}

	public String getPremium() {
		return premium;
	}

	public void setPremium(String premium) {
		this.premium = premium;
	}

	public String getPremiumLife() {
		return premiumLife;
	}

	public void setPremiumLife(String premiumLife) {
		this.premiumLife = premiumLife;
	}

	public String getPremiumOther() {
		return premiumOther;
	}

	public void setPremiumOther(String premiumOther) {
		this.premiumOther = premiumOther;
	}

	public String getExtraPremium() {
		return extraPremium;
	}

	public void setExtraPremium(String extraPremium) {
		this.extraPremium = extraPremium;
	}

	public String getExtraRate() {
		return extraRate;
	}

	public void setExtraRate(String extraRate) {
		this.extraRate = extraRate;
	}

	public String getPremiumReceipt() {
		return premiumReceipt;
	}

	public void setPremiumReceipt(String premiumReceipt) {
		this.premiumReceipt = premiumReceipt;
	}

	public String getReceiptNo() {
		return receiptNo;
	}

	public void setReceiptNo(String receiptNo) {
		this.receiptNo = receiptNo;
	}

	public String getPaymentDate() {
		return paymentDate;
	}

	public void setPaymentDate(String paymentDate) {
		this.paymentDate = paymentDate;
	}

	public String getChequeNo() {
		return chequeNo;
	}

	public void setChequeNo(String chequeNo) {
		this.chequeNo = chequeNo;
	}

	public String getChequeAmount() {
		return chequeAmount;
	}

	public void setChequeAmount(String chequeAmount) {
		this.chequeAmount = chequeAmount;
	}

	public String getPrintDate() {
		return printDate;
	}

	public void setPrintDate(String printDate) {
		this.printDate = printDate;
	}

	public String getReserve1() {
		return reserve1;
	}

	public void setReserve1(String reserve1) {
		this.reserve1 = reserve1;
	}

	public String getReserve2() {
		return reserve2;
	}

	public void setReserve2(String reserve2) {
		this.reserve2 = reserve2;
	}

	public String getReserve3() {
		return reserve3;
	}

	public void setReserve3(String reserve3) {
		this.reserve3 = reserve3;
	}

	public String getReserve4() {
		return reserve4;
	}

	public void setReserve4(String reserve4) {
		this.reserve4 = reserve4;
	}

	public String getReserve5() {
		return reserve5;
	}

	public void setReserve5(String reserve5) {
		this.reserve5 = reserve5;
	}
}
