package layout.bean.bancamodel.reconcile.credithistory;

import java.io.Serializable;

/**
 * A search of credit-card payment history: searchBy names the way ("TEMP_RP_NO", ...), the other
 * fields hold its values.
 */
public class CreditHistorySearchBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String searchBy = "";
	private String bankCode = "";
	private String tempRpNo = "";
	private String creditNo = "";
	private String ownerCardFirstName = "";
	private String ownerCardLastName = "";
	private String insuredFirstName = "";
	private String insuredLastName = "";
	private String insuredCitizenID = "";
	private String tempPolicyNo = "";

	public String getSearchBy() {
		return searchBy;
	}

	public void setSearchBy(String searchBy) {
		this.searchBy = searchBy;
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getTempRpNo() {
		return tempRpNo;
	}

	public void setTempRpNo(String tempRpNo) {
		this.tempRpNo = tempRpNo;
	}

	public String getCreditNo() {
		return creditNo;
	}

	public void setCreditNo(String creditNo) {
		this.creditNo = creditNo;
	}

	public String getOwnerCardFirstName() {
		return ownerCardFirstName;
	}

	public void setOwnerCardFirstName(String ownerCardFirstName) {
		this.ownerCardFirstName = ownerCardFirstName;
	}

	public String getOwnerCardLastName() {
		return ownerCardLastName;
	}

	public void setOwnerCardLastName(String ownerCardLastName) {
		this.ownerCardLastName = ownerCardLastName;
	}

	public String getInsuredFirstName() {
		return insuredFirstName;
	}

	public void setInsuredFirstName(String insuredFirstName) {
		this.insuredFirstName = insuredFirstName;
	}

	public String getInsuredLastName() {
		return insuredLastName;
	}

	public void setInsuredLastName(String insuredLastName) {
		this.insuredLastName = insuredLastName;
	}

	public String getinsuredCitizenID() {
		return insuredCitizenID;
	}

	public void setInsuredCitizenID(String insuredCitizenID) {
		this.insuredCitizenID = insuredCitizenID;
	}

	public String getTempPolicyNo() {
		return tempPolicyNo;
	}

	public void setTempPolicyNo(String tempPolicyNo) {
		this.tempPolicyNo = tempPolicyNo;
	}
}
