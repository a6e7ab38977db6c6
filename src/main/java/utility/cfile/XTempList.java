package utility.cfile;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import manit.Layout;
import manit.Record;

/**
 * The ordered in-memory list of records that a select returns, or that a task fills for itself.
 * It works like an open Masic file held in memory: a record buffer read and written by field name
 * (get, set, initRecord), insert and update to store it, and keys (addKey, start) to walk the
 * records in order (first, next, previous, last) and find them (equal, great, equalGreat,
 * equalLess). A key value is its fields' stored text end to end at their widths; records that
 * share a value stay in the order they came in. With no key the list keeps insertion order.
 * A call that finds nothing returns false and leaves the position and buffer as they were.
 * A select fills a list without keys, in the order it read the records, so that a caller's own
 * addKey becomes key 0 (callers add a key and search at once, or add one and start(0)).
 */
public class XTempList implements java.io.Serializable {
	private final Layout layout;
	private final String[] names;
	private final int[] offsets;
	private final int[] widths;
	private final List<Row> rows = new ArrayList<>();
	private final List<String[]> keys = new ArrayList<>();
	private int key;
	/** rows in the order of the key in use */
	private final List<Row> order = new ArrayList<>();
	private int pos = -1;
	private final Record buf;

	/** A list of text fields. */
	public XTempList(String[] fields, int[] lengths) {
		this(layout(fields, null, lengths, null));
	}

	public XTempList(String[] fields, char[] types, int[] lengths, int[] decimals) {
		this(layout(fields, types, lengths, decimals));
	}

	/** A list with the layout of a file or record (Mrecord.layout(), Record.layout()). */
	public XTempList(Layout layout) {
		this.layout = layout;
		names = layout.fieldName();
		offsets = new int[names.length];
		widths = new int[names.length];
		int off = 0;
		for (int i = 0; i < names.length; i++) {
			offsets[i] = off;
			widths[i] = layout.length(names[i]);
			off += widths[i];
		}
		buf = new Record();
		buf.setLayout(layout);
		buf.setBuffer();
	}

	private static Layout layout(String[] fields, char[] types, int[] lengths, int[] decimals) {
		if (fields.length != lengths.length)
			throw new IllegalArgumentException(fields.length + " fields but " + lengths.length + " lengths");
		Layout l = new Layout();
		for (int i = 0; i < fields.length; i++)
			l.field(fields[i], types == null ? 'T' : types[i], lengths[i], decimals == null ? 0 : decimals[i]);
		return l;
	}

	public Layout layout() {
		return layout;
	}

	/**
	 * Adds a key made of these fields; the first key added is key 0, the one in use. A field the
	 * list does not have adds nothing to the key (RteWDSGetAllRBE keys scstruct by a branchCode).
	 */
	public void addKey(String[] fields) {
		keys.add(java.util.Arrays.stream(fields).filter(f -> index(f) >= 0).toArray(String[]::new));
		if (keys.size() == key + 1)
			reorder();
	}

	/** Picks the key to walk and search by; the current record stays current. */
	public boolean start(int k) {
		if (k < 0 || k >= keys.size())
			return false;
		key = k;
		reorder();
		return true;
	}

	/** The fields of the key in use (none when the list has no key). */
	public String[] getCurrentKey() {
		return keys.isEmpty() ? new String[0] : keys.get(key).clone();
	}

	public String get(String field) {
		return buf.get(field);
	}

	public void set(String field, String value) {
		buf.set(field, value);
	}

	/** Blanks the record buffer. */
	public void initRecord() {
		buf.set(' ');
	}

	/** Fills the record buffer with one character ('0' zeroes it). */
	public void initRecord(char fill) {
		buf.set(fill);
	}

	/** Stores the buffer as a new record, which becomes the current one. */
	public boolean insert() {
		Row r = new Row(buf.getBytes());
		rows.add(r);
		place(r);
		return true;
	}

	/** Copies r into the buffer (by field name when the layouts differ) and stores it. */
	public boolean insert(Record r) {
		r.copyTo(buf);
		return insert();
	}

