package layout.bean.cunderwrite;

/**
 * A record of the files payer + yymm of cunderwrite (payer5501@cunderwrite, ...) as a bean: one
 * String property a field (layout in masic/cunderwrite.schema).
 */
public class PayerYYMMBean {
	private String applicationNo = "";
	private String sequence = "";
	private String payerType = "";
	private String relationshipCode = "";
	private String percentShare = "";
	private String phoneNo = "";
	private String extension = "";

	/** A blank bean. */
	public static PayerYYMMBean newInstance() {
		return new PayerYYMMBean();
	}

	public String getApplicationNo() {
		return applicationNo;
	}

	public void setApplicationNo(String applicationNo) {
		this.applicationNo = applicationNo;
	}

	public String getSequence() {
		return sequence;
	}

	public void setSequence(String sequence) {
		this.sequence = sequence;
	}

	public String getPayerType() {
		return payerType;
	}

	public void setPayerType(String payerType) {
		this.payerType = payerType;
	}

	public String getRelationshipCode() {
		return relationshipCode;
	}

	public void setRelationshipCode(String relationshipCode) {
		this.relationshipCode = relationshipCode;
	}

	public String getPercentShare() {
		return percentShare;
	}

	public void setPercentShare(String percentShare) {
		this.percentShare = percentShare;
	}

	public String getPhoneNo() {
		return phoneNo;
	}

	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}
}
