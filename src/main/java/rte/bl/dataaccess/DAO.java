package rte.bl.dataaccess;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

import layout.bean.BeanRecord;
import manit.Masic;
import manit.Mrecord;
import manit.Record;
import manit.rte.UserInfo;
import utility.cfile.CFile;

/**
 * Reads and writes the beans of one named file of the Masic store ("name@database"). A bean has
 * one String property a field (getX/setX for field x). equal gives the bean at a key or null;
 * insert, update and delete change the file and throw when the file refuses. A file that the
 * schema names but that was never made is made empty when first opened.
 * The file stays open from the first call until close() (or release() after lock()). A file
 * without a bean class works on copies of its records: DAO&lt;Record&gt;.
 */
public class DAO<B> {
	protected final UserInfo user;
	protected final String file;
	private final Class<B> type;
	private Mrecord rec;
	private static final Map<String, Mrecord> KEPT = new HashMap<>();

	public DAO(UserInfo user, String file, Class<B> type) {
		this.user = user;
		this.file = file;
		this.type = type;
	}

	/** The bean of the first record at the key, or null. */
	public B equal(PrimaryKey key) throws Exception {
		Mrecord r = find(key);
		return r == null ? null : bean(r);
	}

	/** The bean of the first record at the key that keep accepts, or null. */
	public B first(PrimaryKey key, Predicate<Record> keep) throws Exception {
		Mrecord r = open();
		start(r, key);
		String k = key.text(r.layout());
		for (boolean ok = at(r, k); ok && key.text(r).equals(k); ok = r.next())
			if (keep.test(r))
				return bean(r);
		return null;
	}

	/** The beans of every record at the key, in the key's order. */
	public List<B> search(PrimaryKey key) throws Exception {
		List<B> out = new ArrayList<>();
		Mrecord r = open();
		start(r, key);
		String k = key.text(r.layout());
		for (boolean ok = at(r, k); ok && key.text(r).equals(k); ok = r.next())
			out.add(bean(r));
		return out;
	}

	/** The bean of the last record at the key (of the whole file when the key is empty), or null. */
	public B last(PrimaryKey key) throws Exception {
		Mrecord r = open();
		start(r, key);
		boolean ok = key.isEmpty() ? r.last() : r.equalLess(key.text(r.layout()) + "\u00ff".repeat(r.recordSize()));
		return ok && key.matches(r) ? bean(r) : null;
	}

	public void insert(B bean) throws Exception {
		Mrecord r = open();
		set(r, bean);
		if (!r.insert())
			throw fail("insert into", r);
	}

	/** Writes newBean over the record at the key that holds oldBean; fields the bean lacks keep their values. */
	public void update(B oldBean, B newBean, PrimaryKey key) throws Exception {
		Mrecord r = find(key, oldBean);
		record(newBean, r).copyTo(r);
		if (!r.update())
			throw fail("update of", r);
	}

	/** Deletes the first record at the key. */
	public void delete(PrimaryKey key) throws Exception {
		Mrecord r = find(key);
		if (r == null)
			throw new Exception(file + ": no record at " + key);
		if (!r.delete())
			throw fail("delete from", r);
	}

	/** Deletes the record at the key that holds the bean. */
	public void delete(B bean, PrimaryKey key) throws Exception {
		Mrecord r = find(key, bean);
		if (!r.delete())
			throw fail("delete from", r);
	}

	/** A blank record of the file's layout. */
	public Record blank() {
		Record r = open().copy();
		r.set(' ');
		return r;
	}

	/** Key k of the file with the bean's values of its fields. */
	public PrimaryKey keyOf(B bean, int k, String... fields) throws Exception {
		Record r = open().copy();
		set(r, bean);
		PrimaryKey key = new PrimaryKey();
		key.setKeyNumber(k);
		for (String f : fields)
			key.addKey(f, r.get(f));
		return key;
	}

	/** Holds the file for this caller until release(). */
	public boolean lock() throws Exception {
		Mrecord r = open();
		if (!r.lock())
			throw fail("lock of", r);
		return true;
	}

	public boolean release() {
		if (rec == null)
			return false;
		rec.release();
		close();
		return true;
	}

	public void close() {
		if (rec != null)
			rec.close();
		rec = null;
	}

