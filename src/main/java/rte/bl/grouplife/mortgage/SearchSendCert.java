package rte.bl.grouplife.mortgage;

import java.util.Vector;

import manit.Mrecord;

/**
 * {policyNo, certNo}: where the certificate is sent: one row {policyNo, certNo, branch code,
 * address1, address2, telephoneNo, printDate} from detcert and prtcert ("" when not printed);
 * status 1 when the certificate has no details.
 */
public class SearchSendCert extends MortgageTask {

	protected int args() {
		return 2;
	}

	public Object result(Object param) throws Exception {
		String[] a = (String[]) param;
		Mrecord det = open("detcert");
		access(det, 0, "EQUAL", join(a, 0));
		Mrecord prt = find("prtcert", 0, join(a, 0));
		Vector<String[]> v = new Vector<String[]>();
		v.add(new String[] { a[0], a[1], det.get("code").trim(), det.get("address1").trim(),
				det.get("address2").trim(), det.get("telephoneNo").trim(),
				prt == null ? "" : prt.get("printDate") });
		return v;
	}
}
