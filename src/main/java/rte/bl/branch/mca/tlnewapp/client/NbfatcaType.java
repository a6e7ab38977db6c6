package rte.bl.branch.mca.tlnewapp.client;

import java.io.Serializable;

/**
 * One fatca row of a new application as the TL new-application service sends it.
 */
public class NbfatcaType implements Serializable {
	private static final long serialVersionUID = 1L;

	private String answer = "";
	private String idNo = "";
	private String receiveDate = "";
	private String referenceNo = "";

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public String getIdNo() {
		return idNo;
	}

	public void setIdNo(String idNo) {
		this.idNo = idNo;
	}

	public String getReceiveDate() {
		return receiveDate;
	}

	public void setReceiveDate(String receiveDate) {
		this.receiveDate = receiveDate;
	}

	public String getReferenceNo() {
		return referenceNo;
	}

	public void setReferenceNo(String referenceNo) {
		this.referenceNo = referenceNo;
	}
}
