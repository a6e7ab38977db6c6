package rte.bl.branch.newcase;

import java.util.Vector;

import manit.Mrecord;
import rte.Mrte;
import utility.cfile.CFile;

/**
 * The receipts of an application's submissions. Parameter {tempPolicyNo, payDate}: the
 * dsubmit@cbranch rows of the temporary policy (key 1) paid on that date (every date when
 * payDate is blank), a Vector of {rpNo, submitNo, payDate}, empty when there is none.
 */
public class GetTempRpNo extends Mrte {

	public boolean paramOK(Object param) {
		return param instanceof String[] && ((String[]) param).length >= 2;
	}

	public Object result(Object param) throws Exception {
		String[] p = (String[]) param;
		String tempPolicyNo = p[0].trim();
		String payDate = p[1] == null ? "" : p[1].trim();
		Vector<String[]> v = new Vector<String[]>();
		Mrecord ds = CFile.opens("cbranch", "dsubmit");
		try {
			ds.start(1);
			for (boolean b = ds.equal(tempPolicyNo); b && ds.get("tempPolicyNo").trim().equals(tempPolicyNo); b = ds.next())
				if (payDate.isEmpty() || ds.get("payDate").equals(payDate))
					v.add(new String[] { ds.get("rpNo").trim(), ds.get("submitNo").trim(), ds.get("payDate") });
		} finally {
			ds.close();
		}
		return v;
	}
}
