package rte.search.underwrite.checker;

import java.util.Vector;

import manit.Mrecord;
import rte.Mrte;
import utility.cfile.CFile;

/**
 * The black-list codes of a case (blacklist@cunderwrite). Parameter a Vector {the covers of the
 * case ("0", then "4" and a class digit for each rider, as RtePUNWCheckForRegion codes them), pay
 * date, then a type letter and its code for each thing checked: "P" + tumbon of an address, "S" +
 * agent, "B" + branch}. Answers a Vector of the two-digit blackCodes (each once) of the entries of
 * those things in force on the pay date whose cover is among the case's covers; empty when none.
 */
public class CheckBlackList extends Mrte {

	public boolean paramOK(Object param) {
		return param instanceof Vector && ((Vector<?>) param).size() >= 2;
	}

	public Object result(Object param) throws Exception {
		Vector<?> v = (Vector<?>) param;
		String covers = String.valueOf(v.get(0)), date = String.valueOf(v.get(1)).trim();
		Vector<String> codes = new Vector<String>();
		if (!CFile.isFileExist("blacklist@cunderwrite"))
			return codes;
		Mrecord f = CFile.opens("blacklist@cunderwrite");
		try {
			for (int i = 2; i < v.size(); i++) {
				String s = String.valueOf(v.get(i));
				if (s.length() < 2 || s.substring(1).trim().isEmpty())
					continue;
				String type = s.substring(0, 1), code = s.substring(1).trim();
				for (boolean ok = f.equalGreat(type + code); ok && f.get("type").equals(type)
						&& f.get("code").trim().equals(code); ok = f.next()) {
					String end = f.get("endDate").trim();
					boolean inForce = f.get("startDate").compareTo(date) <= 0
							&& (end.isEmpty() || end.matches("0*") || end.compareTo(date) >= 0);
					if (inForce && covers.contains(f.get("cover").trim()) && !codes.contains(f.get("blackCode")))
						codes.add(f.get("blackCode"));
				}
			}
		} finally {
			f.close();
		}
		return codes;
	}
}
