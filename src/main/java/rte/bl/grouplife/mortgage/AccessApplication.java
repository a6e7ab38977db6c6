package rte.bl.grouplife.mortgage;

/**
 * {access, month, policyNo, appNo[, idNo]}: the application of file app + month (key 0 policyNo +
 * appNo, or key 5 policyNo + appNo + idNo when idNo is given), as bytes.
 */
public class AccessApplication extends MortgageTask {

	protected int args() {
		return 4;
	}

	public Object result(Object param) throws Exception {
		String[] a = (String[]) param;
		return access(open("app" + a[1].trim()), a.length > 4 ? 5 : 0, a[0], join(a, 2));
	}
}
