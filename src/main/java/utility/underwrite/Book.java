package utility.underwrite;

import java.util.Vector;

/**
 * The inform (memo) books of the underwriting: a book entry is a seven-character requirement
 * code followed by its text, as the jobs cut them (the detail drops its first seven characters;
 * an "R" entry shorter than seven characters carries no requirement).
 *
 * Decoding gives the entry's text, or the name of the code's group (by its first letter) when
 * the entry has no text of its own. The code has no list of requirement codes, so the group names
 * below are chosen; neither the date nor the book type ('B' bank, 'I' inform letter, 'V' view)
 * nor the language flag changes the result.
 */
public class Book {

	private static final int CODE = 7;

	/** Requirement groups: {first letter of the code, name}. */
	static final String[][] GROUP = {
		{"R", "ขอเอกสารเพิ่มเติม"},
		{"M", "ขอตรวจสุขภาพ"},
		{"H", "ขอประวัติการรักษา"},
		{"E", "เสนอเพิ่มเบี้ยประกัน"},
		{"D", "ขอเอกสารประกอบ"},
		{"F", "ขอเอกสาร FATCA"},
	};

	private static String group(String code) {
		for (String[] g : GROUP)
			if (code.startsWith(g[0]))
				return g[1];
		return "";
	}

	private static String decode(Object entry, boolean withCode) {
		String s = entry == null ? "" : (entry instanceof String[] ? String.join("", (String[]) entry) : entry.toString());
		s = s.trim();
		String code = s.length() > CODE ? s.substring(0, CODE).trim() : s;
		String text = s.length() > CODE ? s.substring(CODE).trim() : "";
		if (text.length() == 0)
			text = group(code);
		return withCode ? (code + " " + text).trim() : text;
	}

	public static String translateInformText(String date, char type, char lang, String codeText) {
		return decode(codeText, false);
	}

	public static Vector<String> decodeInformVector(char type, char lang, Vector<?> entries) {
		return decodeInformVector("", type, lang, entries, false);
	}

	public static Vector<String> decodeInformVector(String date, char type, char lang, Vector<?> entries) {
		return decodeInformVector(date, type, lang, entries, false);
	}

	/** The decoded entries in order; withCode puts each entry's code before its text. */
	public static Vector<String> decodeInformVector(String date, char type, char lang, Vector<?> entries, boolean withCode) {
		Vector<String> v = new Vector<String>();
		if (entries != null)
			for (Object e : entries)
				v.add(decode(e, withCode));
		return v;
	}

	/** Parameters of the book display of a job: {yymm, year of the book (from the send date), book number (from the remark)}. */
	public static String[] getBookParam(String yymm, String sendDate, String remark) {
		String r = remark == null ? "" : remark.trim();
		return new String[] {yymm, sendDate.substring(0, 4), r.length() > 6 ? r.substring(0, 6) : r};
	}
}
