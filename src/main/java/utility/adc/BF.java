package utility.adc;

import manit.Layout;
import manit.Record;

/**
 * Record and text helpers of the batch programs.
 */
public class BF {

	/**
	 * Resets a record that a lookup did not find, so its fields can still be read: text fields
	 * blank, number fields zero.
	 */
	public static void initRecord(Record record) {
		Layout layout = record.layout();
		for (String field : layout.fieldName())
			record.set(field, layout.type(field) == 'N' ? "0" : "");
	}

	/** The text fitted to len characters: cut, or filled on the right with fill. */
	public static String padding(int len, String text, char fill) {
		String t = text == null ? "" : text;
		if (t.length() >= len)
			return t.substring(0, len);
		StringBuilder s = new StringBuilder(t);
		while (s.length() < len)
			s.append(fill);
		return s.toString();
	}
}
