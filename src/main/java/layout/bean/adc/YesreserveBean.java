package layout.bean.adc;

/** A record of yesreserve@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class YesreserveBean {
	private String tempPolicyNo = "";
	private String seqNo = "";
	private String info = "";

	/** A blank bean. */
	public static YesreserveBean newInstance() {
		return new YesreserveBean();
	}

	public String getTempPolicyNo() {
		return tempPolicyNo;
	}

	public void setTempPolicyNo(String tempPolicyNo) {
		this.tempPolicyNo = tempPolicyNo;
	}

	public String getSeqNo() {
		return seqNo;
	}

	public void setSeqNo(String seqNo) {
		this.seqNo = seqNo;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}
}
