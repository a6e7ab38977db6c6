package rte.bl.grouplife.mortgage;

/**
 * {policyNo,certNo} (the first 2 at least): the riders of certrider with those values, a Vector of rows
 * (String[] of the fields in layout order).
 */
public class SearchCertRider extends MortgageTask {

	private static final String[] KEY = { "policyNo", "certNo" };

	protected int args() {
		return 2;
	}

	public Object result(Object param) throws Exception {
		return rows("certrider", KEY, (String[]) param);
	}
}
