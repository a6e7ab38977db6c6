package rte.bl.dataaccess.selector;

import java.util.function.Predicate;

import manit.Mrecord;
import manit.Record;
import rte.bl.dataaccess.DAO;
import rte.bl.dataaccess.search.Where;
import utility.cfile.XTempList;

/**
 * Selects the records of one file ("table" of database "schema") that a Where takes, walking its
 * key, into an XTempList with the file's layout, in the key's order, its first record current (as
 * callers read a select's rows from there on, with next). The list has no key of its own (see
 * XTempList).
 */
public class SelectorOneTable {
	private final String file;
	private final Where where;

	public SelectorOneTable(String table, String schema, Where where) {
		this.file = table + "@" + schema;
		this.where = where;
	}

	public XTempList select() throws Exception {
		return select(r -> true);
	}

	/** As select(), keeping only the records that keep accepts. */
	public XTempList select(Predicate<Record> keep) throws Exception {
		Mrecord r = DAO.open(file);
		try {
			XTempList out = new XTempList(r.layout());
			if (!r.start(where.from().getKeyNumber()))
				throw new Exception(file + " has no key " + where.from().getKeyNumber());
			String lo = where.isStartsWith() ? where.from().prefix(r.layout()) : where.from().text(r.layout());
			String hi = where.isStartsWith() ? where.to().prefix(r.layout()) : where.to().text(r.layout());
			for (boolean ok = lo.isEmpty() ? r.first() : r.equalGreat(lo); ok; ok = r.next()) {
				String k = where.to().text(r);
				if (k.substring(0, Math.min(k.length(), hi.length())).compareTo(hi) > 0)
					break;
				if (keep.test(r))
					out.insert(r);
			}
			out.first();
			return out;
		} finally {
			r.close();
		}
	}
}
