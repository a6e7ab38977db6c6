package rte.bl.grouplife.mortgage;

/** code (a String): the lender branch's details (mortbranchdetail), as bytes. */
public class SearchMortBranchDetail extends MortgageTask {

	public boolean paramOK(Object param) {
		return param instanceof String;
	}

	public Object result(Object param) throws Exception {
		return access(open("mortbranchdetail"), 0, "EQUAL", (String) param);
	}
}
