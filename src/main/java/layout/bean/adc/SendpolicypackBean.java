package layout.bean.adc;

/** A record of sendpolicypack@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class SendpolicypackBean {
	private String planCode = "";
	private String policyNo = "";
	private String sendDate = "";
	private String round = "";
	private String retrieveDate = "";
	private String holdDate = "";
	private String holdUserID = "";
	private String unholdDate = "";
	private String unholdUserID = "";

	/** A blank bean. */
	public static SendpolicypackBean newInstance() {
		return new SendpolicypackBean();
	}

	public String getPlanCode() {
		return planCode;
	}

	public void setPlanCode(String planCode) {
		this.planCode = planCode;
	}

	public String getPolicyNo() {
		return policyNo;
	}

	public void setPolicyNo(String policyNo) {
		this.policyNo = policyNo;
	}

	public String getSendDate() {
		return sendDate;
	}

	public void setSendDate(String sendDate) {
		this.sendDate = sendDate;
	}

	public String getRound() {
		return round;
	}

	public void setRound(String round) {
		this.round = round;
	}

	public String getRetrieveDate() {
		return retrieveDate;
	}

	public void setRetrieveDate(String retrieveDate) {
		this.retrieveDate = retrieveDate;
	}

	public String getHoldDate() {
		return holdDate;
	}

	public void setHoldDate(String holdDate) {
		this.holdDate = holdDate;
	}

	public String getHoldUserID() {
		return holdUserID;
	}

	public void setHoldUserID(String holdUserID) {
		this.holdUserID = holdUserID;
	}

	public String getUnholdDate() {
		return unholdDate;
	}

	public void setUnholdDate(String unholdDate) {
		this.unholdDate = unholdDate;
	}

	public String getUnholdUserID() {
		return unholdUserID;
	}

	public void setUnholdUserID(String unholdUserID) {
		this.unholdUserID = unholdUserID;
	}
}
