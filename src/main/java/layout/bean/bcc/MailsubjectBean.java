package layout.bean.bcc;

/** A record of mailsubject@bcc as a bean: one String property a field (layout in masic/bcc.schema). */
public class MailsubjectBean {
	private String branchTL = "";
	private String bankCode = "";
	private String subject = "";
	private String from = "";
	private String toBE = "";
	private String daySend = "";

	/** A blank bean. */
	public static MailsubjectBean newInstance() {
		return new MailsubjectBean();
	}

	public String getBranchTL() {
		return branchTL;
	}

	public void setBranchTL(String branchTL) {
		this.branchTL = branchTL;
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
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

	public String getToBE() {
		return toBE;
	}

	public void setToBE(String toBE) {
		this.toBE = toBE;
	}

	public String getDaySend() {
		return daySend;
	}

	public void setDaySend(String daySend) {
		this.daySend = daySend;
	}
}
