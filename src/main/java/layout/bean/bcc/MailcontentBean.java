package layout.bean.bcc;

/** A record of mailcontent@bcc as a bean: one String property a field (layout in masic/bcc.schema). */
public class MailcontentBean {
	private String branchTL = "";
	private String bankCode = "";
	private String subject = "";
	private String seq = "";
	private String content = "";

	/** A blank bean. */
	public static MailcontentBean newInstance() {
		return new MailcontentBean();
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
