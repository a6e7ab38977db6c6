package utility.adc;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

import manit.M;

import rte.bl.adc.wrec.ConnectDB;

import utility.support.DateInfo;

/**
 * The organisation of the work record system (the audit department): its head, its sections and
 * the moves of its staff between sections.
 *
 * The head and the main department are settings (wrec.vpEmpID, wrec.mainDep). The sections and
 * their names are the rows of AuditDepartment (orgCode, engTitle, thTitle); the moves are the
 * rows of EmployeeHistory (empID, orgCode, startDate, endDate), dates yyyymmdd, one row a stay
 * in a section other than the one the staff file gives.
 */
public class UtilWrec {
	public static String vpEmpID = System.getProperty("wrec.vpEmpID", "");
	public static String mainDep = System.getProperty("wrec.mainDep", "");
	/** The sections of the department, read once. */
	public static String[] org = sections();

	private static String[] sections() {
		try {
			ArrayList<String[]> rows = query("SELECT orgCode FROM AuditDepartment ORDER BY orgCode");
			String[] s = new String[rows.size()];
			for (int i = 0; i < s.length; i++)
				s[i] = rows.get(i)[0];
			return s;
		} catch (Exception e) {
			e.printStackTrace();
			return new String[0];
		}
	}

	/** True for a section of the department. */
	public static boolean orgCodeOK(String orgCode) {
		String c = orgCode == null ? "" : orgCode.trim();
		for (String o : org)
			if (o.equals(c))
				return true;
		return false;
	}

	public static String getSectionNameENG(String orgCode) throws Exception {
		return title("engTitle", orgCode);
	}

	public static String getSectionNameTH(String orgCode) throws Exception {
		return title("thTitle", orgCode);
	}

	private static String title(String column, String orgCode) throws Exception {
		ArrayList<String[]> rows = query("SELECT " + column + " FROM AuditDepartment WHERE orgCode = ?", orgCode.trim());
		return rows.isEmpty() || rows.get(0)[0] == null ? "" : rows.get(0)[0];
	}

	/** The rank of a grade (its digits, 0 to 9); the head of the department ranks 10. */
	public static int getPriority(String grade, String empID) {
		if (vpEmpID.length() != 0 && vpEmpID.equals(empID == null ? "" : empID.trim()))
			return 10;
		String d = (grade == null ? "" : grade).replaceAll("\\D", "");
		return d.length() == 0 ? 0 : Math.min(9, Integer.parseInt(d.substring(0, 1)));
	}

	/** A key that sorts the higher grades first. */
	public static String getCodeSort(String grade) {
		return String.valueOf(9 - getPriority(grade, null));
	}

	public static boolean isIntersectDate(String from1, String to1, String from2, String to2) {
		return from1.compareTo(to2) <= 0 && from2.compareTo(to1) <= 0;
	}

	/** {the later start, the earlier end} of two periods that meet. */
	public static String[] getIntersectDate(String from1, String to1, String from2, String to2) {
		return new String[] { M.cmps(from1, from2) >= 0 ? from1 : from2, M.cmps(to1, to2) <= 0 ? to1 : to2 };
	}

	public static boolean hasHistoryEmployee(String empID) throws Exception {
		return !history(empID).isEmpty();
	}

	/** The section the employee is in today by the history; the given one when no stay covers today. */
	public static String getCurrentOrgCodeInHistory(String empID, String orgCode) throws Exception {
		String today = DateInfo.sysDate();
		for (String[] h : history(empID))
			if (isIntersectDate(h[1], h[2], today, today))
				return h[0];
		return orgCode;
	}

	/**
	 * The periods {empID, from, to} the employee was in the section, within the employment
	 * (entry date to retire date); homeOrgCode is the section of the staff file.
	 */
	public static ArrayList<String[]> getAdjustedDateRangeWithHistory(String empID, String orgCode, String homeOrgCode,
			String entryDate, String retireDate) throws Exception {
		ArrayList<String[]> l = new ArrayList<String[]>();
		// a staff member not retired has a retire date of zeros
		String to = M.itis(retireDate, '0') ? "99999999" : retireDate;
		ArrayList<String[]> hs = history(empID);
		for (String[] h : hs)
			if (h[0].equals(orgCode.trim()) && isIntersectDate(h[1], h[2], entryDate, to)) {
				String[] d = getIntersectDate(h[1], h[2], entryDate, to);
				l.add(new String[] { empID, d[0], d[1] });
			}
		if (l.isEmpty() && orgCode.trim().equals(homeOrgCode.trim())) {
			// the section of the staff file: the employment outside the history stays
			String from = entryDate;
			for (String[] h : hs) {
				if (h[2].compareTo(from) < 0)
					continue;
				if (h[1].compareTo(to) > 0)
					break;
				if (h[1].compareTo(from) > 0)
					l.add(new String[] { empID, from, DateInfo.nextDay(h[1], -1) });
				if (h[2].compareTo(to) >= 0) {
					from = null;
					break;
				}
				from = DateInfo.nextDay(h[2], 1);
			}
			if (from != null && from.compareTo(to) <= 0)
				l.add(new String[] { empID, from, to });
		}
		return l;
	}

	/** {orgCode, startDate, endDate} of each stay, earliest first. */
	private static ArrayList<String[]> history(String empID) throws Exception {
		return query("SELECT orgCode, startDate, endDate FROM EmployeeHistory WHERE empID = ? ORDER BY startDate",
				empID.trim());
	}

	public static ArrayList<String[]> query(String sql, String... values) throws Exception {
		ConnectDB db = new ConnectDB();
		Connection c = db.getStatement().getConnection();
		try (PreparedStatement ps = c.prepareStatement(sql)) {
			for (int i = 0; i < values.length; i++)
				ps.setString(i + 1, values[i]);
			ArrayList<String[]> rows = new ArrayList<String[]>();
			try (ResultSet rs = ps.executeQuery()) {
				int n = rs.getMetaData().getColumnCount();
				while (rs.next()) {
					String[] r = new String[n];
					for (int i = 0; i < n; i++)
						r[i] = rs.getString(i + 1);
					rows.add(r);
				}
			}
			return rows;
		} finally {
			db.close();
		}
	}
}
