package layout.bean.adc;

/** A record of policydelivery@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class PolicydeliveryBean {
	private String policyNo = "";
	private String insertType = "";
	private String sysDate = "";
	private String sendDate = "";
	private String employeeID = "";
	private String rcNo = "";
	private String receiverPolicy = "";
	private String relationshipCode = "";
	private String receivePolicyDate = "";
	private String receiverAR = "";
	private String receiverARDate = "";
	private String snReason = "";

	/** A blank bean. */
	public static PolicydeliveryBean newInstance() {
		return new PolicydeliveryBean();
	}

	public String getPolicyNo() {
		return policyNo;
	}

	public void setPolicyNo(String policyNo) {
		this.policyNo = policyNo;
	}

	public String getInsertType() {
		return insertType;
	}

	public void setInsertType(String insertType) {
		this.insertType = insertType;
	}

	public String getSysDate() {
		return sysDate;
	}

	public void setSysDate(String sysDate) {
		this.sysDate = sysDate;
	}

	public String getSendDate() {
		return sendDate;
	}

	public void setSendDate(String sendDate) {
		this.sendDate = sendDate;
	}

	public String getEmployeeID() {
		return employeeID;
	}

	public void setEmployeeID(String employeeID) {
		this.employeeID = employeeID;
	}

	public String getRcNo() {
		return rcNo;
	}

	public void setRcNo(String rcNo) {
		this.rcNo = rcNo;
	}

	public String getReceiverPolicy() {
		return receiverPolicy;
	}

	public void setReceiverPolicy(String receiverPolicy) {
		this.receiverPolicy = receiverPolicy;
	}

	public String getRelationshipCode() {
		return relationshipCode;
	}

	public void setRelationshipCode(String relationshipCode) {
		this.relationshipCode = relationshipCode;
	}

	public String getReceivePolicyDate() {
		return receivePolicyDate;
	}

	public void setReceivePolicyDate(String receivePolicyDate) {
		this.receivePolicyDate = receivePolicyDate;
	}

	public String getReceiverAR() {
		return receiverAR;
	}

	public void setReceiverAR(String receiverAR) {
		this.receiverAR = receiverAR;
	}

	public String getReceiverARDate() {
		return receiverARDate;
	}

	public void setReceiverARDate(String receiverARDate) {
		this.receiverARDate = receiverARDate;
	}

	public String getSnReason() {
		return snReason;
	}

	public void setSnReason(String snReason) {
		this.snReason = snReason;
	}
}
