package rte.bl.grouplife.mortgage;

/** {access, key values...}: the lender's\ branch record of mortbranch, as bytes. */
public class AccessMortBranch extends MortgageTask {

	protected int args() {
		return 2;
	}

	public Object result(Object param) throws Exception {
		String[] a = (String[]) param;
		return access(open("mortbranch"), 0, a[0], join(a, 1));
	}
}
