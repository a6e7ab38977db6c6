package rte.bl.grouplife.mortgage;

/** {access, key values...}: the cause-of-death\ code record of deadcode, as bytes. */
public class AccessDeadCode extends MortgageTask {

	protected int args() {
		return 2;
	}

	public Object result(Object param) throws Exception {
		String[] a = (String[]) param;
		return access(open("deadcode"), 0, a[0], join(a, 1));
	}
}
