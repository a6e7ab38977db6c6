package layout.bean.adc;

/** A record of movesale@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class MovesaleBean {
	private String policyRef = "";
	private String moveDate = "";
	private String seqNo = "";
	private String tempPolicyNo = "";
	private String oldSalesID = "";
	private String newSalesID = "";
	private String oldLeadID = "";
	private String newLeadID = "";
	private String oldBrokerID = "";
	private String newBrokerID = "";

	/** A blank bean. */
	public static MovesaleBean newInstance() {
		return new MovesaleBean();
	}

	public String getPolicyRef() {
		return policyRef;
	}

	public void setPolicyRef(String policyRef) {
		this.policyRef = policyRef;
	}

	public String getMoveDate() {
		return moveDate;
	}

	public void setMoveDate(String moveDate) {
		this.moveDate = moveDate;
	}

	public String getSeqNo() {
		return seqNo;
	}

	public void setSeqNo(String seqNo) {
		this.seqNo = seqNo;
	}

	public String getTempPolicyNo() {
		return tempPolicyNo;
	}

	public void setTempPolicyNo(String tempPolicyNo) {
		this.tempPolicyNo = tempPolicyNo;
	}

	public String getOldSalesID() {
		return oldSalesID;
	}

	public void setOldSalesID(String oldSalesID) {
		this.oldSalesID = oldSalesID;
	}

	public String getNewSalesID() {
		return newSalesID;
	}

	public void setNewSalesID(String newSalesID) {
		this.newSalesID = newSalesID;
	}

	public String getOldLeadID() {
		return oldLeadID;
	}

	public void setOldLeadID(String oldLeadID) {
		this.oldLeadID = oldLeadID;
	}

	public String getNewLeadID() {
		return newLeadID;
	}

	public void setNewLeadID(String newLeadID) {
		this.newLeadID = newLeadID;
	}

	public String getOldBrokerID() {
		return oldBrokerID;
	}

	public void setOldBrokerID(String oldBrokerID) {
		this.oldBrokerID = oldBrokerID;
	}

	public String getNewBrokerID() {
		return newBrokerID;
	}

	public void setNewBrokerID(String newBrokerID) {
		this.newBrokerID = newBrokerID;
	}
}
