package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of prefer@cimb, each in the order of the key it walks. */
public class SelectPreferCimb extends Select {

	public SelectPreferCimb() {
		super("cimb");
	}

	public XTempList selectAll() throws Exception {
		return equal("prefer", 0);
	}

	public XTempList selectByEmployeeID(String employeeID) throws Exception {
		return equal("prefer", 0, "employeeID", employeeID);
	}
}
