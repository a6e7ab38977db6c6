package layout.bean.cimb;

/** A record of credit@cimb as a bean: one String property a field (layout in masic/cimb.schema). */
public class CreditBean {
	private String tempRpNo = "";
	private String tempPolicyNo = "";
	private String creditNo = "";

	/** A blank bean. */
	public static CreditBean newInstance() {
		return new CreditBean();
	}

	public String getTempRpNo() {
		return tempRpNo;
	}

	public void setTempRpNo(String tempRpNo) {
		this.tempRpNo = tempRpNo;
	}

	public String getTempPolicyNo() {
		return tempPolicyNo;
	}

	public void setTempPolicyNo(String tempPolicyNo) {
		this.tempPolicyNo = tempPolicyNo;
	}

	public String getCreditNo() {
		return creditNo;
	}

	public void setCreditNo(String creditNo) {
		this.creditNo = creditNo;
	}
}
