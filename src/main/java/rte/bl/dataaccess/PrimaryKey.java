package rte.bl.dataaccess;

import java.util.ArrayList;
import java.util.List;

import manit.Layout;
import manit.Record;

/**
 * A key to look records up by: the number of the file's key to walk (0 unless set) and values
 * for its leading segments, added in segment order. Its stored text is each value as the file
 * holds it (text space-filled, numbers zero-filled, at the field's width), end to end.
 */
public class PrimaryKey {
	private final List<String> fields = new ArrayList<>();
	private final List<String> values = new ArrayList<>();
	private int keyNumber;

	public PrimaryKey() {
	}

	/** A key on key number keyNumber, from field/value pairs in segment order. */
	public PrimaryKey(int keyNumber, String... fieldValues) {
		this.keyNumber = keyNumber;
		for (int i = 0; i + 1 < fieldValues.length; i += 2)
			addKey(fieldValues[i], fieldValues[i + 1]);
	}

	public void addKey(String field, String value) {
		fields.add(field);
		values.add(value == null ? "" : value);
	}

	public void setKeyNumber(int keyNumber) {
		this.keyNumber = keyNumber;
	}

	public int getKeyNumber() {
		return keyNumber;
	}

	/** Drops the values; the key number stays. */
	public void clear() {
		fields.clear();
		values.clear();
	}

	public String[] fields() {
		return fields.toArray(new String[0]);
	}

	/** The value given for the field, or null. */
	public String value(String field) {
		int i = fields.indexOf(field);
		return i < 0 ? null : values.get(i);
	}

	public boolean isEmpty() {
		return fields.isEmpty();
	}

	/** The values in a file of this layout, end to end at their widths. */
	public String text(Layout layout) {
		return text(layout, false);
	}

	/**
	 * As text, but the last value only as far as it was given, for a search of the records whose
	 * last segment starts with it.
	 */
	public String prefix(Layout layout) {
		return text(layout, true);
	}

	/** The stored text of this key's fields in the record r. */
	public String text(Record r) {
		String all = r.toString();
		Layout l = r.layout();
		StringBuilder b = new StringBuilder();
		for (String f : fields) {
			int from = offset(l, f);
			b.append(all, from, from + l.length(f));
		}
		return b.toString();
	}

	/** True when the record holds every value of this key. */
	public boolean matches(Record r) {
		Record probe = probe(r.layout());
		for (String f : fields)
			if (!probe.get(f).equals(r.get(f)))
				return false;
		return true;
	}

	private String text(Layout layout, boolean openEnd) {
		String t = text(probe(layout));
		if (openEnd && !fields.isEmpty()) {
			String f = fields.get(fields.size() - 1);
			String v = values.get(values.size() - 1);
			if (layout.type(f) != 'N' && v.length() < layout.length(f))
				t = t.substring(0, t.length() - layout.length(f) + v.length());
		}
		return t;
	}

	/** A blank record of the layout holding the values. */
	private Record probe(Layout layout) {
		Record r = new Record();
		r.setLayout(layout);
		r.setBuffer();
		for (int i = 0; i < fields.size(); i++)
			r.set(fields.get(i), values.get(i));
		return r;
	}

	private static int offset(Layout l, String field) {
		int off = 0;
		for (String n : l.fieldName()) {
			if (n.equals(field))
				return off;
			off += l.length(n);
		}
		throw new IllegalArgumentException("no field '" + field + "' in layout");
	}

	public String toString() {
		StringBuilder b = new StringBuilder("key ").append(keyNumber);
		for (int i = 0; i < fields.size(); i++)
			b.append(i == 0 ? " " : ", ").append(fields.get(i)).append('=').append(values.get(i));
		return b.toString();
	}
}
