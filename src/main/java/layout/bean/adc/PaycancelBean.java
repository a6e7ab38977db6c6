package layout.bean.adc;

/** A record of paycancel@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class PaycancelBean {
	private String bankCode = "";
	private String transType = "";
	private String transID = "";
	private String cancelDate = "";
	private String cancelReason = "";
	private String userID = "";

	/** A blank bean. */
	public static PaycancelBean newInstance() {
		return new PaycancelBean();
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getTransType() {
		return transType;
	}

	public void setTransType(String transType) {
		this.transType = transType;
	}

	public String getTransID() {
		return transID;
	}

	public void setTransID(String transID) {
		this.transID = transID;
	}

	public String getCancelDate() {
		return cancelDate;
	}

	public void setCancelDate(String cancelDate) {
		this.cancelDate = cancelDate;
	}

	public String getCancelReason() {
		return cancelReason;
	}

	public void setCancelReason(String cancelReason) {
		this.cancelReason = cancelReason;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}
}
