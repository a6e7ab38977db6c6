package layout.bean.adc;

/** A record of approveloanlot@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class ApproveloanlotBean {
	private String type = "";
	private String bankCode = "";
	private String lotID = "";

	/** A blank bean. */
	public static ApproveloanlotBean newInstance() {
		return new ApproveloanlotBean();
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getLotID() {
		return lotID;
	}

	public void setLotID(String lotID) {
		this.lotID = lotID;
	}
}
