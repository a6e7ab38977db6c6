package layout.bean.bcc;

/** A record of matchtemppolicyno@bcc as a bean: one String property a field (layout in masic/bcc.schema). */
public class MatchtemppolicynoBean {
	private String type = "";
	private String key = "";
	private String tempPolicyNo = "";

	/** A blank bean. */
	public static MatchtemppolicynoBean newInstance() {
		return new MatchtemppolicynoBean();
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getTempPolicyNo() {
		return tempPolicyNo;
	}

	public void setTempPolicyNo(String tempPolicyNo) {
		this.tempPolicyNo = tempPolicyNo;
	}
}
