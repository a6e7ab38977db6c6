package rte.bl.grouplife.mortgage;

/**
 * {month,policyNo,appNo,idNo} (the first 4 at least): the loan\ details of appdetail with those values, a Vector of rows
 * (String[] of the fields in layout order).
 */
public class SearchAppDet extends MortgageTask {

	private static final String[] KEY = { "month", "policyNo", "appNo", "idNo" };

	protected int args() {
		return 4;
	}

	public Object result(Object param) throws Exception {
		return rows("appdetail", KEY, (String[]) param);
	}
}
