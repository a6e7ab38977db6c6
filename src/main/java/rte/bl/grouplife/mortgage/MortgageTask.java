package rte.bl.grouplife.mortgage;

import java.util.Arrays;
import java.util.Vector;

import manit.Mrecord;
import rte.Mrte;
import rte.RteException;
import utility.cfile.CFile;

/**
 * Base of the group-life tasks on the files of the mortgage database (MortgageService calls them
 * on server "blgrouplife"). The parameter is a String[] of at least args() values, unless a task
 * says otherwise. Records go back as their bytes (the caller fills its Rxxx with putBytes) or as
 * String[] of their field values in layout order (rows of a search).
 */
public abstract class MortgageTask extends Mrte {

	static final String DB = "mortgage";

	/** The least number of values the String[] parameter holds. */
	protected int args() {
		return 1;
	}

	public boolean paramOK(Object param) {
		return param instanceof String[] && ((String[]) param).length >= args();
	}

	static Mrecord open(String file) {
		return CFile.opens(DB, file);
	}

	/** The values a[from..] joined: the text of a key. */
	static String join(String[] a, int from) {
		StringBuilder b = new StringBuilder();
		for (int i = from; i < a.length; i++)
			b.append(a[i] == null ? "" : a[i]);
		return b.toString();
	}

	/**
	 * Moves on key keyNo of f as access says (EQUAL, GREAT, EQGREAT, LESS, EQLESS, FIRST, LAST) and
	 * gives the record's bytes; a record not found ends the task with status 1.
	 */
	static byte[] access(Mrecord f, int keyNo, String access, String key) throws RteException {
		f.start(keyNo);
		String how = access == null ? "EQUAL" : access.trim().toUpperCase();
		boolean found;
		switch (how) {
		case "EQUAL": found = f.equal(key); break;
		case "GREAT": found = f.great(key); break;
		case "EQGREAT": case "EQUALGREAT": found = f.equalGreat(key); break;
		case "EQLESS": case "EQUALLESS": case "LESS": found = f.equalLess(key); break;
		case "FIRST": found = f.first(); break;
		case "LAST": found = f.last(); break;
		default: exit("Unknown access " + access); return null;
		}
		if (!found)
			exit("Not Found " + f.name() + " " + key);
		return f.getBytes();
	}

	/** s cut or space-filled to n characters: a text field of a key. */
	static String text(String s, int n) {
		String t = s == null ? "" : s;
		return t.length() >= n ? t.substring(0, n) : String.format("%-" + n + "s", t);
	}

	/** The record at key keyNo equal to key, or null. */
	static Mrecord find(String file, int keyNo, String key) {
		Mrecord f = open(file);
		f.start(keyNo);
		return f.equal(key) ? f : null;
	}

	/**
	 * The rows of file whose fields hold values (the leading fields of key keyNo), in the key's
	 * order, each as its field values.
	 */
	static Vector<String[]> rows(String file, int keyNo, String[] fields, String[] values) {
		Vector<String[]> v = new Vector<String[]>();
		Mrecord f = open(file);
		f.start(keyNo);
		for (boolean b = f.equal(join(values, 0)); b && same(f, fields, values); b = f.next())
			v.add(CFile.toString(f));
		return v;
	}

	/** As rows on key 0, with the values given for as many of the fields as there are values. */
	static Vector<String[]> rows(String file, String[] fields, String[] values) {
		int n = Math.min(values.length, fields.length);
		return rows(file, 0, Arrays.copyOf(fields, n), Arrays.copyOf(values, n));
	}

	static boolean same(Mrecord f, String[] fields, String[] values) {
		for (int i = 0; i < fields.length; i++)
			if (!f.get(fields[i]).trim().equals(values[i] == null ? "" : values[i].trim()))
				return false;
		return true;
	}
}
