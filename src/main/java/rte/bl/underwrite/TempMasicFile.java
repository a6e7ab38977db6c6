package rte.bl.underwrite;

import manit.Layout;

/**
 * A report temp file of the underwriting jobs, made in a given database ("rptcunw", "unwapp",
 * "rptsalesco", ...): as rte.bl.branch.TempMasicFile (keys with keyField or setNoOfKey and
 * setKey, then buildTemp(), then fill it; name() is what the caller hands on).
 */
public class TempMasicFile extends rte.bl.branch.TempMasicFile {

	/** Text fields of these names and widths. */
	public TempMasicFile(String db, String[] fields, int[] lengths) {
		super(db, fields, lengths);
	}

	public TempMasicFile(String db, Layout layout) {
		super(db, layout);
	}
}
