package layout.bean.adc;

/** A record of waitmatching@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class WaitmatchingBean {
	private String bankCode = "";
	private String transType = "";
	private String transID = "";
	private String tempPolicyNo = "";
	private String retrieveDate = "";
	private String matchedDate = "";

	/** A blank bean. */
	public static WaitmatchingBean newInstance() {
		return new WaitmatchingBean();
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

	public String getTempPolicyNo() {
		return tempPolicyNo;
	}

	public void setTempPolicyNo(String tempPolicyNo) {
		this.tempPolicyNo = tempPolicyNo;
	}

	public String getRetrieveDate() {
		return retrieveDate;
	}

	public void setRetrieveDate(String retrieveDate) {
		this.retrieveDate = retrieveDate;
	}

	public String getMatchedDate() {
		return matchedDate;
	}

	public void setMatchedDate(String matchedDate) {
		this.matchedDate = matchedDate;
	}
}
