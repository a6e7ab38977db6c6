package layout.bean.bancamodel.reconcile.tempreceipt;

import java.io.Serializable;

/**
 * Asks for the detail of one temporary receipt.
 */
public class GetTemporaryReceiptDetailBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String bankCode = "";
	private String tempRpNo = "";
	private String userID = "";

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

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}
}
