package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of branchmap@cimb, each in the order of the key it walks. */
public class SelectBranchmapCimb extends Select {

	public SelectBranchmapCimb() {
		super("cimb");
	}

	public XTempList selectAll() throws Exception {
		return equal("branchmap", 0);
	}
}
