package rte.search.receipt;

import java.util.Vector;

import manit.Mrecord;
import rte.CheckParam;
import rte.Mrte;
import utility.cfile.CFile;

/**
 * A receipt of an ordinary policy by its number. Parameter {policyType, rpNo, withRiders}: answers
 * a Vector of rows, one for the receipt in orctrl@receipt and one for it in the cancelled
 * receipts (corctrl@receipt) when it is there too; each row is a Vector holding the bytes of the
 * receipt record (Rorctrl) and, when withRiders is "Y", the bytes of its rider lines (rprider) in
 * order. A receipt found in neither ends with status 1; a policy type other than "O" with
 * status 9.
 */
public class SearchRpByRpNo extends Mrte {

	public boolean paramOK(Object param) {
		return CheckParam.checkStringArray(param, 0) && ((String[]) param).length >= 3;
	}

	public Object result(Object param) throws Exception {
		String[] p = (String[]) param;
		String rpNo = p[1].trim();
		if (!p[0].trim().equals("O"))
			exit("no receipts of policy type " + p[0] + " in orctrl@receipt", 9);
		Vector<Vector<byte[]>> rows = new Vector<Vector<byte[]>>();
		for (String file : new String[] { "orctrl@receipt", "corctrl@receipt" }) {
			if (!CFile.isFileExist(file))
				continue;
			Mrecord rc = CFile.opens(file);
			try {
				if (rc.equal(rpNo)) {
					Vector<byte[]> row = new Vector<byte[]>();
					row.add(rc.getBytes());
					if (p[2].trim().equals("Y"))
						riders(rpNo, row);
					rows.add(row);
				}
			} finally {
				rc.close();
			}
		}
		if (rows.isEmpty())
			exit("receipt " + rpNo + " not found");
		return rows;
	}

	private static void riders(String rpNo, Vector<byte[]> row) {
		if (!CFile.isFileExist("rprider@receipt"))
			return;
		Mrecord r = CFile.opens("rprider@receipt");
		try {
			for (boolean ok = r.equal(rpNo); ok && r.get("rpNo").trim().equals(rpNo); ok = r.next())
				row.add(r.getBytes());
		} finally {
			r.close();
		}
	}
}
