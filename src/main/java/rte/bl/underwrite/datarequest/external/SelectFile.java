package rte.bl.underwrite.datarequest.external;

import java.util.function.Predicate;

import manit.Record;
import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/**
 * Selects of any named file of one database along one of its keys, for the data classes whose
 * queries have no Select*&lt;Db&gt; class of their own (PolicyData, SalesStructureData, HRData):
 * the selects of the shared base, open to them.
 */
public class SelectFile extends Select {

	public SelectFile(String db) {
		super(db);
	}

	/** Every record of the file, in the order of key k. */
	public XTempList selectAll(String file, int k) throws Exception {
		return all(file, k);
	}

	/** The records at the key (field/value pairs of its leading segments). */
	public XTempList selectEqual(String file, int k, String... fieldValues) throws Exception {
		return equal(file, k, fieldValues);
	}

	/** The records of the file that keep accepts, in the order of key k. */
	public XTempList selectWhere(Predicate<Record> keep, String file, int k) throws Exception {
		return equal(keep, file, k);
	}

	/** The records at the key whose last given field starts with the value given for it. */
	public XTempList selectStartsWith(String file, int k, String... fieldValues) throws Exception {
		return startsWith(file, k, fieldValues);
	}
}
