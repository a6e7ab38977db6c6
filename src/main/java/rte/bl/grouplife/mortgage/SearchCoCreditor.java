package rte.bl.grouplife.mortgage;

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
		return rows("cocreditor", KEY, (String[]) param);
	}
}
