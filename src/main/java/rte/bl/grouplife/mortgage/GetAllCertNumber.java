package rte.bl.grouplife.mortgage;

import java.util.ArrayList;

import manit.Mrecord;

/**
 * {"TL" or "TLP", policy, cert}: every certmapping pair of the certificate, each as
 * {{TLP plan, TLP cert}, {TL policy, TL cert}}: one for a TLP certificate (key 0), all those
 * mapped from a TL certificate (key 1). A certificate with no mapping gives an empty list.
 */
public class GetAllCertNumber extends MortgageTask {

	protected int args() {
		return 3;
	}

	public Object result(Object param) throws Exception {
		String[] a = (String[]) param;
		boolean tl = "TL".equals(a[0]);
		String[] fields = tl ? new String[] { "rPolicyNo", "rCertNo" } : new String[] { "policyNo", "certNo" };
		String[] values = { a[1], a[2] };
		ArrayList<String[][]> list = new ArrayList<String[][]>();
		Mrecord f = open("certmapping");
		f.start(tl ? 1 : 0);
		for (boolean b = f.equal(join(values, 0)); b && same(f, fields, values); b = f.next())
			list.add(new String[][] { { f.get("policyNo").trim(), f.get("certNo").trim() },
					{ f.get("rPolicyNo").trim(), f.get("rCertNo").trim() } });
		return list;
	}
}
