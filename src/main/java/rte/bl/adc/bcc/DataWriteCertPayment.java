package rte.bl.adc.bcc;

/**
 * One row of the report of certificate-payment calls closed automatically: the partner branch,
 * the policy, the insured's name, the call's detail text and who closed it. Rows sort by partner,
 * then policy.
 */
public class DataWriteCertPayment implements Comparable<DataWriteCertPayment> {
	private final String partner;
	private final String policyNo;
	private final String name;
	private final String detail;
	private final String emp;

	public DataWriteCertPayment(String partner, String policyNo, String name, String detail, String emp) {
		this.partner = partner;
		this.policyNo = policyNo;
		this.name = name;
		this.detail = detail;
		this.emp = emp;
	}

	public int compareTo(DataWriteCertPayment o) {
		int c = partner.compareTo(o.partner);
		return c != 0 ? c : policyNo.compareTo(o.policyNo);
	}

	public String getPartner() {
		return partner;
	}

	public String getPolicyNo() {
		return policyNo;
	}

	public String getName() {
		return name;
	}

	public String getDetail() {
		return detail;
	}

	public String getEmp() {
		return emp;
	}
}
