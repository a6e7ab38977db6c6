package utility.adc;

import manit.Layout;
import manit.Record;

/**
 * Record and text helpers of the batch programs.
 */
public class BF {

	/**
	 * Resets a record that a lookup did not find, so its fields can still be read: number fields
	 * zero, dates (text of eight characters named for a date) all zeros, as the callers test an
	 * unset date, other text fields blank.
	 */
	public static void initRecord(Record record) {
		Layout layout = record.layout();
		for (String field : layout.fieldName())
			if (layout.type(field) == 'N')
				record.set(field, "0");
			else if (layout.length(field) == 8 && field.toLowerCase().indexOf("date") >= 0)
				record.set(field, "00000000");
			else
				record.set(field, "");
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
