package rte.search.underwrite.checker;

import java.util.Vector;

import manit.Mrecord;
import rte.Mrte;
import utility.cfile.CFile;

/**
 * Finds yellow cards (health records that send a case to head office) of persons: the
 * yellow-card index (yellowindex@cunderwrite, by ID number and by first and last name) and the
 * card itself (yellowinfo, by yptr). A card that got its white card (whiteCardDate set) is
 * cleared and does not count. Parameter Object[] {Vector of ID numbers, Vector of String[]
 * {firstName, lastName}}; answers Boolean.TRUE when any of them has a card.
 */
public class CheckFIYC extends Mrte {

	public boolean paramOK(Object param) {
		return param instanceof Object[] && ((Object[]) param).length >= 2;
	}

	public Object result(Object param) throws Exception {
		Object[] p = (Object[]) param;
		for (Object id : (Vector<?>) p[0])
			if (id != null && !find(id.toString(), "", "").isEmpty())
				return Boolean.TRUE;
		for (Object n : (Vector<?>) p[1]) {
			String[] name = (String[]) n;
			if (name.length >= 2 && !find("", name[0], name[1]).isEmpty())
				return Boolean.TRUE;
		}
		return Boolean.FALSE;
	}

	/**
	 * The cards not cleared of the ID number or of the first and last name (a blank one is not
	 * searched), each String[] {idNo, firstName, lastName, yptr, healthCode}.
	 */
	public static Vector<String[]> find(String idNo, String firstName, String lastName) throws Exception {
		Vector<String[]> out = new Vector<String[]>();
		if (!CFile.isFileExist("yellowindex@cunderwrite"))
			return out;
		Mrecord index = CFile.opens("yellowindex@cunderwrite");
		Mrecord info = CFile.openbuild("yellowinfo@cunderwrite");
		try {
			String id = idNo == null ? "" : idNo.trim();
			if (id.length() > 0 && !id.matches("0*"))
				for (boolean ok = index.equal(id); ok && index.get("idNo").trim().equals(id); ok = index.next())
					add(out, index, info);
			String first = firstName == null ? "" : firstName.trim();
			String last = lastName == null ? "" : lastName.trim();
			if (first.length() > 0 && last.length() > 0) {
				index.start(1);
				for (boolean ok = index.equal(first); ok && index.get("firstName").trim().equals(first); ok = index.next())
					if (index.get("lastName").trim().equals(last))
						add(out, index, info);
			}
		} finally {
			index.close();
			info.close();
		}
		return out;
	}

	private static void add(Vector<String[]> out, Mrecord index, Mrecord info) {
		if (!info.equal(index.get("yptr")))
			return;
		String white = info.get("whiteCardDate").trim();
		if (white.length() > 0 && !white.matches("0*"))
			return;
		for (String[] r : out)
			if (r[3].equals(index.get("yptr")))
				return;
		out.add(new String[] {index.get("idNo"), index.get("firstName"), index.get("lastName"), index.get("yptr"),
				info.get("healthCode")});
	}
}
