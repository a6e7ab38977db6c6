package rte.bl.grouplife.mortgage;

import manit.Mrecord;

/**
 * {policyNo, certNo}: the link between a main certificate (HP) and its balloon one (CP), as
 * {policyNoHP, certNoHP, policyNoCP, certNoCP}, found from either end (key 1 the balloon, key 0
 * the main one); null when the certificate has no link.
 */
public class SearchCertLinker extends MortgageTask {

	protected int args() {
		return 2;
	}

	public Object result(Object param) throws Exception {
		String[] a = (String[]) param;
		String key = join(a, 0);
		Mrecord f = find("certlinker", 1, key);
		if (f == null)
			f = find("certlinker", 0, key);
		if (f == null)
			return null;
		return new String[] { f.get("policyNoHP").trim(), f.get("certNoHP").trim(),
				f.get("policyNoCP").trim(), f.get("certNoCP").trim() };
	}
}
