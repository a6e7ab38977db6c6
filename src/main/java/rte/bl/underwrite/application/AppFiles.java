package rte.bl.underwrite.application;

import java.util.ArrayList;
import java.util.Vector;
import java.util.function.Predicate;

import manit.Layout;
import manit.Mrecord;
import manit.Record;
import utility.cfile.CFile;
import utility.cfile.TempFile;
import utility.underwrite.AppSet;
import utility.underwrite.tempfile.TmpAppln;
import utility.underwrite.tempfile.TmpBnf;

/**
 * Where the parts of an application (utility.underwrite.AppSet, in the order of its PART_
 * constants) are kept, for the loader (LoadApplication) and the updater (UpdateRgApplication):
 * <ul>
 * <li>the application: appln + yymm@cunderwrite, with the height and weight of appinfo + yymm;
 * <li>the bank's details: bankappdetail@adc, by the temporary policy number;
 * <li>the four addresses: adr + yymm, the insured's (addressType "I") sequences 1 contact,
 * 2 current, 3 office, 4 local (the jobs read "I" "1" as the insured's address); their phones
 * in phone + yymm and e-mails in email + yymm under the same type and sequence;
 * <li>the guardian: hkbn + yymm; riders: hrid + yymm with the extra premium of extra + yymm;
 * beneficiaries and payers: bnf + yymm and payer + yymm with their names in person + yymm and
 * organisations in organize + yymm (type "B" and "P"); names: name + yymm; dependents: hdpd +
 * yymm; health answers: healthans + yymm; FATCA: fatca@amlo under the temporary policy number.
 * </ul>
 * The application's own phone list and the health-policy totals have no file: they are loaded
 * empty and not stored.
 */
class AppFiles {

	/** The sequences of the insured's addresses in adr: contact, current, office, local. */
	static final String[] ADDRESS_SEQ = {"1", "2", "3", "4"};
	static final String INSURED = "I";

	private final String yymm;
	private final String appno;
	/** The application number at its key width, to start keys that go on after it. */
	private final String app9;

	AppFiles(String yymm, String appno) {
		this.yymm = yymm;
		this.appno = appno;
		this.app9 = String.format("%-9s", appno);
	}

	/** A file of the application's month, made when it is not there yet (for storing). */
	private Mrecord cunw(String name) {
		return CFile.openbuild("cunderwrite", name + yymm);
	}

	/** A file to read: null when it is not there (nothing of the application is in it). */
	private static Mrecord read(String file) {
		return CFile.isFileExist(file) ? CFile.opens(file) : null;
	}

	private String file(String name) {
		return name + yymm + "@cunderwrite";
	}

	private Mrecord month(String name) {
		return read(name + yymm + "@cunderwrite");
	}

	// --------------------------------------------------------------------------------- loading

	/** The parts of the application, or null when appln + yymm has no such application. */
	ArrayList<Object> load() throws Exception {
		if (!CFile.isFileExist("cunderwrite", "appln" + yymm))
			return null;
		Mrecord appln = CFile.opens("cunderwrite", "appln" + yymm);
		Record app = new TmpAppln();
		try {
			if (!appln.equal(appno))
				return null;
			appln.copyTo(app);
		} finally {
			appln.close();
		}
		Record info = one(month("appinfo"), app9, r -> true);
		if (info != null) {
			app.set("height", info.get("height"));
			app.set("weight", info.get("weight"));
		}
		String temp = app.get("tempPolicyNo").trim();

		ArrayList<Object> parts = new ArrayList<Object>();
		parts.add(yymm);
		parts.add(appno);
		parts.add(app);
		parts.add(temp.length() == 0 ? null
				: one(read("bankappdetail@adc"), temp, r -> r.get("tempPolicyNo").trim().equals(temp)));
		for (String seq : ADDRESS_SEQ)
			parts.add(one(month("adr"), app9 + INSURED + seq, r -> true));
		parts.add(one(month("hkbn"), app9, r -> true));
		parts.add(riders());
		parts.add(persons("bnf", "B", "bnfType"));
		parts.add(persons("payer", "P", "payerType"));
		parts.add(rows(month("name"), appno, mine()));
		parts.add(new Vector<Record>());
		parts.add(dependents());
		parts.add(rows(month("healthans"), appno, mine()));
		for (String seq : ADDRESS_SEQ)
			parts.add(rows(month("phone"), app9 + INSURED + seq,
					mine().and(at("addressType", INSURED, "sequence", seq))));
		for (String seq : ADDRESS_SEQ)
			parts.add(rows(month("email"), app9 + INSURED + seq,
					mine().and(at("personType", INSURED, "addressSeq", seq))));
		parts.add(temp.length() == 0 ? new Vector<Record>()
				: rows(read("fatca@amlo"), temp, r -> r.get("referenceNo").trim().equals(temp)));
		parts.add(new Vector<Record>());
		return parts;
	}

