package rte.bl.grouplife.mortgage;

import manit.Mrecord;

/**
 * {month, policyNo, appNo, idNo, certNo}: the loan details of an application (appdetail), as
 * bytes: key 0 with the month, key 1 without it when the month is blank. A certNo given with a
 * blank appNo names the application through the certificate.
 */
public class SearchAppDetail extends MortgageTask {

	protected int args() {
		return 4;
	}

	public Object result(Object param) throws Exception {
		String[] a = ((String[]) param).clone();
		if (blank(a[2]) && a.length > 4 && !blank(a[4])) {
			Mrecord cert = find("cert", 0, a[1] + a[4]);
			if (cert == null)
				exit("Not Found cert " + a[1] + " " + a[4]);
			a[2] = cert.get("appNo");
		}
		if (blank(a[0]))
			return access(open("appdetail"), 1, "EQUAL", a[1] + a[2] + a[3]);
		return access(open("appdetail"), 0, "EQUAL", a[0] + a[1] + a[2] + a[3]);
	}

	private static boolean blank(String s) {
		return s == null || s.trim().isEmpty();
	}
}
