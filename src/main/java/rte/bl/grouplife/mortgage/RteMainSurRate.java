package rte.bl.grouplife.mortgage;

/**
 * {flag, access, type, rate, age, sex, term, year}: the surrender rate record, as bytes; flag "L"
 * reads surrate (life), "T" surtdrate (TPD), "A" suraddrate, "M" suramerate.
 */
public class RteMainSurRate extends MortgageTask {

	protected int args() {
		return 8;
	}

	public Object result(Object param) throws Exception {
		String[] a = (String[]) param;
		String file = "L".equals(a[0]) ? "surrate" : "T".equals(a[0]) ? "surtdrate"
				: "A".equals(a[0]) ? "suraddrate" : "M".equals(a[0]) ? "suramerate" : null;
		if (file == null)
			exit("Unknown flag " + a[0]);
		return access(open(file), 0, a[1], join(a, 2));
	}
}
