package layout.bean.bcc;

/** A record of lastgenno@bcc as a bean: one String property a field (layout in masic/bcc.schema). */
public class LastgennoBean {
	private String tempPolicyNo = "";

	/** A blank bean. */
	public static LastgennoBean newInstance() {
		return new LastgennoBean();
	}

	public String getTempPolicyNo() {
		return tempPolicyNo;
	}

	public void setTempPolicyNo(String tempPolicyNo) {
		this.tempPolicyNo = tempPolicyNo;
	}
}
