package rte.bl.grouplife.mortgage;

import manit.Mrecord;
import utility.cfile.CFile;

/**
 * {TL policy, TL certificate}: a field of the approved loan (approveloan@adc) issued as that
 * certificate (tempPolicyNo + certNo), or "" when the loan has none; no such loan ends with
 * status 1. The loans are kept by bank, so every bank's loans are walked.
 */
abstract class ApproveLoanTask extends MortgageTask {

	/** The approveloan field given back. */
	abstract String field();

	protected int args() {
		return 2;
	}

	public Object result(Object param) throws Exception {
		String[] a = (String[]) param;
		Mrecord f = CFile.opens("adc", "approveloan");
		for (boolean b = f.first(); b; b = f.next())
			if (same(f, new String[] { "tempPolicyNo", "certNo" }, a))
				return f.get(field()).trim();
		exit("Not Found approveloan " + a[0] + " " + a[1]);
		return null;
	}
}
