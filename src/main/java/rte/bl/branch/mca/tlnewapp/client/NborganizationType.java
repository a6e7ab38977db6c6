package rte.bl.branch.mca.tlnewapp.client;

import java.io.Serializable;

/**
 * One organization row of a new application as the TL new-application service sends it.
 */
public class NborganizationType implements Serializable {
	private static final long serialVersionUID = 1L;

	private String organizationName = "";
	private String sequence = "";
	private String tempPolicyNo = "";
	private String type = "";

	public String getOrganizationName() {
		return organizationName;
	}

	public void setOrganizationName(String organizationName) {
		this.organizationName = organizationName;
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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