	private Predicate<Record> mine() {
		return r -> r.get("applicationNo").trim().equals(appno.trim());
	}

	private static Predicate<Record> at(String f1, String v1, String f2, String v2) {
		return r -> r.get(f1).equals(v1) && r.get(f2).equals(v2);
	}

	/** A copy of the first record at the key that keep accepts, or null. */
	private static Record one(Mrecord f, String key, Predicate<Record> keep) {
		if (f == null)
			return null;
		try {
			return f.equal(key) && keep.test(f) ? f.copy() : null;
		} finally {
			f.close();
		}
	}

	/** Copies of the records from the key on, in key order, for as long as keep accepts them. */
	private static Vector<Record> rows(Mrecord f, String key, Predicate<Record> keep) {
		Vector<Record> v = new Vector<Record>();
		if (f == null)
			return v;
		try {
			for (boolean ok = f.equalGreat(key); ok && keep.test(f); ok = f.next())
				v.add(f.copy());
		} finally {
			f.close();
		}
		return v;
	}

	private static Record blank(String[] fields, int[] widths) {
		Layout l = new Layout();
		for (int i = 0; i < fields.length; i++)
			l.field(fields[i], 'T', widths[i]);
		Record r = new Record();
		r.setLayout(l);
		r.setBuffer();
		return r;
	}

	private Vector<Record> riders() {
		Vector<Record> out = new Vector<Record>();
		Mrecord extra = month("extra");
		try {
			for (Record h : rows(month("hrid"), appno, mine())) {
				Record r = blank(new String[] {"riderType", "sum", "premium", "status", "extraPremium"},
						new int[] {4, 9, 9, 1, 9});
				h.copyTo(r);
				boolean ex = extra != null && extra.equal(app9 + h.get("riderType"));
				r.set("extraPremium", ex ? extra.get("extraPremium") : "");
				out.add(r);
			}
		} finally {
			if (extra != null)
				extra.close();
		}
		return out;
	}

	/** Beneficiaries or payers, with the name (person) or organisation (organize) of each. */
	private Vector<Record> persons(String file, String type, String typeField) {
		Vector<Record> out = new Vector<Record>();
		Mrecord person = month("person");
		Mrecord org = month("organize");
		try {
			for (Record p : rows(month(file), appno, mine())) {
				String seq = p.get("sequence").trim();
				Record r = new TmpBnf();
				p.copyTo(r);
				r.set("sequence", seq);
				r.set("type", p.get(typeField));
				if (person != null && person.equal(app9 + type + seq)) {
					for (String f : new String[] {"preName", "firstName", "lastName", "idNo", "birthDate"})
						r.set(f, person.get(f));
				}
				if (org != null && org.equal(app9 + type + seq))
					r.set("organizationName", org.get("organizationName"));
				out.add(r);
			}
		} finally {
			if (person != null)
				person.close();
			if (org != null)
				org.close();
		}
		return out;
	}

	private Vector<Record> dependents() {
		Vector<Record> out = new Vector<Record>();
		for (Record d : rows(month("hdpd"), appno, mine())) {
			Record r = blank(new String[] {"sequence", "type", "preName", "firstName", "lastName", "idNo"},
					new int[] {2, 1, 20, 30, 30, 13});
			d.copyTo(r);
			r.set("sequence", d.get("sequence").trim());
			r.set("type", d.get("applicantType"));
			out.add(r);
		}
		return out;
	}

	// -------------------------------------------------------------------------------- storing

