package rte.bl.grouplife.mortgage;

/** {access, key values...}: the average\ sum\ (type,\ rate,\ year,\ sex,\ term) record of sumaverage, as bytes. */
public class AccessSumAverage extends MortgageTask {

	protected int args() {
		return 6;
	}

	public Object result(Object param) throws Exception {
		String[] a = (String[]) param;
		return access(open("sumaverage"), 0, a[0], join(a, 1));
	}
}
