package layout.bean.adc;

/** A record of emailconts@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class EmailcontsBean {
	private String bankCode = "";
	private String sysMode = "";
	private String subject = "";
	private String seq = "";
	private String content = "";

	/** A blank bean. */
	public static EmailcontsBean newInstance() {
		return new EmailcontsBean();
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

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
