package rte.bl.grouplife.mortgage;

import manit.Mrecord;

/**
 * {policyNo, appNo[, idNo]}: the number of the certificate issued on the application (cert key
 * 3, policyNo + appNo). With idNo, the application's insured must be that person (app of the
 * certificate's month, key 5).
 */
public class SearchCertByApp extends MortgageTask {

	protected int args() {
		return 2;
	}

	public Object result(Object param) throws Exception {
		String[] a = (String[]) param;
		Mrecord cert = open("cert");
		cert.start(3);
		for (boolean b = cert.equal(a[0] + a[1]); b && same(cert, new String[] { "policyNo", "appNo" }, a); b = cert.next()) {
			if (a.length < 3 || a[2] == null
					|| find("app" + cert.get("certyyyymm").trim(), 5, a[0] + a[1] + a[2]) != null)
				return cert.get("certNo");
		}
		exit("Not Found cert of " + a[0] + " " + a[1]);
		return null;
	}
}