	/**
	 * Writes the buffer over the current record. A record whose key stays the same keeps its place,
	 * so a walk that updates as it goes reads each record once.
	 */
	public boolean update() {
		if (pos < 0)
			return false;
		Row r = order.get(pos);
		String key = keyOf(r);
		r.bytes = buf.getBytes();
		if (!keyOf(r).equals(key)) {
			order.remove(pos);
			place(r);
		}
		return true;
	}

	public boolean first() {
		return go(order.isEmpty() ? -1 : 0);
	}

	public boolean last() {
		return go(order.size() - 1);
	}

	public boolean next() {
		return pos >= 0 && go(pos + 1 < order.size() ? pos + 1 : -1);
	}

	public boolean previous() {
		return pos >= 0 && go(pos - 1);
	}

	/**
	 * The first record whose key begins with value; in a list without a key, the first record whose
	 * stored text begins with it (CheckQuotaInsure looks its row up by the leading fields).
	 */
	public boolean equal(String value) {
		String p = probe(value, true);
		if (keys.isEmpty()) {
			for (int i = 0; i < order.size(); i++)
				if (!p.isEmpty() && text(order.get(i)).startsWith(p))
					return go(i);
			return false;
		}
		int i = lowerBound(p);
		return go(i < order.size() && keyOf(order.get(i)).startsWith(p) ? i : -1);
	}

	/**
	 * The first record whose key is greater than value (a shorter value sorts before the keys it
	 * begins); in a list without a key, compared with the record's text, as equal does.
	 */
	public boolean great(String value) {
		if (keys.isEmpty())
			return go(bound(probe(value, true), false));
		return go(upperBound(probe(value)));
	}

	/** The first record whose key is greater than or equal to value. */
	public boolean equalGreat(String value) {
		if (keys.isEmpty())
			return go(bound(probe(value, true), true));
		return go(lowerBound(probe(value)));
	}

	/** The last record whose key is less than or equal to value. */
	public boolean equalLess(String value) {
		if (keys.isEmpty()) {
			String p = probe(value, true);
			for (int i = order.size() - 1; i >= 0; i--)
				if (text(order.get(i)).compareTo(p) <= 0 || text(order.get(i)).startsWith(p))
					return go(i);
			return false;
		}
		return go(upperBound(probe(value)) - 1);
	}

	/** In a list without a key, the first record whose text is above p (or at p when orEqual). */
	private int bound(String p, boolean orEqual) {
		for (int i = 0; i < order.size(); i++) {
			String t = text(order.get(i));
			if (orEqual ? t.compareTo(p) >= 0 || t.startsWith(p) : t.compareTo(p) > 0 && !(t.startsWith(p) && p.isEmpty()))
				return i;
		}
		return -1;
	}

	/** The current record (the buffer) as a detached copy. */
	public Record getRecord() {
		return buf.copy();
	}

	/** Fills rec from the buffer, field by field where the layouts differ, and returns it. */
	public Record getRecord(Record rec) {
		buf.copyTo(rec);
		return rec;
	}

	public Record copy() {
		return buf.copy();
	}

	/** Every record, as detached copies, in the order of the key in use. */
	public Vector<Record> getRecords() {
		Vector<Record> v = new Vector<>();
		Record r = new Record();
		r.setLayout(layout);
		for (Row row : order) {
			r.putBytes(row.bytes);
			v.add(r.copy());
		}
		return v;
	}

	/** The number of records. */
	public int recordSize() {
		return rows.size();
	}

	public boolean isEmpty() {
		return rows.isEmpty();
	}

	/** A copy with its own records, keys, buffer and position. */
	public XTempList cloneList() {
		XTempList c = new XTempList(layout);
		c.keys.addAll(keys);
		c.key = key;
		java.util.Map<Row, Row> copies = new java.util.IdentityHashMap<>();
		for (Row r : rows) {
			Row n = new Row(r.bytes.clone());
			copies.put(r, n);
			c.rows.add(n);
		}
		for (Row r : order)
			c.order.add(copies.get(r));
		c.pos = pos;
		c.buf.putBytes(buf.getBytes());
		return c;
	}

