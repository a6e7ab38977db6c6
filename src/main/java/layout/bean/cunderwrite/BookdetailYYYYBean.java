package layout.bean.cunderwrite;

/**
 * A record of the files bookdetail + yyyy of cunderwrite (bookdetail2555@cunderwrite, ...) as a
 * bean: one String property a field (layout in masic/cunderwrite.schema).
 */
public class BookdetailYYYYBean {
	private String bookNo = "";
	private String messageType = "";
	private String sequence = "";
	private String messageCode = "";

	/** A blank bean. */
	public static BookdetailYYYYBean newInstance() {
		return new BookdetailYYYYBean();
	}

	public String getBookNo() {
		return bookNo;
	}

	public void setBookNo(String bookNo) {
		this.bookNo = bookNo;
	}

	public String getMessageType() {
		return messageType;
	}

	public void setMessageType(String messageType) {
		this.messageType = messageType;
	}

	public String getSequence() {
		return sequence;
	}

	public void setSequence(String sequence) {
		this.sequence = sequence;
	}

	public String getMessageCode() {
		return messageCode;
	}

	public void setMessageCode(String messageCode) {
		this.messageCode = messageCode;
	}
}
