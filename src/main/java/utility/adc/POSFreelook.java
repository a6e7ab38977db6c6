package utility.adc;

import java.util.Vector;

import manit.Masic;
import manit.Mrecord;

import utility.service.EmployeeInfo;

/**
 * Who may be consulted on a free-look cancellation, by the premium paid: the staff of the policy
 * service section, and the positions that may decide at each premium level. The code names no
 * section, position or amount; the ones below are chosen here.
 */
public class POSFreelook {

	/** The policy service section (first five characters of the department). */
	static final String SECTION = "POS01";

	/**
	 * The premium above which each level starts (level 0 from nothing), written as the premium
	 * is compared with them.
	 */
	public static final String[] LEVEL_PREMIUM_CONSULT = { "0", "100000", "500000" };

	/** The positions of each level (codes of the width of a payroll position): officer, supervisor, manager. */
	static final String[][] POSITION = { { "P01", "P02" }, { "P03" }, { "P04" } };

	/** The positions that may decide at the level; none past the last level. */
	public static Vector<String> positionLevel(int level) {
		Vector<String> v = new Vector<String>();
		if (level >= 0 && level < POSITION.length)
			for (String p : POSITION[level])
				v.add(p);
		return v;
	}

	/** The staff of the section: {employee ID, first name, last name, department, position}. */
	public static Vector<String[]> getVectorALLStaff() {
		Vector<String[]> v = new Vector<String[]>();
		Mrecord emp = Masic.opens("employee@srvpayroll");
		try {
			for (boolean ok = emp.first(); ok; ok = emp.next()) {
				if (!emp.get("department").startsWith(SECTION))
					continue;
				String[] e = EmployeeInfo.searchEmployeeInfo(emp.get("employeeID"), false);
				v.add(new String[] { e[0], e[6], e[7], e[4], e[1] });
			}
		} finally {
			emp.close();
		}
		return v;
	}
}