	/**
	 * Writes the application back. A record of the set is merged into the stored one: a field the
	 * set holds narrower than the file (preName, ...) keeps the stored value unless the set
	 * changed it, and fields the set does not carry stay as stored. A list replaces the
	 * application's rows of its file, each row merged into the stored row of the same key.
	 */
	void store(AppSet set) throws Exception {
		String temp = set.app.get("tempPolicyNo").trim();
		Mrecord appln = CFile.opens("cunderwrite", "appln" + yymm);
		try {
			if (!appln.equal(appno))
				throw new Exception("no application " + appno + " in appln" + yymm + "@cunderwrite");
			merge(set.app, appln);
			check(appln.update(), appln, "update");
		} finally {
			appln.close();
		}
		if (!set.app.get("height").trim().isEmpty() || !set.app.get("weight").trim().isEmpty())
			put(cunw("appinfo"), app9, set.app, "applicationNo", appno);
		if (temp.length() > 0 && !blankRecord(set.bdet))
			put(CFile.openbuild("bankappdetail@adc"), temp, set.bdet, "tempPolicyNo", temp);
		Record[] adr = {set.contact, set.current, set.office, set.local};
		for (int i = 0; i < adr.length; i++)
			if (!blankRecord(adr[i]))
				put(cunw("adr"), app9 + INSURED + ADDRESS_SEQ[i], adr[i], "applicationNo", appno, "addressType", INSURED,
						"sequence", ADDRESS_SEQ[i]);
		if (!blankRecord(set.hkbn))
			put(cunw("hkbn"), app9, set.hkbn, "applicationNo", appno);

		replace(file("hrid"), appno, mine(), set.tRider, keys("riderType"));
		replace(file("extra"), appno, mine(), only(set.tRider, "extraPremium"), keys("riderType"));
		replace(file("bnf"), appno, mine(), set.tBnf, keys("sequence"), "bnfType", "=type");
		replace(file("payer"), appno, mine(), set.tPayer, keys("sequence"), "payerType", "=type");
		for (String[] p : new String[][] {{"B", "bnf"}, {"P", "payer"}}) {
			TempFile list = p[0].equals("B") ? set.tBnf : set.tPayer;
			Predicate<Record> ofType = mine().and(r -> r.get("type").equals(p[0]));
			replace(file("person"), app9 + p[0], ofType, only(list, "firstName", "lastName"), keys("sequence"), "type", p[0]);
			replace(file("organize"), app9 + p[0], ofType, only(list, "organizationName"), keys("sequence"), "type", p[0]);
		}
		replace(file("name"), appno, mine(), set.tName, keys("sequence"));
		replace(file("hdpd"), appno, mine(), set.tDpd, keys("applicantType", "sequence"), "applicantType", "=type");
		replace(file("healthans"), appno, mine(), set.tHAns, keys("questionNo"));
		TempFile[] phones = {set.tContact, set.tCurrent, set.tOffice, set.tLocal};
		TempFile[] mails = {set.temContact, set.temCurrent, set.temOffice, set.temLocal};
		for (int i = 0; i < ADDRESS_SEQ.length; i++) {
			String seq = ADDRESS_SEQ[i];
			replace(file("phone"), app9 + INSURED + seq, mine().and(at("addressType", INSURED, "sequence", seq)), phones[i],
					keys("type"), "addressType", INSURED, "sequence", seq);
			replace(file("email"), app9 + INSURED + seq, mine().and(at("personType", INSURED, "addressSeq", seq)), mails[i],
					keys("email"), "personType", INSURED, "addressSeq", seq, "emailSeq", "#");
		}
		if (temp.length() > 0)
			replace("fatca@amlo", temp, r -> r.get("referenceNo").trim().equals(temp), set.fatca,
					keys("referenceNo"), "referenceNo", temp);
	}

	private static String[] keys(String... fields) {
		return fields;
	}

	/** The rows of the list that have a value in one of the fields. */
	private static TempFile only(TempFile list, String... fields) {
		TempFile t = new TempFile(list.layout());
		t.setNoOfKey(0);
		for (boolean ok = list.first(); ok; ok = list.next())
			for (String f : fields)
				if (list.get(f).trim().length() > 0) {
					t.insertRecord(list);
					break;
				}
		return t;
	}

