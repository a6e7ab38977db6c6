package rte.search.underwrite.checker;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import layout.underwrite.Ihistory;
import manit.M;
import manit.Mrecord;
import insure.RiderType;
import rte.Mrte;
import utility.cfile.CFile;

/**
 * The history a person has in the applications under underwriting: the applications (appln +
 * yymm@cunderwrite) of the person's new cases (nbinsured@cbranch by ID number and by name,
 * nbapplication@cbranch giving the month and application number) that have no policy number yet.
 *
 * Parameter the search Vector the pre-underwriting builds: {Boolean, Boolean child policy,
 * Character plan type, Character search type, plan code, ID number, date, birth date, String[]
 * {temporary policy number, application number, policy number, ...} of the case being checked
 * (which no search counts), String[] {first name, last name}, then other names as String[]}. A
 * shorter Vector finds nothing. Answers Object[] {String[] the Ihistory fields in layout order,
 * Vector of String[] {"U", applicationNo, planCode, lifeSum, effectiveDate} the applications
 * found}; atHQ is "Y" when there is one, as a recent application sends the case to head office.
 */
public class AppSearch extends Mrte {

	public boolean paramOK(Object param) {
		return param instanceof Vector;
	}

	public Object result(Object param) throws Exception {
		Vector<?> search = (Vector<?>) param;
		Ihistory h = history(search);
		Vector<String[]> found = new Vector<String[]>();
		String[] own = refs(search);
		for (String[] c : newCases(search)) {
			String yymm = c[1], appNo = c[2];
			if (M.itis(appNo.trim(), '0') || !CFile.isFileExist("cunderwrite", "appln" + yymm))
				continue;
			Mrecord appln = CFile.opens("cunderwrite", "appln" + yymm);
			try {
				if (!appln.equal(appNo) || appNo.equals(own[1].trim()) || !M.itis(appln.get("policyNo").trim(), '0'))
					continue;
				h.addCase(appln.get("planCode"), appln.get("lifeSum"), appln.get("lifePremium"), appln.get("mode"),
						appln.get("effectiveDate"), appln.get("sex"), appln.get("insureAge"), "Y".equals(appln.get("medical")),
						riders("hrid" + yymm + "@cunderwrite", appNo, "riderType", "sum"), text(search, 4));
				found.add(new String[] {"U", appNo, appln.get("planCode"), appln.get("lifeSum"), appln.get("effectiveDate")});
			} finally {
				appln.close();
			}
		}
		if (!found.isEmpty())
			h.set("atHQ", "Y");
		return new Object[] {CFile.toString(h), found};
	}

	/** A zero history of the search's plan type and search type. */
	public static Ihistory history(Vector<?> search) {
		char planType = search.size() > 2 && search.get(2) instanceof Character ? (Character) search.get(2) : 'O';
		char type = search.size() > 3 && search.get(3) instanceof Character ? (Character) search.get(3) : 'I';
		return new Ihistory(true, planType, type);
	}

	/** The text at index i of the search, "" when there is none. */
	public static String text(Vector<?> search, int i) {
		return search.size() > i && search.get(i) instanceof String ? ((String) search.get(i)).trim() : "";
	}

	/** The references of the case being checked, at least three (blank where not given). */
	public static String[] refs(Vector<?> search) {
		String[] r = search.size() > 8 && search.get(8) instanceof String[] ? (String[]) search.get(8) : new String[0];
		String[] out = {"", "", ""};
		for (int i = 0; i < out.length && i < r.length; i++)
			out[i] = r[i] == null ? "" : r[i];
		return out;
	}

	/** The names of the person: index 9 and the String[] after it, each {first, last}. */
	public static List<String[]> names(Vector<?> search) {
		List<String[]> out = new ArrayList<String[]>();
		for (int i = 9; i < search.size(); i++)
			if (search.get(i) instanceof String[] && ((String[]) search.get(i)).length >= 2)
				out.add((String[]) search.get(i));
		return out;
	}

	/**
	 * The person's new cases other than the one being checked, each String[] {tempPolicyNo,
	 * yymm, applicationNo} of nbapplication@cbranch, found by the ID number and the names in
	 * nbinsured@cbranch.
	 */
	public static List<String[]> newCases(Vector<?> search) {
		List<String[]> out = new ArrayList<String[]>();
		if (search.size() < 10 || !CFile.isFileExist("nbinsured@cbranch"))
			return out;
		List<String> temps = new ArrayList<String>();
		Mrecord ins = CFile.opens("nbinsured@cbranch");
		try {
			String id = text(search, 5);
			ins.start(2);
			if (id.length() > 0 && !M.itis(id, '0'))
				for (boolean ok = ins.equal(id); ok && ins.get("idNo").trim().equals(id); ok = ins.next())
					temps.add(ins.get("tempPolicyNo"));
			ins.start(1);
			for (String[] n : names(search)) {
				String first = n[0].trim(), last = n[1].trim();
				if (first.isEmpty() || last.isEmpty())
					continue;
				for (boolean ok = ins.equal(last); ok && ins.get("lastName").trim().equals(last); ok = ins.next())
					if (ins.get("firstName").trim().equals(first) && !temps.contains(ins.get("tempPolicyNo")))
						temps.add(ins.get("tempPolicyNo"));
			}
		} finally {
			ins.close();
		}
		String own = refs(search)[0].trim();
		Mrecord nb = CFile.opens("nbapplication@cbranch");
		try {
			for (String t : temps)
				if (!t.trim().equals(own) && nb.equal(t))
					out.add(new String[] {t, nb.get("yymm"), nb.get("applicationNo")});
		} finally {
			nb.close();
		}
		return out;
	}

	/**
	 * The riders other than the life cover of a case in a rider file keyed by the case's number
	 * and then the rider, each {rider type, sum}.
	 */
	public static List<String[]> riders(String file, String key, String typeField, String sumField) {
		List<String[]> out = new ArrayList<String[]>();
		if (!CFile.isFileExist(file))
			return out;
		Mrecord rd = CFile.opens(file);
		String keyField = rd.layout().fieldName()[0];
		try {
			for (boolean ok = rd.equalGreat(key); ok && rd.get(keyField).equals(key); ok = rd.next())
				if (!RiderType.isLife(rd.get(typeField)))
					out.add(new String[] {rd.get(typeField), rd.get(sumField)});
		} finally {
			rd.close();
		}
		return out;
	}
}
