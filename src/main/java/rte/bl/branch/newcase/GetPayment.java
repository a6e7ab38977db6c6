package rte.bl.branch.newcase;

import manit.M;
import manit.Mrecord;
import rte.Mrte;
import utility.cfile.CFile;

/**
 * What an application has paid so far. Parameter a String: a three-letter kind ("CHQ") and the
 * temporary policy number. Answers {tempPolicyNo, paid, count}: the premium plus extraPrem of its
 * submissions in dsubmit@cbranch (key 1, tempPolicyNo) and their number; submissions whose
 * original status is "B" are not counted (as the audit files leave them out). "CHQ", the kind
 * the callers send, is the only kind known; another ends with status 1.
 */
public class GetPayment extends Mrte {

	public boolean paramOK(Object param) {
		return param instanceof String && ((String) param).length() > 3;
	}

	public Object result(Object param) throws Exception {
		String p = (String) param;
		if (!p.startsWith("CHQ"))
			exit("unknown payment kind " + p.substring(0, 3));
		String tempPolicyNo = p.substring(3).trim();
		Mrecord ds = CFile.opens("cbranch", "dsubmit");
		String paid = "0.00";
		int count = 0;
		try {
			ds.start(1);
			for (boolean b = ds.equal(tempPolicyNo); b && ds.get("tempPolicyNo").trim().equals(tempPolicyNo); b = ds.next()) {
				if (ds.get("originalStatus").equals("B"))
					continue;
				paid = M.addnum(paid, M.addnum(ds.get("premium"), ds.get("extraPrem"), 2), 2);
				count++;
			}
		} finally {
			ds.close();
		}
		return new Object[] { tempPolicyNo, paid, String.valueOf(count) };
	}
}
