package rte.bl.grouplife.mortgage;

import manit.Mrecord;

/**
 * {TLP plan, TLP certificate}: the TL policy and certificate it maps to in certmapping (key 0 the
 * file's own policyNo + certNo, the TL pair in rPolicyNo, rCertNo), as {policy, cert}.
 */
public class MappingTLPCertToTL extends MortgageTask {

	protected int args() {
		return 2;
	}

	public Object result(Object param) throws Exception {
		String[] a = (String[]) param;
		Mrecord f = open("certmapping");
		access(f, 0, "EQUAL", join(a, 0));
		return new String[] { f.get("rPolicyNo").trim(), f.get("rCertNo").trim() };
	}
}
