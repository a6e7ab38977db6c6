package layout.bean.adc;

/** A record of refundmain@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class RefundmainBean {
	private String refundID = "";
	private String yyyy = "";
	private String bookNo = "";
	private String dateAtInsured = "";
	private String dateAtTL = "";
	private String phoneNo = "";
	private String refundType = "";
	private String refundReference = "";
	private String bankCode = "";
	private String branchTL = "";
	private String policyNo = "";
	private String letterNo = "";
	private String refundStatus = "";
	private String refundAmount = "";
	private String approveDate = "";
	private String completeDate = "";
	private String startDate = "";
	private String preName = "";
	private String firstName = "";
	private String lastName = "";
	private String address = "";
	private String tumbon = "";
	private String zipCode = "";
	private String letterYYYY = "";
	private String fullAmount = "";

	/** A blank bean. */
	public static RefundmainBean newInstance() {
		return new RefundmainBean();
	}

	public String getRefundID() {
		return refundID;
	}

	public void setRefundID(String refundID) {
		this.refundID = refundID;
	}

	public String getRefundType() {
		return refundType;
	}

	public void setRefundType(String refundType) {
		this.refundType = refundType;
	}

	public String getRefundReference() {
		return refundReference;
	}

	public void setRefundReference(String refundReference) {
		this.refundReference = refundReference;
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getBranchTL() {
		return branchTL;
	}

	public void setBranchTL(String branchTL) {
		this.branchTL = branchTL;
	}

	public String getPolicyNo() {
		return policyNo;
	}

	public void setPolicyNo(String policyNo) {
		this.policyNo = policyNo;
	}

	public String getLetterNo() {
		return letterNo;
	}

	public void setLetterNo(String letterNo) {
		this.letterNo = letterNo;
	}

	public String getRefundStatus() {
		return refundStatus;
	}

	public void setRefundStatus(String refundStatus) {
		this.refundStatus = refundStatus;
	}

	public String getRefundAmount() {
		return refundAmount;
	}

	public void setRefundAmount(String refundAmount) {
		this.refundAmount = refundAmount;
	}

	public String getApproveDate() {
		return approveDate;
	}

	public void setApproveDate(String approveDate) {
		this.approveDate = approveDate;
	}

	public String getCompleteDate() {
		return completeDate;
	}

	public void setCompleteDate(String completeDate) {
		this.completeDate = completeDate;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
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

	public String getLetterYYYY() {
		return letterYYYY;
	}

	public void setLetterYYYY(String letterYYYY) {
		this.letterYYYY = letterYYYY;
	}

	public String getFullAmount() {
		return fullAmount;
	}

	public void setFullAmount(String fullAmount) {
		this.fullAmount = fullAmount;
	}

	public String getYyyy() {
		return yyyy;
	}

	public void setYyyy(String yyyy) {
		this.yyyy = yyyy;
	}

	public String getBookNo() {
		return bookNo;
	}

	public void setBookNo(String bookNo) {
		this.bookNo = bookNo;
	}

	public String getDateAtInsured() {
		return dateAtInsured;
	}

	public void setDateAtInsured(String dateAtInsured) {
		this.dateAtInsured = dateAtInsured;
	}

	public String getDateAtTL() {
		return dateAtTL;
	}

	public void setDateAtTL(String dateAtTL) {
		this.dateAtTL = dateAtTL;
	}

	public String getPhoneNo() {
		return phoneNo;
	}

	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}
}
