package rte.bl.grouplife.mortgage;

/** {access, key values...}: the premium\ rate\ (type,\ rate,\ age,\ sex,\ term) record of premrate, as bytes. */
public class AccessPremRate extends MortgageTask {

	protected int args() {
		return 6;
	}

	public Object result(Object param) throws Exception {
		String[] a = (String[]) param;
		return access(open("premrate"), 0, a[0], join(a, 1));
	}
}
