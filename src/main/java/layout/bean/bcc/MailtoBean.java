package layout.bean.bcc;

/** A record of mailto@bcc as a bean: one String property a field (layout in masic/bcc.schema). */
public class MailtoBean {
	private String branchTL = "";
	private String bankCode = "";
	private String subject = "";
	private String seq = "";
	private String email = "";

	/** A blank bean. */
	public static MailtoBean newInstance() {
		return new MailtoBean();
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

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
