package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of orgcomment@cimb, each in the order of the key it walks. */
public class SelectOrgcommentCimb extends Select {

	public SelectOrgcommentCimb() {
		super("cimb");
	}

	/** The comment lines of one job of a section. */
	public XTempList selectBySequence(String sectionCode, String sequence) throws Exception {
		return equal("orgcomment", 0, "sectionCode", sectionCode, "sequence", sequence);
	}
}
