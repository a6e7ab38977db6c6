package layout.bean.cimb;

/** A record of nbunderwrite@cimb as a bean: one String property a field (layout in masic/cimb.schema). */
public class NbunderwriteBean {
	private String tempPolicyNo = "";

	/** A blank bean. */
	public static NbunderwriteBean newInstance() {
		return new NbunderwriteBean();
	}

	public String getTempPolicyNo() {
		return tempPolicyNo;
	}

	public void setTempPolicyNo(String tempPolicyNo) {
		this.tempPolicyNo = tempPolicyNo;
	}
}
