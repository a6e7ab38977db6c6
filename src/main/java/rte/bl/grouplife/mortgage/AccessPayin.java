package rte.bl.grouplife.mortgage;

/** {access, key values...}: the loan\ payment\ (prmiseNo) record of payin, as bytes. */
public class AccessPayin extends MortgageTask {

	protected int args() {
		return 2;
	}

	public Object result(Object param) throws Exception {
		String[] a = (String[]) param;
		return access(open("payin"), 0, a[0], join(a, 1));
	}
}
