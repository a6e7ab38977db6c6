package utility.underwrite;

import manit.Mrecord;
import utility.cfile.CFile;

/** The organisation of the staff: the section of an employee, from employee@cunderwrite (key 0 employeeNo). */
public class Structure {

	/** Section of the employee, "" when the employee is not found. */
	public static String sectionByEmployeeID(String employeeNo) {
		if (employeeNo == null || employeeNo.trim().length() == 0)
			return "";
		Mrecord emp = CFile.opens("employee@cunderwrite");
		try {
			emp.start(0);
			return emp.equal(employeeNo.trim()) ? emp.get("section").trim() : "";
		} finally {
			emp.close();
		}
	}
}
