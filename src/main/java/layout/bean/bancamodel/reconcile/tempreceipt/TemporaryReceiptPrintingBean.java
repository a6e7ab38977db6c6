package layout.bean.bancamodel.reconcile.tempreceipt;

import java.io.Serializable;

/**
 * A temporary receipt found for printing.
 */
public class TemporaryReceiptPrintingBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String tempRpNo = "";
	private String sysDate = "";
	private String insuredPreName = "";
	private String insuredFirstName = "";
	private String insuredLastName = "";

	public String getTempRpNo() {
		return tempRpNo;
	}

	public void setTempRpNo(String tempRpNo) {
		this.tempRpNo = tempRpNo;
	}

	public String getSysDate() {
		return sysDate;
	}

	public void setSysDate(String sysDate) {
		this.sysDate = sysDate;
	}

	public String getInsuredPreName() {
		return insuredPreName;
	}

	public void setInsuredPreName(String insuredPreName) {
		this.insuredPreName = insuredPreName;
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
}
