package layout.bean.bcc;

/** A record of callconcall@bcc as a bean: one String property a field (layout in masic/bcc.schema). */
public class CallconcallBean {
	private String tempPolicyNo = "";
	private String transDate = "";
	private String transTime = "";
	private String receiveDate = "";
	private String receiverID = "";
	private String callType1 = "";
	private String callType2 = "";
	private String causeType = "";
	private String lastStatus1 = "";
	private String statusDate = "";
	private String statusTime = "";
	private String yyyy = "";
	private String mm = "";
	private String startDueDate = "";
	private String endDueDate = "";

	/** A blank bean. */
	public static CallconcallBean newInstance() {
		return new CallconcallBean();
	}

	public String getTempPolicyNo() {
		return tempPolicyNo;
	}

	public void setTempPolicyNo(String tempPolicyNo) {
		this.tempPolicyNo = tempPolicyNo;
	}

	public String getTransDate() {
		return transDate;
	}

	public void setTransDate(String transDate) {
		this.transDate = transDate;
	}

	public String getTransTime() {
		return transTime;
	}

	public void setTransTime(String transTime) {
		this.transTime = transTime;
	}

	public String getReceiveDate() {
		return receiveDate;
	}

	public void setReceiveDate(String receiveDate) {
		this.receiveDate = receiveDate;
	}

	public String getReceiverID() {
		return receiverID;
	}

	public void setReceiverID(String receiverID) {
		this.receiverID = receiverID;
	}

	public String getCallType1() {
		return callType1;
	}

	public void setCallType1(String callType1) {
		this.callType1 = callType1;
	}

	public String getCallType2() {
		return callType2;
	}

	public void setCallType2(String callType2) {
		this.callType2 = callType2;
	}

	public String getCauseType() {
		return causeType;
	}

	public void setCauseType(String causeType) {
		this.causeType = causeType;
	}

	public String getLastStatus1() {
		return lastStatus1;
	}

	public void setLastStatus1(String lastStatus1) {
		this.lastStatus1 = lastStatus1;
	}

	public String getStatusDate() {
		return statusDate;
	}

	public void setStatusDate(String statusDate) {
		this.statusDate = statusDate;
	}

	public String getStatusTime() {
		return statusTime;
	}

	public void setStatusTime(String statusTime) {
		this.statusTime = statusTime;
	}

	public String getYyyy() {
		return yyyy;
	}

	public void setYyyy(String yyyy) {
		this.yyyy = yyyy;
	}

	public String getMm() {
		return mm;
	}

	public void setMm(String mm) {
		this.mm = mm;
	}

	public String getStartDueDate() {
		return startDueDate;
	}

	public void setStartDueDate(String startDueDate) {
		this.startDueDate = startDueDate;
	}

	public String getEndDueDate() {
		return endDueDate;
	}

	public void setEndDueDate(String endDueDate) {
		this.endDueDate = endDueDate;
	}
}
