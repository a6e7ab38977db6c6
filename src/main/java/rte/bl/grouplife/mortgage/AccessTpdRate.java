package rte.bl.grouplife.mortgage;

/** {access, key values...}: the TPD\ rate\ (type,\ rate,\ age,\ sex,\ term) record of tpdrate, as bytes. */
public class AccessTpdRate extends MortgageTask {

	protected int args() {
		return 6;
	}

	public Object result(Object param) throws Exception {
		String[] a = (String[]) param;
		return access(open("tpdrate"), 0, a[0], join(a, 1));
	}
}
