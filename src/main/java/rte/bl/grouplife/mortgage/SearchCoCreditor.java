package rte.bl.grouplife.mortgage;

import java.util.Arrays;

/**
 * {policyNo,appNo,idNo} (the first 2 at least): the co-borrowers of cocreditor with those values, a Vector of rows
 * (String[] of the fields in layout order).
 */
public class SearchCoCreditor extends MortgageTask {

	private static final String[] KEY = { "policyNo", "appNo", "idNo" };

	protected int args() {
		return 2;
	}

	public Object result(Object param) throws Exception {
		String[] a = (String[]) param;
		int n = Math.min(a.length, KEY.length);
		return rows("cocreditor", 0, Arrays.copyOf(KEY, n), Arrays.copyOf(a, n));
	}
}
