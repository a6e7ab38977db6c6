package rte.bl.underwrite.preunderwrite;

import java.util.Vector;

import manit.Mrecord;
import rte.Mrte;
import utility.cfile.CFile;

/**
 * Screens a person against the money-laundering lists (amlolist@amlo: the persons of each list,
 * listType "1" and "8" the freezing lists, "2", "a", "b", "h" the watch lists). Parameter a
 * Vector {transaction mode (U underwriting, C claim, G group), person type, ID number, then one
 * String[] {firstName, lastName, birthDate} a name of the person}. Answers a Vector: {"P"} when
 * the person is on no list, else {"N" + list type, then the String[] {idNo, firstName, lastName,
 * birthDate} of each entry found}. A person matches an entry by the ID number, or by first and
 * last name when the birth dates, both given, agree. Without the lists the screening cannot be
 * done and the task ends with status 9; it never passes.
 */
public class CheckAMLOForUNW extends Mrte {

	public boolean paramOK(Object param) {
		return param instanceof Vector && ((Vector<?>) param).size() >= 3;
	}

	public Object result(Object param) throws Exception {
		Vector<?> v = (Vector<?>) param;
		if (!CFile.isFileExist("amlolist@amlo"))
			exit("the money-laundering lists (amlolist@amlo) are not loaded", 9);
		String idNo = v.get(2) == null ? "" : v.get(2).toString().trim();
		Vector<Object> out = new Vector<Object>();
		String list = null;
		Mrecord f = CFile.opens("amlolist@amlo");
		try {
			for (boolean ok = f.first(); ok; ok = f.next()) {
				boolean hit = idNo.length() > 0 && !idNo.matches("0*") && f.get("idNo").trim().equals(idNo);
				for (int i = 3; !hit && i < v.size(); i++)
					if (v.get(i) instanceof String[])
						hit = sameName((String[]) v.get(i), f);
				if (hit) {
					if (list == null || "18".indexOf(f.get("listType")) >= 0)
						list = f.get("listType").trim();
					out.add(new String[] {f.get("idNo"), f.get("firstName"), f.get("lastName"), f.get("birthDate")});
				}
			}
		} finally {
			f.close();
		}
		out.insertElementAt(list == null ? "P" : "N" + list, 0);
		return out;
	}

	private static boolean sameName(String[] name, Mrecord f) {
		if (name.length < 2 || name[0].trim().length() == 0 || name[1].trim().length() == 0)
			return false;
		if (!f.get("firstName").trim().equals(name[0].trim()) || !f.get("lastName").trim().equals(name[1].trim()))
			return false;
		String birth = name.length > 2 && name[2] != null ? name[2].trim() : "";
		String listed = f.get("birthDate").trim();
		return birth.matches("0*") || listed.matches("0*") || birth.equals(listed);
	}
}
