package layout.bean.adc;

/** A record of entry*@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class EntryTTBean {
	private String tlbranch = "";
	private String tempPolicyNo = "";
	private String bankCode = "";
	private String empID = "";
	private String editStatus = "";
	private String entryStatus = "";
	private String printStatus = "";
	private String refNo = "";
	private String saveDate = "";
	private String saveTime = "";

	/** A blank bean. */
	public static EntryTTBean newInstance() {
		return new EntryTTBean();
	}

	public String getTlbranch() {
		return tlbranch;
	}

	public void setTlbranch(String tlbranch) {
		this.tlbranch = tlbranch;
	}

	public String getTempPolicyNo() {
		return tempPolicyNo;
	}

	public void setTempPolicyNo(String tempPolicyNo) {
		this.tempPolicyNo = tempPolicyNo;
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getEmpID() {
		return empID;
	}

	public void setEmpID(String empID) {
		this.empID = empID;
	}

	public String getEditStatus() {
		return editStatus;
	}

	public void setEditStatus(String editStatus) {
		this.editStatus = editStatus;
	}

	public String getEntryStatus() {
		return entryStatus;
	}

	public void setEntryStatus(String entryStatus) {
		this.entryStatus = entryStatus;
	}

	public String getPrintStatus() {
		return printStatus;
	}

	public void setPrintStatus(String printStatus) {
		this.printStatus = printStatus;
	}

	public String getRefNo() {
		return refNo;
	}

	public void setRefNo(String refNo) {
		this.refNo = refNo;
	}

	public String getSaveDate() {
		return saveDate;
	}

	public void setSaveDate(String saveDate) {
		this.saveDate = saveDate;
	}

	public String getSaveTime() {
		return saveTime;
	}

	public void setSaveTime(String saveTime) {
		this.saveTime = saveTime;
	}
}
