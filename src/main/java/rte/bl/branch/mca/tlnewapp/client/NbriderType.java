package rte.bl.branch.mca.tlnewapp.client;

import java.io.Serializable;

/**
 * One rider row of a new application as the TL new-application service sends it.
 */
public class NbriderType implements Serializable {
	private static final long serialVersionUID = 1L;

	private String contract = "";
	private String extraEM = "";
	private String extraEU = "";
	private String extraYear = "";
	private String premium = "";
	private String status = "";
	private String sum = "";
	private String tempPolicyNo = "";

	public String getContract() {
		return contract;
	}

	public void setContract(String contract) {
		this.contract = contract;
	}

	public String getExtraEM() {
		return extraEM;
	}

	public void setExtraEM(String extraEM) {
		this.extraEM = extraEM;
	}

	public String getExtraEU() {
		return extraEU;
	}

	public void setExtraEU(String extraEU) {
		this.extraEU = extraEU;
	}

	public String getExtraYear() {
		return extraYear;
	}

	public void setExtraYear(String extraYear) {
		this.extraYear = extraYear;
	}

	public String getPremium() {
		return premium;
	}

	public void setPremium(String premium) {
		this.premium = premium;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getSum() {
		return sum;
	}

	public void setSum(String sum) {
		this.sum = sum;
	}

	public String getTempPolicyNo() {
		return tempPolicyNo;
	}

	public void setTempPolicyNo(String tempPolicyNo) {
		this.tempPolicyNo = tempPolicyNo;
	}
}
