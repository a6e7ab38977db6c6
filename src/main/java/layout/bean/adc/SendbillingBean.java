package layout.bean.adc;

/** A record of sendbilling@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class SendbillingBean {
	private String tempPolicyNo = "";
	private String round = "";
	private String sendDate = "";
	private String sendTime = "";

	/** A blank bean. */
	public static SendbillingBean newInstance() {
		return new SendbillingBean();
	}

	public String getTempPolicyNo() {
		return tempPolicyNo;
	}

	public void setTempPolicyNo(String tempPolicyNo) {
		this.tempPolicyNo = tempPolicyNo;
	}

	public String getRound() {
		return round;
	}

	public void setRound(String round) {
		this.round = round;
	}

	public String getSendDate() {
		return sendDate;
	}

	public void setSendDate(String sendDate) {
		this.sendDate = sendDate;
	}

	public String getSendTime() {
		return sendTime;
	}

	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}
}
