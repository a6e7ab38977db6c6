package rte.bl.grouplife.mortgage;

/** {access, key values...}: the certificate's\ details\ (policyNo,\ certNo) record of detcert, as bytes. */
public class AccessDetCert extends MortgageTask {

	protected int args() {
		return 3;
	}

	public Object result(Object param) throws Exception {
		String[] a = (String[]) param;
		return access(open("detcert"), 0, a[0], join(a, 1));
	}
}
