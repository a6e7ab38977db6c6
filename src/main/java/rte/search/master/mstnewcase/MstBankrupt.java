package rte.search.master.mstnewcase;

import java.util.Vector;

import manit.Mrecord;
import rte.Mrte;
import utility.cfile.CFile;

/**
 * Whether a person is under a bankruptcy order. Parameter {idNo, Vector of String[] {firstName,
 * lastName}} (the names the person has had): Boolean.TRUE when bankruptcy@mstperson holds the
 * citizen ID (key 2) or one of the names (key 0, first and last name), else Boolean.FALSE.
 */
public class MstBankrupt extends Mrte {

	public boolean paramOK(Object param) {
		if (!(param instanceof Object[]))
			return false;
		Object[] p = (Object[]) param;
		return p.length == 2 && p[0] instanceof String && p[1] instanceof Vector;
	}

	public Object result(Object param) throws Exception {
		Object[] p = (Object[]) param;
		String idNo = ((String) p[0]).trim();
		if (!CFile.isFileExist("bankruptcy@mstperson"))
			return Boolean.FALSE;
		Mrecord b = CFile.opens("bankruptcy@mstperson");
		try {
			b.start(2);
			if (idNo.length() > 0 && b.equal(idNo) && b.get("idNo").trim().equals(idNo))
				return Boolean.TRUE;
			b.start(0);
			for (Object o : (Vector<?>) p[1]) {
				String[] n = (String[]) o;
				String first = n[0].trim(), last = n[1].trim();
				if (first.isEmpty())
					continue;
				for (boolean ok = b.equal(first); ok && b.get("firstName").trim().equals(first); ok = b.next())
					if (b.get("lastName").trim().equals(last))
						return Boolean.TRUE;
			}
		} finally {
			b.close();
		}
		return Boolean.FALSE;
	}
}
