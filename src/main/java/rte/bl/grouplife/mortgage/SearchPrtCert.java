package rte.bl.grouplife.mortgage;

import manit.Mrecord;
import utility.cfile.CFile;

/**
 * {policyNo, certNo}: the date the certificate was printed (prtcert); {"searchPrtCertRec",
 * policyNo, certNo}: the print record, as its field values.
 */
public class SearchPrtCert extends MortgageTask {

	protected int args() {
		return 2;
	}

	public Object result(Object param) throws Exception {
		String[] a = (String[]) param;
		boolean rec = a.length > 2 && "searchPrtCertRec".equals(a[0]);
		Mrecord f = open("prtcert");
		access(f, 0, "EQUAL", join(a, rec ? 1 : 0));
		return rec ? CFile.toString(f) : f.get("printDate");
	}
}
