package layout.bean.adc;

/** A record of punwresult@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class PunwresultBean {
	private String caseNo = "";
	private String sysDate = "";
	private String seqNo = "";
	private String detail = "";

	/** A blank bean. */
	public static PunwresultBean newInstance() {
		return new PunwresultBean();
	}

	public String getCaseNo() {
		return caseNo;
	}

	public void setCaseNo(String caseNo) {
		this.caseNo = caseNo;
	}

	public String getSysDate() {
		return sysDate;
	}

	public void setSysDate(String sysDate) {
		this.sysDate = sysDate;
	}

	public String getSeqNo() {
		return seqNo;
	}

	public void setSeqNo(String seqNo) {
		this.seqNo = seqNo;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}
}
