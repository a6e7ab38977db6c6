package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of controlbranch@cimb, each in the order of the key it walks. */
public class SelectControlbranchCimb extends Select {

	public SelectControlbranchCimb() {
		super("cimb");
	}

	public XTempList selectBySectionCode(String sectionCode) throws Exception {
		return equal("controlbranch", 0, "sectionCode", sectionCode);
	}
}
