package adc.web;

import java.util.Vector;

import manit.rte.Result;

import utility.rteutility.PublicRte;
import utility.service.EmployeeInfo;

/**
 * The staff side of the audit work-record pages: the sections an administrator looks after,
 * the members of those sections, and the details of one employee. Sections and members come
 * from the work-record tasks (rte.bl.adc.wrec), employees from the payroll files.
 */
public class WRec {
	static final String SERVER = "blcunderwrite";

	/** Rows {orgCode, section name, department code} of the sections the employee looks after. */
	public Vector getSecByAdmin(String empID) throws Exception {
		return (Vector) call("rte.bl.adc.wrec.RteSearchSecByAdmin", new String[] { empID });
	}

	/**
	 * Rows {orgCode, employeeID, firstName, lastName} of the current members of every section
	 * that getSecByAdmin gives for the employee, section by section.
	 */
	public Vector getMemberBySec(String empID) throws Exception {
		Vector members = new Vector();
		Vector sections = getSecByAdmin(empID);
		for (int i = 0; i < sections.size(); i++) {
			String orgCode = ((String[]) sections.get(i))[0];
			Vector rows = (Vector) call("rte.bl.adc.wrec.RteSearchMemberBySec", new String[] { orgCode });
			for (int j = 0; j < rows.size(); j++) {
				String[] r = (String[]) rows.get(j);
				members.add(new String[] { orgCode, r[0], r[1], r[2] });
			}
		}
		return members;
	}

	/**
	 * {employee ID, position code, position name, section, department, title, first name, last
	 * name} of an employee (eight blanks when unknown).
	 */
	public String[] getDetail(String empID) {
		return EmployeeInfo.searchEmployeeInfo(empID, true);
	}

	private Object call(String task, Object param) throws Exception {
		Result r = PublicRte.getResult(SERVER, task, param);
		if (r.status() != 0)
			throw new Exception(task + ": " + r.value());
		return r.value();
	}
}
