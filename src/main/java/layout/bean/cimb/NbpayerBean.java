package layout.bean.cimb;

/** A record of nbpayer@cimb as a bean: one String property a field (layout in masic/cimb.schema). */
public class NbpayerBean {
	private String tempPolicyNo = "";
	private String sequence = "";
	private String personFlag = "";
	private String relationshipCode = "";
	private String percentShare = "";

	/** A blank bean. */
	public static NbpayerBean newInstance() {
		return new NbpayerBean();
	}

	public String getTempPolicyNo() {
		return tempPolicyNo;
	}

	public void setTempPolicyNo(String tempPolicyNo) {
		this.tempPolicyNo = tempPolicyNo;
	}

	public String getSequence() {
		return sequence;
	}

	public void setSequence(String sequence) {
		this.sequence = sequence;
	}

	public String getPersonFlag() {
		return personFlag;
	}

	public void setPersonFlag(String personFlag) {
		this.personFlag = personFlag;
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
}
