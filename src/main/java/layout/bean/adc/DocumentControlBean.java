package layout.bean.adc;

/** A record of documentControl@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class DocumentControlBean {
	private String yyyy = "";
	private String bookNo = "";
	private String sendTo = "";
	private String bankCode = "";
	private String letterNo = "";
	private String refundID = "";
	private String section = "";
	private String createBy = "";
	private String createDate = "";
	private String printBy = "";
	private String printDate = "";
	private String deliverDate = "";
	private String receiverDate = "";
	private String returnDate = "";
	private String flagAR = "";
	private String flagLabel = "";

	/** A blank bean. */
	public static DocumentControlBean newInstance() {
		return new DocumentControlBean();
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

	public String getSendTo() {
		return sendTo;
	}

	public void setSendTo(String sendTo) {
		this.sendTo = sendTo;
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getLetterNo() {
		return letterNo;
	}

	public void setLetterNo(String letterNo) {
		this.letterNo = letterNo;
	}

	public String getRefundID() {
		return refundID;
	}

	public void setRefundID(String refundID) {
		this.refundID = refundID;
	}

	public String getSection() {
		return section;
	}

	public void setSection(String section) {
		this.section = section;
	}

	public String getCreateBy() {
		return createBy;
	}

	public void setCreateBy(String createBy) {
		this.createBy = createBy;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getPrintBy() {
		return printBy;
	}

	public void setPrintBy(String printBy) {
		this.printBy = printBy;
	}

	public String getPrintDate() {
		return printDate;
	}

	public void setPrintDate(String printDate) {
		this.printDate = printDate;
	}

	public String getDeliverDate() {
		return deliverDate;
	}

	public void setDeliverDate(String deliverDate) {
		this.deliverDate = deliverDate;
	}

	public String getReceiverDate() {
		return receiverDate;
	}

	public void setReceiverDate(String receiverDate) {
		this.receiverDate = receiverDate;
	}

	public String getReturnDate() {
		return returnDate;
	}

	public void setReturnDate(String returnDate) {
		this.returnDate = returnDate;
	}

	public String getFlagAR() {
		return flagAR;
	}

	public void setFlagAR(String flagAR) {
		this.flagAR = flagAR;
	}

	public String getFlagLabel() {
		return flagLabel;
	}

	public void setFlagLabel(String flagLabel) {
		this.flagLabel = flagLabel;
	}
}
