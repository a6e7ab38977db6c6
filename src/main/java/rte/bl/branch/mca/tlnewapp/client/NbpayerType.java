package rte.bl.branch.mca.tlnewapp.client;

import java.io.Serializable;

/**
 * One payer row of a new application as the TL new-application service sends it.
 */
public class NbpayerType implements Serializable {
	private static final long serialVersionUID = 1L;

	private String percentShare = "";
	private String personFlag = "";
	private String relationshipCode = "";
	private String sequence = "";
	private String tempPolicyNo = "";

	public String getPercentShare() {
		return percentShare;
	}

	public void setPercentShare(String percentShare) {
		this.percentShare = percentShare;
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

	public String getSequence() {
		return sequence;
	}

	public void setSequence(String sequence) {
		this.sequence = sequence;
	}

	public String getTempPolicyNo() {
		return tempPolicyNo;
	}

	public void setTempPolicyNo(String tempPolicyNo) {
		this.tempPolicyNo = tempPolicyNo;
	}
}
