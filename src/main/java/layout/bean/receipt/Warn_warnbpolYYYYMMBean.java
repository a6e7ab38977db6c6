package layout.bean.receipt;

/** A record of warn_warnbpol<yyyymm>@receipt as a bean: one String property a field (layout in masic/receipt.schema). */
public class Warn_warnbpolYYYYMMBean {
	private String policyNo = "";
	private String payPeriod = "";
	private String dueDate = "";
	private String mode = "";
	private String premium = "";
	private String flagSendTo = "";

	/** A blank bean. */
	public static Warn_warnbpolYYYYMMBean newInstance() {
		return new Warn_warnbpolYYYYMMBean();
	}

	public String getPolicyNo() {
		return policyNo;
	}

	public void setPolicyNo(String policyNo) {
		this.policyNo = policyNo;
	}

	public String getPayPeriod() {
		return payPeriod;
	}

	public void setPayPeriod(String payPeriod) {
		this.payPeriod = payPeriod;
	}

	public String getDueDate() {
		return dueDate;
	}

	public void setDueDate(String dueDate) {
		this.dueDate = dueDate;
	}

	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public String getPremium() {
		return premium;
	}

	public void setPremium(String premium) {
		this.premium = premium;
	}

	public String getFlagSendTo() {
		return flagSendTo;
	}

	public void setFlagSendTo(String flagSendTo) {
		this.flagSendTo = flagSendTo;
	}
}
