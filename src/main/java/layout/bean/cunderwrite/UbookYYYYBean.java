package layout.bean.cunderwrite;

/**
 * A record of the files ubook + yyyy of cunderwrite (ubook2555@cunderwrite, ...) as a bean: one
 * String property a field (layout in masic/cunderwrite.schema).
 */
public class UbookYYYYBean {
	private String bookNo = "";
	private String referenceNo = "";
	private String seqNo = "";
	private String yymm = "";
	private String bookType = "";
	private String jobNo = "";
	private String letterNo = "";
	private String section = "";
	private String employeeID = "";
	private String branch = "";
	private String portBranch = "";
	private String preName = "";
	private String firstName = "";
	private String lastName = "";
	private String insuredType = "";
	private String status = "";
	private String sendDate = "";
	private String receiveDate = "";
	private String rushBook = "";
	private String rushyyyy = "";

	/** A blank bean. */
	public static UbookYYYYBean newInstance() {
		return new UbookYYYYBean();
	}

	public String getBookNo() {
		return bookNo;
	}

	public void setBookNo(String bookNo) {
		this.bookNo = bookNo;
	}

	public String getReferenceNo() {
		return referenceNo;
	}

	public void setReferenceNo(String referenceNo) {
		this.referenceNo = referenceNo;
	}

	public String getSeqNo() {
		return seqNo;
	}

	public void setSeqNo(String seqNo) {
		this.seqNo = seqNo;
	}

	public String getYymm() {
		return yymm;
	}

	public void setYymm(String yymm) {
		this.yymm = yymm;
	}

	public String getBookType() {
		return bookType;
	}

	public void setBookType(String bookType) {
		this.bookType = bookType;
	}

	public String getJobNo() {
		return jobNo;
	}

	public void setJobNo(String jobNo) {
		this.jobNo = jobNo;
	}

	public String getLetterNo() {
		return letterNo;
	}

	public void setLetterNo(String letterNo) {
		this.letterNo = letterNo;
	}

	public String getSection() {
		return section;
	}

	public void setSection(String section) {
		this.section = section;
	}

	public String getEmployeeID() {
		return employeeID;
	}

	public void setEmployeeID(String employeeID) {
		this.employeeID = employeeID;
	}

	public String getBranch() {
		return branch;
	}

	public void setBranch(String branch) {
		this.branch = branch;
	}

	public String getPortBranch() {
		return portBranch;
	}

	public void setPortBranch(String portBranch) {
		this.portBranch = portBranch;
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

	public String getInsuredType() {
		return insuredType;
	}

	public void setInsuredType(String insuredType) {
		this.insuredType = insuredType;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getSendDate() {
		return sendDate;
	}

	public void setSendDate(String sendDate) {
		this.sendDate = sendDate;
	}

	public String getReceiveDate() {
		return receiveDate;
	}

	public void setReceiveDate(String receiveDate) {
		this.receiveDate = receiveDate;
	}

	public String getRushBook() {
		return rushBook;
	}

	public void setRushBook(String rushBook) {
		this.rushBook = rushBook;
	}

	public String getRushyyyy() {
		return rushyyyy;
	}

	public void setRushyyyy(String rushyyyy) {
		this.rushyyyy = rushyyyy;
	}
}
