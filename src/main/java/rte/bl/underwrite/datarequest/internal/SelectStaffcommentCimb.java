package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of staffcomment@cimb, each in the order of the key it walks. */
public class SelectStaffcommentCimb extends Select {

	public SelectStaffcommentCimb() {
		super("cimb");
	}

	/** The comment lines of one job of an employee, in line order. */
	public XTempList selectBySequence(String employeeID, String sequence) throws Exception {
		return equal("staffcomment", 0, "employeeID", employeeID, "sequence", sequence);
	}
}
