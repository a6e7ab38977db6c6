package rte.bl.branch;

import manit.Layout;
import utility.cfile.TempMasic;

/**
 * A report temp file made in a given database ("rptcunw", "rptbranch", ...): give the keys with
 * keyField (or setNoOfKey and setKey), call buildTemp(), then fill it; name() is what the caller
 * hands on to whoever reads the report.
 */
public class TempMasicFile extends TempMasic {
	private final String db;

	/** Text fields of these names and widths. */
	public TempMasicFile(String db, String[] fields, int[] lengths) {
		super(fields, null, lengths);
		this.db = db;
	}

	public TempMasicFile(String db, Layout layout) {
		super(layout);
		this.db = db;
	}

	/** Makes the temp file in this file's database. */
	public void buildTemp() {
		buildTemp(db);
	}
}
