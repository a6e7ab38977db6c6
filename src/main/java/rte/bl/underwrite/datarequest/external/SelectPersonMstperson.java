package rte.bl.underwrite.datarequest.external;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of person@mstperson. */
public class SelectPersonMstperson extends Select {

	public SelectPersonMstperson() {
		super("mstperson");
	}

	/** The persons of a citizen ID (or compensate ID). */
	public XTempList selectByReferenceID(String referenceID) throws Exception {
		return equal("person", 1, "referenceID", referenceID);
	}
}
