package layout.bean.adc;

/** A record of sendemail@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class SendemailBean {
	private String bankCode = "";
	private String sysMode = "";
	private String subject = "";
	private String from = "";
	private String sendBE = "";
	private String day1 = "";
	private String day2 = "";

	/** A blank bean. */
	public static SendemailBean newInstance() {
		return new SendemailBean();
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getSysMode() {
		return sysMode;
	}

	public void setSysMode(String sysMode) {
		this.sysMode = sysMode;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getSendBE() {
		return sendBE;
	}

	public void setSendBE(String sendBE) {
		this.sendBE = sendBE;
	}

	public String getDay1() {
		return day1;
	}

	public void setDay1(String day1) {
		this.day1 = day1;
	}

	public String getDay2() {
		return day2;
	}

	public void setDay2(String day2) {
		this.day2 = day2;
	}
}
