package layout.bean.cunderwrite;

/**
 * A record of the files othertext + yyyy of cunderwrite (othertext2555@cunderwrite, ...) as a
 * bean: one String property a field (layout in masic/cunderwrite.schema).
 */
public class OthertextYYYYBean {
	private String bookNo = "";
	private String messageType = "";
	private String sequence = "";
	private String message = "";

	/** A blank bean. */
	public static OthertextYYYYBean newInstance() {
		return new OthertextYYYYBean();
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

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
