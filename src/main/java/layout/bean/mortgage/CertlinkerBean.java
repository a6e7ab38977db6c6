package layout.bean.mortgage;

/** A record of certlinker@mortgage as a bean: one String property a field (layout in masic/mortgage.schema). */
public class CertlinkerBean {
	private String policyNoHP = "";
	private String certNoHP = "";
	private String policyNoCP = "";
	private String certNoCP = "";

	/** A blank bean. */
	public static CertlinkerBean newInstance() {
		return new CertlinkerBean();
	}

	public String getPolicyNoHP() {
		return policyNoHP;
	}

	public void setPolicyNoHP(String policyNoHP) {
		this.policyNoHP = policyNoHP;
	}

	public String getCertNoHP() {
		return certNoHP;
	}

	public void setCertNoHP(String certNoHP) {
		this.certNoHP = certNoHP;
	}

	public String getPolicyNoCP() {
		return policyNoCP;
	}

	public void setPolicyNoCP(String policyNoCP) {
		this.policyNoCP = policyNoCP;
	}

	public String getCertNoCP() {
		return certNoCP;
	}

	public void setCertNoCP(String certNoCP) {
		this.certNoCP = certNoCP;
	}
}
