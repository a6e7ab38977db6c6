package rte.search.receipt;

import java.util.Vector;

import manit.Mrecord;
import rte.CheckParam;
import rte.Mrte;
import utility.cfile.CFile;

/**
 * The receipts of an ordinary policy (orctrl@receipt, by policy and pay period). Parameter
 * {policyType, policyNo, statuses, from pay period}: the receipts whose currentStatus is one of
 * the letters of statuses ("PBE", "YPBE"), from the pay period on ("" from the first). Answers a
 * Vector: [0] the policy number, [1] the number of receipts, then the bytes of each receipt
 * record (Rorctrl) in pay-period order. Only ordinary policies ("O") have their receipts here;
 * any other type ends with status 9.
 */
public class SearchByPolicy extends Mrte {

	public boolean paramOK(Object param) {
		return CheckParam.checkStringArray(param, 0) && ((String[]) param).length >= 3;
	}

	public Object result(Object param) throws Exception {
		String[] p = (String[]) param;
		String policyNo = p[1].trim();
		String statuses = p[2];
		String from = p.length > 3 ? p[3].trim() : "";
		if (!p[0].trim().equals("O"))
			exit("no receipts of policy type " + p[0] + " in orctrl@receipt", 9);
		Vector<Object> v = new Vector<Object>();
		v.add(policyNo);
		v.add("0");
		Mrecord rc = CFile.openbuild("orctrl@receipt");
		try {
			rc.start(1);
			for (boolean ok = rc.equalGreat(policyNo + from); ok && rc.get("policyNo").trim().equals(policyNo); ok = rc.next())
				if (rc.get("currentStatus").trim().length() > 0 && statuses.indexOf(rc.get("currentStatus")) >= 0)
					v.add(rc.getBytes());
		} finally {
			rc.close();
		}
		v.set(1, String.valueOf(v.size() - 2));
		return v;
	}
}
