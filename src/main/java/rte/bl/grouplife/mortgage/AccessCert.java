package rte.bl.grouplife.mortgage;

/**
 * {access, policyNo, certNo}: {the certificate's bytes, its riders (Vector of certrider rows)}.
 */
public class AccessCert extends MortgageTask {

	protected int args() {
		return 3;
	}

	public Object result(Object param) throws Exception {
		String[] a = (String[]) param;
		manit.Mrecord cert = open("cert");
		byte[] b = access(cert, 0, a[0], join(a, 1));
		String[] k = { cert.get("policyNo"), cert.get("certNo") };
		return new Object[] { b, rows("certrider", 0, new String[] { "policyNo", "certNo" }, k) };
	}
}
