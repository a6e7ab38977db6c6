package rte.bl.dataaccess.selector;

import java.util.function.Predicate;

import manit.Record;
import rte.bl.dataaccess.search.ByKey;
import rte.bl.dataaccess.search.Where;
import utility.cfile.XTempList;

/**
 * The base of the Select*&lt;Db&gt; classes: selects of the files of one database along one of
 * their keys, each giving an XTempList in the key's order (see SelectorOneTable). A key is its
 * number and field/value pairs of its leading segments, in segment order.
 */
public class Select {
	private final String db;

	protected Select(String db) {
		this.db = db;
	}

	/** Every record of the file, in the order of key k. */
	protected XTempList all(String file, int k) throws Exception {
		return equal(file, k);
	}

	/** The records at the key. */
	protected XTempList equal(String file, int k, String... fieldValues) throws Exception {
		return equal(r -> true, file, k, fieldValues);
	}

	protected XTempList equal(Predicate<Record> keep, String file, int k, String... fieldValues) throws Exception {
		return new SelectorOneTable(file, db, new Where(new ByKey(k, fieldValues))).select(keep);
	}

	/** The records at the key whose last given field starts with the value given for it. */
	protected XTempList startsWith(String file, int k, String... fieldValues) throws Exception {
		return new SelectorOneTable(file, db, new Where(new ByKey(k, fieldValues)).startsWith()).select();
	}

	/**
	 * The records whose field, the segment after the leading ones given, lies from from to to
	 * (both included).
	 */
	protected XTempList between(String file, int k, String field, String from, String to, String... leading)
			throws Exception {
		return between(r -> true, file, k, field, from, to, leading);
	}

	protected XTempList between(Predicate<Record> keep, String file, int k, String field, String from, String to,
			String... leading) throws Exception {
		ByKey lo = new ByKey(k, leading);
		ByKey hi = new ByKey(k, leading);
		lo.addKey(field, from);
		hi.addKey(field, to);
		return new SelectorOneTable(file, db, new Where(lo, hi)).select(keep);
	}

	/**
	 * The records of the list in the order of the fields given (records that tie keep the order
	 * they had), in a new list without a key, its first record current.
	 */
	protected static XTempList sorted(XTempList list, String... fields) {
		XTempList byFields = list.cloneList();
		byFields.addKey(fields);
		XTempList out = new XTempList(list.layout());
		for (boolean ok = byFields.first(); ok; ok = byFields.next())
			out.insert(byFields.getRecord());
		out.first();
		return out;
	}
}