	public ArrayList<String> getDefaultFields() {
		ArrayList<String> a = new ArrayList<>();
		for (String n : names)
			a.add(n);
		return a;
	}

	public ArrayList<Integer> getDefaultLengths() {
		ArrayList<Integer> a = new ArrayList<>();
		for (int w : widths)
			a.add(w);
		return a;
	}

	public ArrayList<Integer> getDefaultDecimalLengths() {
		ArrayList<Integer> a = new ArrayList<>();
		for (String n : names)
			a.add(layout.scale(n));
		return a;
	}

	/** Prints every record, in key order, one line each. */
	public void printAllRecord() {
		Record r = new Record();
		r.setLayout(layout);
		System.out.println("XTempList: " + rows.size() + " record(s)");
		for (Row row : order) {
			r.putBytes(row.bytes);
			System.out.println(line(r));
		}
	}

	/** Prints the record buffer. */
	public void printCurrentRecord() {
		System.out.println(line(buf));
	}

	private String line(Record r) {
		StringBuilder b = new StringBuilder();
		for (String n : names)
			b.append(n).append('=').append(r.get(n)).append('|');
		return b.toString();
	}

	private boolean go(int i) {
		if (i < 0 || i >= order.size())
			return false;
		pos = i;
		buf.putBytes(order.get(i).bytes);
		return true;
	}

	/** Puts r into the key order after the records of equal value, and makes it current. */
	private void place(Row r) {
		int i = keys.isEmpty() ? order.size() : upperBound(keyOf(r));
		order.add(i, r);
		pos = i;
	}

	private void reorder() {
		Row cur = pos >= 0 ? order.get(pos) : null;
		order.clear();
		for (Row r : rows)
			place(r);
		pos = cur == null ? -1 : indexOf(cur);
	}

	private int indexOf(Row r) {
		for (int i = 0; i < order.size(); i++)
			if (order.get(i) == r)
				return i;
		return -1;
	}

	/** The first position whose key is >= p. */
	private int lowerBound(String p) {
		int lo = 0, hi = order.size();
		while (lo < hi) {
			int m = (lo + hi) >>> 1;
			if (keyOf(order.get(m)).compareTo(p) < 0)
				lo = m + 1;
			else
				hi = m;
		}
		return lo;
	}

	/** The first position whose key is > p. */
	private int upperBound(String p) {
		int lo = 0, hi = order.size();
		while (lo < hi) {
			int m = (lo + hi) >>> 1;
			if (keyOf(order.get(m)).compareTo(p) <= 0)
				lo = m + 1;
			else
				hi = m;
		}
		return lo;
	}

	private String text(Row r) {
		StringBuilder b = new StringBuilder();
		for (byte c : r.bytes)
			b.append((char) (c & 0xFF));
		return b.toString();
	}

	private String keyOf(Row r) {
		if (keys.isEmpty())
			return "";
		StringBuilder b = new StringBuilder();
		for (String f : keys.get(key)) {
			int i = index(f);
			for (int k = 0; k < widths[i]; k++)
				b.append((char) (r.bytes[offsets[i] + k] & 0xFF));
		}
		return b.toString();
	}

	/** A caller's key value in stored form (Unicode Thai to its TIS-620 byte), cut to the key's length. */
	private String probe(String value) {
		return probe(value, false);
	}

	private String probe(String value, boolean whole) {
		String v = value == null ? "" : value;
		int n = keys.isEmpty() && whole ? v.length() : 0;
		if (!keys.isEmpty())
			for (String f : keys.get(key))
				n += widths[index(f)];
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < v.length() && i < n; i++) {
			char c = v.charAt(i);
			if (c >= 0x0E01 && c <= 0x0E5B)
				c = (char) (c - 0x0E00 + 0xA0);
			else if (c > 0xFF)
				c = '?';
			b.append(c);
		}
		return b.toString();
	}

	private int index(String field) {
		for (int i = 0; i < names.length; i++)
			if (names[i].equals(field))
				return i;
		return -1;
	}

	private static final class Row implements java.io.Serializable {
		byte[] bytes;

		Row(byte[] bytes) {
			this.bytes = bytes;
		}
	}
}
