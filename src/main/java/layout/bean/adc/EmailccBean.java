package layout.bean.adc;

/** A record of emailcc@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class EmailccBean {
	private String bankCode = "";
	private String sysMode = "";
	private String subject = "";
	private String seq = "";
	private String cc = "";

	/** A blank bean. */
	public static EmailccBean newInstance() {
		return new EmailccBean();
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

	public String getSeq() {
		return seq;
	}

	public void setSeq(String seq) {
		this.seq = seq;
	}

	public String getCc() {
		return cc;
	}

	public void setCc(String cc) {
		this.cc = cc;
	}
}
