package layout.bean.adc;

/** A record of faxday@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class FaxdayBean {
	private String month = "";
	private String bankCode = "";
	private String startFaxDate = "";
	private String endFaxDate = "";
	private String startBackDate = "";
	private String endBackDate = "";
	private String backDate = "";
	private String confirmDate = "";
	private String lastKeyDate = "";

	/** A blank bean. */
	public static FaxdayBean newInstance() {
		return new FaxdayBean();
	}

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getStartFaxDate() {
		return startFaxDate;
	}

	public void setStartFaxDate(String startFaxDate) {
		this.startFaxDate = startFaxDate;
	}

	public String getEndFaxDate() {
		return endFaxDate;
	}

	public void setEndFaxDate(String endFaxDate) {
		this.endFaxDate = endFaxDate;
	}

	public String getStartBackDate() {
		return startBackDate;
	}

	public void setStartBackDate(String startBackDate) {
		this.startBackDate = startBackDate;
	}

	public String getEndBackDate() {
		return endBackDate;
	}

	public void setEndBackDate(String endBackDate) {
		this.endBackDate = endBackDate;
	}

	public String getBackDate() {
		return backDate;
	}

	public void setBackDate(String backDate) {
		this.backDate = backDate;
	}

	public String getConfirmDate() {
		return confirmDate;
	}

	public void setConfirmDate(String confirmDate) {
		this.confirmDate = confirmDate;
	}

	public String getLastKeyDate() {
		return lastKeyDate;
	}

	public void setLastKeyDate(String lastKeyDate) {
		this.lastKeyDate = lastKeyDate;
	}
}
