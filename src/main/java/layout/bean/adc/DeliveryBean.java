package layout.bean.adc;

/** A record of delivery@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class DeliveryBean {
	private String yymm = "";
	private String applicationNo = "";
	private String policyNo = "";
	private String branch = "";
	private String sendDate = "";
	private String receiveDate = "";
	private String printDate = "";
	private String bankReceiveDate = "";
	private String bankToTLDate = "";
	private String viaAdr = "";
	private String AR = "";
	private String label = "";
	private String policyType = "";
	private String rpNo = "";
	private String waterMark = "";

	/** A blank bean. */
	public static DeliveryBean newInstance() {
		return new DeliveryBean();
	}

	public String getYymm() {
		return yymm;
	}

	public void setYymm(String yymm) {
		this.yymm = yymm;
	}

	public String getApplicationNo() {
		return applicationNo;
	}

	public void setApplicationNo(String applicationNo) {
		this.applicationNo = applicationNo;
	}

	public String getPolicyNo() {
		return policyNo;
	}

	public void setPolicyNo(String policyNo) {
		this.policyNo = policyNo;
	}

	public String getBranch() {
		return branch;
	}

	public void setBranch(String branch) {
		this.branch = branch;
	}

	public String getSendDate() {
		return sendDate;
	}

	public void setSendDate(String sendDate) {
		this.sendDate = sendDate;
	}

	public String getReceiveDate() {
		return receiveDate;
	}

	public void setReceiveDate(String receiveDate) {
		this.receiveDate = receiveDate;
	}

	public String getPrintDate() {
		return printDate;
	}

	public void setPrintDate(String printDate) {
		this.printDate = printDate;
	}

	public String getBankReceiveDate() {
		return bankReceiveDate;
	}

	public void setBankReceiveDate(String bankReceiveDate) {
		this.bankReceiveDate = bankReceiveDate;
	}

	public String getBankToTLDate() {
		return bankToTLDate;
	}

	public void setBankToTLDate(String bankToTLDate) {
		this.bankToTLDate = bankToTLDate;
	}

	public String getViaAdr() {
		return viaAdr;
	}

	public void setViaAdr(String viaAdr) {
		this.viaAdr = viaAdr;
	}

	public String getAR() {
		return AR;
	}

	public void setAR(String AR) {
		this.AR = AR;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getPolicyType() {
		return policyType;
	}

	public void setPolicyType(String policyType) {
		this.policyType = policyType;
	}

	public String getRpNo() {
		return rpNo;
	}

	public void setRpNo(String rpNo) {
		this.rpNo = rpNo;
	}

	public String getWaterMark() {
		return waterMark;
	}

	public void setWaterMark(String waterMark) {
		this.waterMark = waterMark;
	}
}
