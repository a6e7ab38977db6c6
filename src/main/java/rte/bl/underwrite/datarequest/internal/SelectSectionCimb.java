package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of section@cimb, each in the order of the key it walks. */
public class SelectSectionCimb extends Select {

	public SelectSectionCimb() {
		super("cimb");
	}

	public XTempList selectBySectionCode(String sectionCode) throws Exception {
		return equal("section", 0, "sectionCode", sectionCode);
	}

	/** The sections whose name starts with sectionName, in name order. */
	public XTempList selectStartWithSectionName(String sectionName) throws Exception {
		return startsWith("section", 1, "sectionName", sectionName);
	}
}
