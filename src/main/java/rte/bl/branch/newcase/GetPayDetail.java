package rte.bl.branch.newcase;

import java.util.Vector;

import manit.M;
import manit.Mrecord;
import rte.Mrte;
import utility.cfile.CFile;

/**
 * The premium paid with one submission of an application. Parameter {Boolean detail,
 * tempPolicyNo, submitNo}: the dsubmit@cbranch rows of that submission and policy (key 0,
 * submitNo + tempPolicyNo, one a pay period). detail false answers the total paid, premium plus
 * extraPrem of every row, as text with two decimals ("38240.50"); detail true answers the rows,
 * a Vector of {payPeriod, premium, extraPrem}. A submission with no row ends with status 1.
 */
public class GetPayDetail extends Mrte {

	public boolean paramOK(Object param) {
		if (!(param instanceof Object[]))
			return false;
		Object[] p = (Object[]) param;
		return p.length == 3 && p[0] instanceof Boolean && p[1] instanceof String && p[2] instanceof String;
	}

	public Object result(Object param) throws Exception {
		Object[] p = (Object[]) param;
		String tempPolicyNo = ((String) p[1]).trim();
		String submitNo = ((String) p[2]).trim();
		Mrecord ds = CFile.opens("cbranch", "dsubmit");
		String total = "0.00";
		Vector<String[]> rows = new Vector<String[]>();
		try {
			for (boolean b = ds.equal(submitNo + tempPolicyNo); b && ds.get("submitNo").trim().equals(submitNo)
					&& ds.get("tempPolicyNo").trim().equals(tempPolicyNo); b = ds.next()) {
				rows.add(new String[] { ds.get("payPeriod"), ds.get("premium"), ds.get("extraPrem") });
				total = M.addnum(total, M.addnum(ds.get("premium"), ds.get("extraPrem"), 2), 2);
			}
		} finally {
			ds.close();
		}
		if (rows.isEmpty())
			exit("submission " + submitNo + " of " + tempPolicyNo + " not found");
		return ((Boolean) p[0]).booleanValue() ? rows : total;
	}
}
