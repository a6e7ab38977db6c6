package layout.bean.cunderwrite;

/**
 * A record of tmppreunderwrt@cunderwrite as a bean (layout in masic/cunderwrite.schema): the
 * fields of preunderwrt@cunderwrite, whose properties come from PreunderwrtBean, and one String
 * property for each field it adds.
 */
public class TmppreunderwrtBean extends PreunderwrtBean {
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
