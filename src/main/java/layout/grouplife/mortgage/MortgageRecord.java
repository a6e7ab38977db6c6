package layout.grouplife.mortgage;

import layout.bean.BeanRecord;
import utility.cfile.RRecord;

/**
 * A record of a file of the mortgage database, laid out as the file's entry in
 * masic/mortgage.schema says (the Rxxx classes of this package name their file in defineLayout).
 * Callers call defineLayout again before putBytes; the layout is then already there and stays.
 */
public abstract class MortgageRecord extends RRecord {

	/** The fields of the named file of the mortgage database ("cert"), in record order. */
	protected void file(String name) {
		if (layout() != null)
			return;
		fields(BeanRecord.layout(name + "@mortgage"));
	}
}
