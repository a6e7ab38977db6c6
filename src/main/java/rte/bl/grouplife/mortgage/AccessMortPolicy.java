package rte.bl.grouplife.mortgage;

/** {access, key values...}: the group\ policy record of mortpolicy, as bytes. */
public class AccessMortPolicy extends MortgageTask {

	protected int args() {
		return 2;
	}

	public Object result(Object param) throws Exception {
		String[] a = (String[]) param;
		return access(open("mortpolicy"), 0, a[0], join(a, 1));
	}
}