	/**
	 * Moves a counter on: under the file's lock, the field of the record at the key goes up by
	 * count (its trailing digits, keeping the width). Gives the record as it was before; a
	 * missing record is added with the key's values and the counter at start, zero-filled to the
	 * field's width.
	 */
	protected Record count(PrimaryKey key, String field, int count, String start) throws Exception {
		Mrecord r = open();
		lock();
		try {
			boolean found = find(key) != null;
			if (!found) {
				r.set(' ');
				for (String f : key.fields())
					r.set(f, key.value(f));
				int w = r.layout().length(field);
				r.set(field, start.length() >= w ? start : "0".repeat(w - start.length()) + start);
			}
			Record before = r.copy();
			r.set(field, add(r.get(field), count));
			if (!(found ? r.update() : r.insert()))
				throw fail(found ? "update of" : "insert into", r);
			return before;
		} finally {
			r.release();
		}
	}

	/** The number at the end of v plus n, at the same width ("GBB0099" plus 1 is "GBB0100"). */
	public static String add(String value, int n) {
		String v = value.trim();
		int i = v.length();
		while (i > 0 && Character.isDigit(v.charAt(i - 1)))
			i--;
		String digits = v.substring(i);
		BigInteger x = new BigInteger(digits.isEmpty() ? "0" : digits).add(BigInteger.valueOf(n));
		String t = x.toString();
		while (t.length() < digits.length())
			t = "0" + t;
		return v.substring(0, i) + t;
	}

	/** Goes to the first record whose key begins with k; an empty k (a key of no fields) is the whole file. */
	private static boolean at(Mrecord r, String k) {
		return k.isEmpty() ? r.first() : r.equal(k);
	}

	/** The open file positioned on the first record at the key, or null when there is none. */
	protected Mrecord find(PrimaryKey key) throws Exception {
		Mrecord r = open();
		start(r, key);
		return at(r, key.text(r.layout())) && key.matches(r) ? r : null;
	}

	/** The open file positioned on the record at the key that holds the bean's fields; throws when there is none. */
	protected Mrecord find(PrimaryKey key, B bean) throws Exception {
		Mrecord r = open();
		start(r, key);
		String k = key.text(r.layout());
		for (boolean ok = at(r, k); ok && key.text(r).equals(k); ok = r.next())
			if (r.toString().equals(record(bean, r).toString()))
				return r;
		throw new Exception(file + ": no record at " + key + " as read before (changed or deleted since)");
	}

	/** The file, opened on first use (a file that the schema names is made when it is not there yet). */
	protected Mrecord open() {
		if (rec == null)
			rec = open(file);
		return rec;
	}

	/**
	 * Opens a file; one that the schema names is made empty when it is not there yet. The first
	 * open of a file keeps one handle on it for the life of the process, so that the many short
	 * opens of a job find the store open.
	 */
	public static Mrecord open(String file) {
		Mrecord r = Masic.fileStatus(file) == 0 ? CFile.openbuild(file) : CFile.opens(file);
		synchronized (KEPT) {
			KEPT.computeIfAbsent(System.getProperty("masic.home", "data") + "/" + file.toLowerCase(Locale.ROOT),
					f -> CFile.opens(file));
		}
		return r;
	}

	protected B bean(Record r) throws Exception {
		return bean(r, type);
	}

	/** Loads the bean's values into the record buffer (a field the bean lacks is blank). */
	protected void set(Record r, B bean) throws Exception {
		if (!(bean instanceof Record))
			r.set(' ');
		over(r, bean);
	}

	/** Sets the bean's fields over the record (all of them for a Record). */
	private static void over(Record r, Object bean) {
		if (bean instanceof Record)
			((Record) bean).copyTo(r);
		else
			Copy.record(r, bean);
	}

	/** A new bean of the type holding the record's values (a copy of the record for Record). */
	@SuppressWarnings("unchecked")
	public static <T> T bean(Record r, Class<T> type) throws Exception {
		if (type == Record.class)
			return (T) r.copy();
		return Copy.bean(r, type.getDeclaredConstructor().newInstance());
	}

	/** A copy of the record with the bean's fields set over it. */
	private Record record(B bean, Record like) throws Exception {
		Record r = like.copy();
		over(r, bean);
		return r;
	}

	private static void start(Mrecord r, PrimaryKey key) throws Exception {
		if (!r.start(key.getKeyNumber()))
			throw new Exception(r.name() + " has no key " + key.getKeyNumber() + " (error " + r.lastError() + ")");
	}

	private Exception fail(String what, Mrecord r) {
		return new Exception(what + " " + file + " failed (error " + r.lastError() + ")");
	}

	/** The copying between records and beans of layout.bean.BeanRecord, the one place it is written. */
	private static final class Copy extends BeanRecord {
		private Copy() {
			super(null);
		}

		static void record(Record r, Object bean) {
			fill(r, bean);
		}

		static <T> T bean(Record r, T bean) {
			return copy(r, bean);
		}
	}
}
