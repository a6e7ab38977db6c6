package layout.bean.adc;

/** A record of temprppayment@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class TemprppaymentBean {
	private String bankCode = "";
	private String tempRpNo = "";
	private String transType = "";
	private String transID = "";

	/** A blank bean. */
	public static TemprppaymentBean newInstance() {
		return new TemprppaymentBean();
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getTempRpNo() {
		return tempRpNo;
	}

	public void setTempRpNo(String tempRpNo) {
		this.tempRpNo = tempRpNo;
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
}
