package rte.bl.grouplife.mortgage;

/** {month, policyNo, appNo, idNo}: the score of an application (appscore), as bytes. */
public class SearchAppScore extends MortgageTask {

	protected int args() {
		return 4;
	}

	public Object result(Object param) throws Exception {
		return access(open("appscore"), 0, "EQUAL", join((String[]) param, 0));
	}
}
