package layout.bean.cunderwrite;

/**
 * A record of the files aatrans + yyyymm of cunderwrite (aatrans255501@cunderwrite, ...) as a
 * bean: one String property a field (layout in masic/cunderwrite.schema).
 */
public class AatransYYYYMMBean {
	private String policyNo = "";
	private String cardCode = "";
	private String sequence = "";
	private String transDate = "";
	private String dummy = "";

	/** A blank bean. */
	public static AatransYYYYMMBean newInstance() {
		return new AatransYYYYMMBean();
	}

	public String getPolicyNo() {
		return policyNo;
	}

	public void setPolicyNo(String policyNo) {
		this.policyNo = policyNo;
	}

	public String getCardCode() {
		return cardCode;
	}

	public void setCardCode(String cardCode) {
		this.cardCode = cardCode;
	}

	public String getSequence() {
		return sequence;
	}

	public void setSequence(String sequence) {
		this.sequence = sequence;
	}

	public String getTransDate() {
		return transDate;
	}

	public void setTransDate(String transDate) {
		this.transDate = transDate;
	}

	public String getDummy() {
		return dummy;
	}

	public void setDummy(String dummy) {
		this.dummy = dummy;
	}
}
