package layout.bean.adc;

/** A record of reservedpolicy@adc as a bean: one String property a field (layout in masic/adc.schema). */
public class ReservedpolicyBean {
	private String tempPolicyNo = "";
	private String policyNo = "";

	/** A blank bean. */
	public static ReservedpolicyBean newInstance() {
		return new ReservedpolicyBean();
	}

	public String getTempPolicyNo() {
		return tempPolicyNo;
	}

	public void setTempPolicyNo(String tempPolicyNo) {
		this.tempPolicyNo = tempPolicyNo;
	}

	public String getPolicyNo() {
		return policyNo;
	}

	public void setPolicyNo(String policyNo) {
		this.policyNo = policyNo;
	}
}
