package rte.bl.underwrite.datarequest.internal;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of staffjob@cimb, each in the order of the key it walks. */
public class SelectStaffjobCimb extends Select {

	public SelectStaffjobCimb() {
		super("cimb");
	}

	/** The jobs of an employee, in sequence order. */
	public XTempList selectByEmployeeID(String employeeID) throws Exception {
		return equal("staffjob", 0, "employeeID", employeeID);
	}
}
