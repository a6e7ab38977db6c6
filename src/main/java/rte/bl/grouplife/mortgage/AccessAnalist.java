package rte.bl.grouplife.mortgage;

/** {access, key values...}: the analyst record of analist, as bytes. */
public class AccessAnalist extends MortgageTask {

	protected int args() {
		return 2;
	}

	public Object result(Object param) throws Exception {
		String[] a = (String[]) param;
		return access(open("analist"), 0, a[0], join(a, 1));
	}
}
