package rte.bl.grouplife.mortgage;

/**
 * {flag, access, type, rate, em, age, sex, term, year}: the surrender rate of an extra-mortality
 * (em) certificate from suremrate, as bytes; only flag "L" (life) has such a table.
 */
public class AccessSurEmRate extends MortgageTask {

	protected int args() {
		return 9;
	}

	public Object result(Object param) throws Exception {
		String[] a = (String[]) param;
		if (!"L".equals(a[0]))
			exit("Unknown flag " + a[0]);
		return access(open("suremrate"), 0, a[1], join(a, 2));
	}
}
