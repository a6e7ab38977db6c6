package layout.bean.adc;

/** A record of postdelivery@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class PostdeliveryBean {
	private String postType = "";
	private String referenceDate = "";
	private String referenceNo = "";
	private String destination = "";
	private String sendDate = "";
	private String status = "";
	private String lotNo = "";
	private String sectionCode = "";
	private String rcNo = "";
	private String postOption = "";
	private String sender = "";

	/** A blank bean. */
	public static PostdeliveryBean newInstance() {
		return new PostdeliveryBean();
	}

	public String getPostType() {
		return postType;
	}

	public void setPostType(String postType) {
		this.postType = postType;
	}

	public String getReferenceDate() {
		return referenceDate;
	}

	public void setReferenceDate(String referenceDate) {
		this.referenceDate = referenceDate;
	}

	public String getReferenceNo() {
		return referenceNo;
	}

	public void setReferenceNo(String referenceNo) {
		this.referenceNo = referenceNo;
	}

	public String getDestination() {
		return destination;
	}

	public void setDestination(String destination) {
		this.destination = destination;
	}

	public String getSendDate() {
		return sendDate;
	}

	public void setSendDate(String sendDate) {
		this.sendDate = sendDate;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getLotNo() {
		return lotNo;
	}

	public void setLotNo(String lotNo) {
		this.lotNo = lotNo;
	}

	public String getSectionCode() {
		return sectionCode;
	}

	public void setSectionCode(String sectionCode) {
		this.sectionCode = sectionCode;
	}

	public String getRcNo() {
		return rcNo;
	}

	public void setRcNo(String rcNo) {
		this.rcNo = rcNo;
	}

	public String getPostOption() {
		return postOption;
	}

	public void setPostOption(String postOption) {
		this.postOption = postOption;
	}

	public String getSender() {
		return sender;
	}

	public void setSender(String sender) {
		this.sender = sender;
	}
}
