package layout.bean.amlo;

/** A record of fatca@amlo as a bean: one String property a field (layout in masic/amlo.schema). */
public class FatcaBean {
	private String referenceNo = "";
	private String yymm = "";
	private String applicationNo = "";
	private String idNo = "";
	private String answer = "";
	private String status = "";
	private String receiveDate = "";

	/** A blank bean. */
	public static FatcaBean newInstance() {
		return new FatcaBean();
	}

	public String getReferenceNo() {
		return referenceNo;
	}

	public void setReferenceNo(String referenceNo) {
		this.referenceNo = referenceNo;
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

	public String getIdNo() {
		return idNo;
	}

	public void setIdNo(String idNo) {
		this.idNo = idNo;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getReceiveDate() {
		return receiveDate;
	}

	public void setReceiveDate(String receiveDate) {
		this.receiveDate = receiveDate;
	}
}
