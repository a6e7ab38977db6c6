package rte.bl.grouplife.mortgage;

/** {access, key values...}: the reinsurance\ rate\ (type,\ age,\ sex) record of reinrate, as bytes. */
public class AccessReInRate extends MortgageTask {

	protected int args() {
		return 4;
	}

	public Object result(Object param) throws Exception {
		String[] a = (String[]) param;
		return access(open("reinrate"), 0, a[0], join(a, 1));
	}
}
