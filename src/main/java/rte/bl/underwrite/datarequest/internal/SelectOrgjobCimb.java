package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of orgjob@cimb, each in the order of the key it walks. */
public class SelectOrgjobCimb extends Select {

	public SelectOrgjobCimb() {
		super("cimb");
	}

	public XTempList selectBySectionCode(String sectionCode) throws Exception {
		return equal("orgjob", 0, "sectionCode", sectionCode);
	}
}
