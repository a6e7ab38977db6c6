package layout.bean.adc;

/** A record of yeshealthquestion@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class YeshealthquestionBean {
	private String tempPolicyNo = "";
	private String seqNo = "";
	private String healthFlag = "";
	private String healthInfo = "";

	/** A blank bean. */
	public static YeshealthquestionBean newInstance() {
		return new YeshealthquestionBean();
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

	public String getHealthFlag() {
		return healthFlag;
	}

	public void setHealthFlag(String healthFlag) {
		this.healthFlag = healthFlag;
	}

	public String getHealthInfo() {
		return healthInfo;
	}

	public void setHealthInfo(String healthInfo) {
		this.healthInfo = healthInfo;
	}
}
