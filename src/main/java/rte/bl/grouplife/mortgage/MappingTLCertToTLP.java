package rte.bl.grouplife.mortgage;

import manit.Mrecord;

/**
 * {TL policy, TL certificate}: the TLP plan and certificate mapped to it in certmapping (key 1
 * rPolicyNo + rCertNo), as {policy, cert}.
 */
public class MappingTLCertToTLP extends MortgageTask {

	protected int args() {
		return 2;
	}

	public Object result(Object param) throws Exception {
		String[] a = (String[]) param;
		Mrecord f = open("certmapping");
		access(f, 1, "EQUAL", join(a, 0));
		return new String[] { f.get("policyNo").trim(), f.get("certNo").trim() };
	}
}
