package layout.bean.mortgage;

/** A record of certmapping@mortgage as a bean: one String property a field (layout in masic/mortgage.schema). */
public class CertmappingBean {
	private String policyNo = "";
	private String certNo = "";
	private String rPolicyNo = "";
	private String rCertNo = "";

	/** A blank bean. */
	public static CertmappingBean newInstance() {
		return new CertmappingBean();
	}

	public String getPolicyNo() {
		return policyNo;
	}

	public void setPolicyNo(String policyNo) {
		this.policyNo = policyNo;
	}

	public String getCertNo() {
		return certNo;
	}

	public void setCertNo(String certNo) {
		this.certNo = certNo;
	}

	public String getRPolicyNo() {
		return rPolicyNo;
	}

	public void setRPolicyNo(String rPolicyNo) {
		this.rPolicyNo = rPolicyNo;
	}

	public String getRCertNo() {
		return rCertNo;
	}

	public void setRCertNo(String rCertNo) {
		this.rCertNo = rCertNo;
	}
}
