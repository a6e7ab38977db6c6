package layout.bean.cbranch.underwrite;

/** A record of nbunderwrite@cbranch as a bean: one String property a field (layout in masic/cbranch.schema). */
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
