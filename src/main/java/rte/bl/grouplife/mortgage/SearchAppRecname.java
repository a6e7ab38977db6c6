package rte.bl.grouplife.mortgage;

/**
 * {month,policyNo,appNo,idNo} (the first 4 at least): the recipients of apprecname with those values, a Vector of rows
 * (String[] of the fields in layout order).
 */
public class SearchAppRecname extends MortgageTask {

	private static final String[] KEY = { "month", "policyNo", "appNo", "idNo" };

	protected int args() {
		return 4;
	}

	public Object result(Object param) throws Exception {
		return rows("apprecname", KEY, (String[]) param);
	}
}
