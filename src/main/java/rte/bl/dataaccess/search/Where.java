package rte.bl.dataaccess.search;

import java.util.function.Predicate;

import manit.Record;

/**
 * Which records a select takes, along one key: those at a key (new Where(k)), or those from one
 * key to another, both ends included (new Where(from, to), both on the same key number and
 * fields). A key compares with a record on the fields it names; the last one may be left open
 * (startsWith) so that the records whose value begins with it match.
 */
public class Where {
	private final ByKey from;
	private final ByKey to;
	private boolean startsWith;

	public Where(ByKey key) {
		this(key, key);
	}

	public Where(ByKey from, ByKey to) {
		if (from.getKeyNumber() != to.getKeyNumber())
			throw new IllegalArgumentException("a range runs along one key: " + from + " .. " + to);
		this.from = from;
		this.to = to;
	}

	/** Matches the records whose last key field starts with the value given. */
	public Where startsWith() {
		startsWith = true;
		return this;
	}

	public ByKey from() {
		return from;
	}

	public ByKey to() {
		return to;
	}

	public boolean isStartsWith() {
		return startsWith;
	}

	/** A filter: the records whose field holds the value (blanks at the end aside). */
	public static Predicate<Record> is(String field, String value) {
		return r -> strip(r.get(field)).equals(strip(value));
	}

	/** A filter: the records whose field starts with the value. */
	public static Predicate<Record> begins(String field, String value) {
		return r -> r.get(field).startsWith(strip(value));
	}

	/** A filter: the records whose field lies from from to to (both included). */
	public static Predicate<Record> within(String field, String from, String to) {
		return r -> strip(r.get(field)).compareTo(strip(from)) >= 0 && strip(r.get(field)).compareTo(strip(to)) <= 0;
	}

	private static String strip(String s) {
		return s == null ? "" : s.stripTrailing();
	}
}
