package rte.bl.crm.datarequest;

import rte.bl.underwrite.datarequest.external.SelectFile;
import utility.cfile.XTempList;

/** The company's own staff as the call centre reads them: those of the underwriting side, and a select. */
public class HRData extends rte.bl.underwrite.datarequest.HRData {

	/** The employee records of an employee number (one at most). */
	public static XTempList selectEmployeeByemployeeID(String employeeID) throws Exception {
		return new SelectFile("srvpayroll").selectEqual("employee", 0, "employeeID", employeeID);
	}
}
