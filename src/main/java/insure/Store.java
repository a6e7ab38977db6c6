package insure;

import java.util.ArrayList;
import java.util.List;

import manit.M;
import manit.Masic;
import manit.Mrecord;
import manit.Record;

/**
 * Reads the plan and rider facts of the "insure" database of the Masic store (layout in
 * masic/insure.schema). Text comes back as Unicode (M.stou), the way the callers write Thai.
 */
final class Store {
	static final String DB = "insure";

	private Store() {
	}

	static Mrecord open(String file) {
		return Masic.opens(file + "@" + DB);
	}

	/**
	 * A copy of the record whose key 0 is key (its segments at their widths, as the file's layout
	 * starts with them), or null.
	 */
	static Record find(String file, String key) {
		Mrecord f = open(file);
		try {
			if (f.lastError() != 0 || !f.equal(key))
				return null;
			return f.copy();
		} finally {
			f.close();
		}
	}

	/**
	 * Copies of the records whose key 0 starts with prefix, in key order. The layouts of this
	 * database start with the segments of key 0, so a record's buffer starts with its key.
	 */
	static List<Record> list(String file, String prefix) {
		List<Record> out = new ArrayList<Record>();
		Mrecord f = open(file);
		try {
			if (f.lastError() != 0)
				return out;
			for (boolean ok = f.equalGreat(prefix); ok && f.toString().startsWith(storedForm(prefix)); ok = f.next())
				out.add(f.copy());
		} finally {
			f.close();
		}
		return out;
	}

	/** Every record of the file, in key 0 order. */
	static List<Record> all(String file) {
		return list(file, "");
	}

	/** A text field as Unicode, trimmed. */
	static String get(Record r, String field) {
		return M.stou(r.get(field)).trim();
	}

	/** A number field, "0" when blank. */
	static String num(Record r, String field) {
		String v = r.get(field).trim();
		return v.length() == 0 ? "0" : M.addnum(v, "0");
	}

	/** A key segment: text left-justified in width, blank-filled. */
	static String pad(String s, int width) {
		String t = s == null ? "" : s.trim();
		if (t.length() >= width)
			return t.substring(0, width);
		return t + M.clears(' ', width - t.length());
	}

	/** A number key segment: digits right-justified in width, zero-filled ("35" in 3 is "035"). */
	static String digits(String s, int width) {
		String t = s == null ? "" : s.trim();
		if (!M.numeric(t))
			t = "0";
		int i = t.indexOf('.');
		if (i >= 0)
			t = t.substring(0, i);
		if (t.length() == 0 || t.startsWith("-"))
			t = "0";
		return M.setlen(t, width);
	}

	/**
	 * The rate row of a plan (kind P) or rider (kind R) for the mode, sex, occupation class and
	 * age: a blank mode, sex or class in the file serves any value; of the rows that fit, the one
	 * with the greatest age not above the given age. Null when none fits.
	 */
	static Record rate(char kind, String code, String mode, String sex, String occ, String age) {
		String a = digits(age, 3);
		Mrecord f = open("rate");
		try {
			if (f.lastError() != 0)
				return null;
			for (String m : choices(mode))
				for (String s : choices(sex))
					for (String o : choices(occ)) {
						String head = kind + pad(code, 4) + m + s + o;
						if (f.equalLess(head + a) && f.toString().startsWith(storedForm(head)))
							return f.copy();
					}
			return null;
		} finally {
			f.close();
		}
	}

	/** premium = sum x rate / 1000 + fixed premium of the row, to two decimals; "0" without a row. */
	static String price(Record rate, String sum) {
		if (rate == null)
			return "0";
		String s = sum == null || sum.trim().length() == 0 ? "0" : sum.trim();
		String p = M.divide(M.multiply(s, num(rate, "rate"), 6), "1000", 2);
		return M.addnum(p, num(rate, "premium"), 2);
	}

	private static String[] choices(String v) {
		String t = v == null ? "" : v.trim();
		if (t.length() == 0)
			return new String[] {" "};
		return new String[] {t.substring(0, 1), " "};
	}

	/** A key typed by a caller in the form the record buffer holds (Thai as TIS-620 bytes). */
	private static String storedForm(String key) {
		StringBuilder b = new StringBuilder(key.length());
		for (char c : key.toCharArray())
			b.append(c >= 0x0E01 && c <= 0x0E5B ? (char) (c - 0x0E00 + 0xA0) : c);
		return b.toString();
	}
}
