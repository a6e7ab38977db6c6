package layout.bean.adc;

/** A record of refund@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class RefundBean {
	private String bankCode = "";
	private String refundType = "";
	private String referenceNo = "";
	private String sequence = "";
	private String yyyy = "";
	private String letterNo = "";
	private String branchTL = "";
	private String refundStatus = "";
	private String refundMethod = "";
	private String refundAmount = "";
	private String exemptFee = "";
	private String approveDate = "";
	private String refundDate = "";
	private String transDate = "";
	private String accountDate = "";
	private String refDocNo = "";
	private String refDocDate = "";
	private String recorder = "";
	private String firstName = "";
	private String lastName = "";
	private String address = "";
	private String tumbon = "";
	private String zipCode = "";
	private String phoneNo = "";
	private String refundBankCode = "";
	private String refundBankBranch = "";
	private String refundAccountNo = "";
	private String refundAccountName = "";
	private String refundChequeNo = "";
	private String refundChequeDate = "";

	/** A blank bean. */
	public static RefundBean newInstance() {
		return new RefundBean();
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getRefundType() {
		return refundType;
	}

	public void setRefundType(String refundType) {
		this.refundType = refundType;
	}

	public String getReferenceNo() {
		return referenceNo;
	}

	public void setReferenceNo(String referenceNo) {
		this.referenceNo = referenceNo;
	}

	public String getSequence() {
		return sequence;
	}

	public void setSequence(String sequence) {
		this.sequence = sequence;
	}

	public String getYyyy() {
		return yyyy;
	}

	public void setYyyy(String yyyy) {
		this.yyyy = yyyy;
	}

	public String getLetterNo() {
		return letterNo;
	}

	public void setLetterNo(String letterNo) {
		this.letterNo = letterNo;
	}

	public String getBranchTL() {
		return branchTL;
	}

	public void setBranchTL(String branchTL) {
		this.branchTL = branchTL;
	}

	public String getRefundStatus() {
		return refundStatus;
	}

	public void setRefundStatus(String refundStatus) {
		this.refundStatus = refundStatus;
	}

	public String getRefundMethod() {
		return refundMethod;
	}

	public void setRefundMethod(String refundMethod) {
		this.refundMethod = refundMethod;
	}

	public String getRefundAmount() {
		return refundAmount;
	}

	public void setRefundAmount(String refundAmount) {
		this.refundAmount = refundAmount;
	}

	public String getExemptFee() {
		return exemptFee;
	}

	public void setExemptFee(String exemptFee) {
		this.exemptFee = exemptFee;
	}

	public String getApproveDate() {
		return approveDate;
	}

	public void setApproveDate(String approveDate) {
		this.approveDate = approveDate;
	}

	public String getRefundDate() {
		return refundDate;
	}

	public void setRefundDate(String refundDate) {
		this.refundDate = refundDate;
	}

	public String getTransDate() {
		return transDate;
	}

	public void setTransDate(String transDate) {
		this.transDate = transDate;
	}

	public String getAccountDate() {
		return accountDate;
	}

	public void setAccountDate(String accountDate) {
		this.accountDate = accountDate;
	}

	public String getRefDocNo() {
		return refDocNo;
	}

	public void setRefDocNo(String refDocNo) {
		this.refDocNo = refDocNo;
	}

	public String getRefDocDate() {
		return refDocDate;
	}

	public void setRefDocDate(String refDocDate) {
		this.refDocDate = refDocDate;
	}

	public String getRecorder() {
		return recorder;
	}

	public void setRecorder(String recorder) {
		this.recorder = recorder;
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

	public String getPhoneNo() {
		return phoneNo;
	}

	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}

	public String getRefundBankCode() {
		return refundBankCode;
	}

	public void setRefundBankCode(String refundBankCode) {
		this.refundBankCode = refundBankCode;
	}

	public String getRefundBankBranch() {
		return refundBankBranch;
	}

	public void setRefundBankBranch(String refundBankBranch) {
		this.refundBankBranch = refundBankBranch;
	}

	public String getRefundAccountNo() {
		return refundAccountNo;
	}

	public void setRefundAccountNo(String refundAccountNo) {
		this.refundAccountNo = refundAccountNo;
	}

	public String getRefundAccountName() {
		return refundAccountName;
	}

	public void setRefundAccountName(String refundAccountName) {
		this.refundAccountName = refundAccountName;
	}

	public String getRefundChequeNo() {
		return refundChequeNo;
	}

	public void setRefundChequeNo(String refundChequeNo) {
		this.refundChequeNo = refundChequeNo;
	}

	public String getRefundChequeDate() {
		return refundChequeDate;
	}

	public void setRefundChequeDate(String refundChequeDate) {
		this.refundChequeDate = refundChequeDate;
	}
}
