package layout.bean.cunderwrite;

/**
 * A record of tmppreunderwrt@cunderwrite as a bean: one String property a field (layout in
 * masic/cunderwrite.schema).
 */
public class TmppreunderwrtBean {
	private String employeeID = "";
	private String applicationNo = "";
	private String inYYMM = "";
	private String bookNo = "";
	private String processNo = "";
	private String quota = "";
	private String senior = "";
	private String sum = "";
	private String receiveDate = "";
	private String reserve = "";

	/** A blank bean. */
	public static TmppreunderwrtBean newInstance() {
		return new TmppreunderwrtBean();
	}

	public String getEmployeeID() {
		return employeeID;
	}

	public void setEmployeeID(String employeeID) {
		this.employeeID = employeeID;
	}

	public String getApplicationNo() {
		return applicationNo;
	}

	public void setApplicationNo(String applicationNo) {
		this.applicationNo = applicationNo;
	}

	public String getInYYMM() {
		return inYYMM;
	}

	public void setInYYMM(String inYYMM) {
		this.inYYMM = inYYMM;
	}

	public String getBookNo() {
		return bookNo;
	}

	public void setBookNo(String bookNo) {
		this.bookNo = bookNo;
	}

	public String getProcessNo() {
		return processNo;
	}

	public void setProcessNo(String processNo) {
		this.processNo = processNo;
	}

	public String getQuota() {
		return quota;
	}

	public void setQuota(String quota) {
		this.quota = quota;
	}

	public String getSenior() {
		return senior;
	}

	public void setSenior(String senior) {
		this.senior = senior;
	}

	public String getSum() {
		return sum;
	}

	public void setSum(String sum) {
		this.sum = sum;
	}

	public String getReceiveDate() {
		return receiveDate;
	}

	public void setReceiveDate(String receiveDate) {
		this.receiveDate = receiveDate;
	}

	public String getReserve() {
		return reserve;
	}

	public void setReserve(String reserve) {
		this.reserve = reserve;
	}
}