	/**
	 * Copies the fields of from that into also has, by name. A field that from holds narrower
	 * than into, and whose stored value cut to that width is what from holds, is left as stored.
	 */
	static void merge(Record from, Record into) {
		java.util.List<String> has = java.util.Arrays.asList(into.layout().fieldName());
		for (String n : from.layout().fieldName()) {
			if (!has.contains(n))
				continue;
			String v = from.get(n);
			int w = from.layout().length(n);
			String cur = into.get(n);
			String cut = cur.length() > w ? cur.substring(0, w) : String.format("%-" + w + "s", cur);
			if (!cut.equals(v))
				into.set(n, v);
		}
	}

	/** Merges the record into the one at the key, or adds it; fixed gives field values to set. */
	private static void put(Mrecord f, String key, Record from, String... fixed) throws Exception {
		try {
			boolean found = f.equal(key);
			if (!found)
				f.set(' ');
			merge(from, f);
			for (int i = 0; i + 1 < fixed.length; i += 2)
				f.set(fixed[i], fixed[i + 1]);
			check(found ? f.update() : f.insert(), f, found ? "update" : "insert");
		} finally {
			f.close();
		}
	}

	private static String keyOf(Record r, String[] fields) {
		StringBuilder b = new StringBuilder();
		for (String f : fields)
			b.append(r.get(f).trim()).append('|');
		return b.toString();
	}

	/**
	 * Replaces the records of the application in the file (from the key on, as long as keep accepts
	 * them) by the rows of the list. Each row starts from the stored record of the same key
	 * fields, when there is one. fixed gives field/value pairs set on every row: a value "=x"
	 * takes the row's field x, "#" numbers the rows 1, 2, ...; a sequence is stored by its last
	 * character where the file keeps one.
	 */
	private void replace(String file, String key, Predicate<Record> keep, TempFile list, String[] keyFields,
			String... fixed) throws Exception {
		if (!CFile.isFileExist(file) && !list.first())
			return;
		Mrecord f = CFile.openbuild(file);
		try {
			java.util.Map<String, Record> old = new java.util.HashMap<String, Record>();
			while (f.equalGreat(key) && keep.test(f)) {
				old.put(keyOf(f, keyFields), f.copy());
				check(f.delete(), f, "delete");
			}
			int n = 0;
			for (boolean ok = list.first(); ok; ok = list.next()) {
				n++;
				f.set(' ');
				fill(f, list, n, fixed);
				Record was = old.get(keyOf(f, keyFields));
				if (was != null) {
					was.copyTo(f);
					fill(f, list, n, fixed);
				}
				check(f.insert(), f, "insert");
			}
		} finally {
			f.close();
		}
	}

	/** Puts the list's row and the fixed values into the record buffer of f. */
	private void fill(Mrecord f, TempFile list, int n, String[] fixed) {
		java.util.List<String> has = java.util.Arrays.asList(f.layout().fieldName());
		merge(list, f);
		for (int i = 0; i + 1 < fixed.length; i += 2)
			f.set(fixed[i], fixed[i + 1].startsWith("=") ? list.get(fixed[i + 1].substring(1))
					: fixed[i + 1].equals("#") ? String.valueOf(n % 10) : fixed[i + 1]);
		if (has.contains("applicationNo"))
			f.set("applicationNo", appno);
		if (has.contains("sequence") && f.layout().length("sequence") == 1
				&& java.util.Arrays.asList(list.layout().fieldName()).contains("sequence")
				&& !java.util.Arrays.asList(fixed).contains("sequence"))
			f.set("sequence", last(list.get("sequence")));
	}

	/** The last character of a sequence ("01" is stored as "1" where the file keeps one). */
	private static String last(String seq) {
		String s = seq.trim();
		return s.isEmpty() ? "" : s.substring(s.length() - 1);
	}

	private static boolean blankRecord(Record r) {
		return r.toString().trim().isEmpty();
	}

	private static void check(boolean ok, Mrecord f, String what) throws Exception {
		if (!ok)
			throw new Exception(what + " of " + f.name() + " failed (error " + f.lastError() + ")");
	}
}
