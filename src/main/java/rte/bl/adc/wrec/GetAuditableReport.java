/*
 * Builds a per-project audit listing for one year and returns it with the department's English
 * title. The listing covers either one employee's projects or an org code and its sections. result
 * unpacks year, org code and employee ID, looks up the title, then runs getReport3. getReport3
 * runs one grouped project query, then per project row runs follow-up queries for the latest
 * status name and the field-work days used. It collects sixteen display strings per project into a
 * Vector.
 */
package rte.bl.adc.wrec;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import rte.MrteUsr;

import utility.service.EmployeeInfo;

public class GetAuditableReport extends MrteUsr {
	/**
	 * Used by getReport3, which closes it in its finally block; getTitleMainName opens and closes
	 * its own ConnectDB instead.
	 */
	ConnectDB connect = new ConnectDB();

	public boolean paramOK(Object obj) {
		return true;
	}

	@Override
	public Object result(Object obj) throws Exception {
		// obj must be a String array of at least three elements: year, org code, employee ID. The
		// employee slot holds the text "null" when no single employee is wanted.
		String year = ((String[]) obj)[0];
		String orgCode = ((String[]) obj)[1];
		String empID = ((String[]) obj)[2];
		String title = getTitleMainName(orgCode);
		Vector details = getReport3(year, orgCode,empID);
		System.out.println("GetAuditableReport.result " + year+ " " + orgCode +" "+empID);
		// Callers receive a two-element array: the title string, then the Vector of
		// sixteen-element String rows.
		return new Object[] { title, details };
	}

	public String getTitleMainName(String orgCode) throws Exception {
		String org = orgCode;
		String title = "";
		String query = " SELECT engTitle FROM AuditDepartment WHERE orgCode = ?";
		ConnectDB connect = new ConnectDB();
		Statement stmt = connect.getStatement();
		try {
			PreparedStatement ps = stmt.getConnection().prepareStatement(query);
			ps.setString(1, org);
			ResultSet rs = ps.executeQuery();
			// If several rows match the org code, the last one read wins; with no match the title
			// stays empty.
			while (rs != null && rs.next()) {
				title = rs.getString("engTitle");
			}
			return title;
		} finally {
			stmt.close();
			connect.close();
		}
	}

	public Vector getReport3(String year, String orgCode, String empID)
			throws Exception {
		Statement stmt = null;
		ResultSet rs = null;
		ResultSet rs1 = null;
		ResultSet rs2 = null;
		String org = orgCode;
		String ye = year;
		String emp = empID;

		String emp2 = "";

		String title = "";
		String portfolio = "";
		String projectNo = "";
		String projectName = "";
		String projectCode = "";
		String projectStartDate = "";
		String projectEndDate = "";
		String budget = "0";
		String manager = "";
		String controller = "";
		String client = "";
		String acStartDate = "";
		String acEndDate = "";
		String notificationDate = "";
		String openDate = "";
		String closeDate = "";
		String statusName = "";
		String statusDate = "";
		String used = "";

		// emp is compared with the literal text "null", not a null reference, and calling
		// compareTo on a real null throws NullPointerException. The employee filter ignores
		// orgCode and limits rows by empID, year and IsActive.
		if (emp.compareTo("null") != 0) {
			emp2 = "WHERE empID = ? AND year= ? AND IsActive = '1' ";
		} else {
			// Without an employee, 5100 and 5200 expand to their sections and a section code
			// selects only itself. Any other code leaves emp2 empty, so the query has no WHERE
			// clause and no parameter is bound.
			if (org.equals("5100") && emp.compareTo("null") == 0) {
				emp2 = "WHERE orgCode IN ('5110','5130') AND year = ?"
						+ " AND IsActive = '1' ";
			} else if (org.equals("5110") && emp.compareTo("null") == 0) {
				emp2 = "WHERE orgCode = '5110' AND year = ?"
						+ " AND IsActive = '1' ";
			} else if (org.equals("5130") && emp.compareTo("null") == 0) {
				emp2 = "WHERE orgCode = '5130' AND year = ?"
						+ " AND IsActive = '1' ";
			} else if (org.equals("5200") && emp.compareTo("null") == 0) {
				emp2 = "WHERE orgCode IN ('5211','5212','5220')  AND year = ?"
						+ " AND IsActive = '1' ";
			} else if (org.equals("5211") && emp.compareTo("null") == 0) {
				emp2 = "WHERE orgCode = '5211' AND year = ?"
						+ " AND IsActive = '1' ";
			} else if (org.equals("5212") && emp.compareTo("null") == 0) {
				emp2 = "WHERE orgCode = '5212' AND year = ?"
						+ " AND IsActive = '1' ";
			} else if (org.equals("5220") && emp.compareTo("null") == 0) {
				emp2 = "where orgCode = '5220' AND year = ?"
						+ " AND IsActive = '1' ";
			}
		}

		String password = "";
		String query = "";
		String query2 = "";
		String query3 = "";
		String query4 = "";
		String used2 = "0";
		String projectID = "";
		String usedTemp = "";
		String statusNo = "";
		String mphBudget2 = "";
		String manDayBudget = "";
		String manDayAuditBudget = "";
		String auditDateStart = "";
		String auditDateEnd = "";
		String statusDateTemp = "";

		Vector vt = new Vector();

		try {
			stmt = connect.getStatement();
			Statement stmtStatus = stmt.getConnection().createStatement();
			Statement stmtStatusName = stmt.getConnection().createStatement();
			Statement stmtWorkTime = stmt.getConnection().createStatement();

			// MAX(statusDate) gives each project's latest status date. The CASE expressions have
			// no ELSE, so the zero date becomes NULL and is later shown as "-". The LEFT JOIN on
			// ProjectStatus keeps projects that have no status rows.
			query = "SELECT "
					+ "Project.projectID,"
					+ "portfolio,"
					+ "year,"
					+ "projectNo,"
					+ "projectName,"
					+ "acStartDate,"
					+ "acEndDate,"
					+ "manager,"
					+ "controller,"
					+ "client,"
					+ "budget,"
					+ "MAX(statusDate) AS statusDate,"
					+ "CASE WHEN notificationDate != '0000-00-00' THEN notificationDate END notificationDateNew, "
					+ "CASE WHEN closeDate != '0000-00-00' THEN closeDate END closeDateNew , "
					+ "CASE WHEN openDate != '0000-00-00' THEN openDate END openDateNew , "
					+ "CASE WHEN projectStartDate != '0000-00-00' THEN projectStartDate END projectStartDateNew , "
					+ "CASE WHEN projectEndDate != '0000-00-00' THEN projectEndDate END projectEndDateNew , "
					+ "ProjectMember.* FROM " + "Project "
					+ "LEFT JOIN ProjectStatus ON Project.projectID = ProjectStatus.projectID "
					+ "LEFT JOIN ProjectMember ON Project.projectID = ProjectMember.projectID " + emp2
					+ " GROUP BY projectNo," + " Project.projectID ORDER BY portfolio, projectNo";

			PreparedStatement psProject = stmt.getConnection().prepareStatement(query);
			// the employee filter binds the employee first; every filter binds the year
			int param = 1;
			if (emp.compareTo("null") != 0) {
				psProject.setString(param++, emp);
			}
			if (emp2.length() > 0) {
				psProject.setString(param++, ye);
			}
			rs = psProject.executeQuery();

			// statusName and used are reset so a project whose follow-up queries return no row
			// does not inherit the previous project's values.
			while (rs != null && rs.next()) {
				used = "";
				statusDate = "";
				statusName = "";
				notificationDate = "";
				closeDate = "";
				openDate = "";
				portfolio = rs.getString("portfolio");
				year = rs.getString("year");
				projectNo = rs.getString("projectNo");

				String start = "";
				// projectNo must parse as an integer, or the report fails with an error. Numbers
				// up to 9 get a leading zero: portfolio P, number 7, year Y gives "P_07/Y".
				if (Integer.parseInt(projectNo) > 9) {
					start = "";
				} else {
					start = "0";
				}
				projectCode = portfolio + "_" + start + projectNo + "/" + year;

				projectName = rs.getString("projectName");
				projectStartDate = rs.getString("projectStartDateNew");
				projectEndDate = rs.getString("projectEndDateNew");
				// searchEmployeeInfo is called once for the manager and once for the controller on
				// every row; element 6 of each returned array is kept.
				manager = EmployeeInfo.searchEmployeeInfo(
						rs.getString("manager"), true)[6];
				controller = EmployeeInfo.searchEmployeeInfo(
						rs.getString("controller"), true)[6];
				client = rs.getString("client");
				acStartDate = rs.getString("acStartDate");
				acEndDate = rs.getString("acEndDate");
				String notificationDate1 = rs
						.getString("notificationDateNew");
				String closeDate1 = rs.getString("closeDateNew");
				String openDate1 = rs.getString("openDateNew");
				budget = rs.getString("budget");
				projectID = rs.getString("projectID");
				String statusDate1 = rs.getString("statusDate");
				statusDateTemp = rs.getString("statusDate");

				// yyyy-mm-dd to dd-mm-yyyy
				if (projectStartDate != null) {
					int yearss = Integer.parseInt(projectStartDate.substring(0,4));

					projectStartDate = projectStartDate.substring(8, 10) + "-"+ projectStartDate.substring(5,7) + "-" +  yearss;

				}
				if (projectEndDate != null) {
					int yearss = Integer.parseInt(projectEndDate.substring(0,4));
					
					projectEndDate = projectEndDate.substring(8, 10) + "-"+ projectEndDate.substring(5,7) + "-" + yearss;
				}
				if (notificationDate1 != null) {
					int yearss = Integer.parseInt(notificationDate1.substring(0, 4));
					notificationDate1 = notificationDate1.substring(8, 10)+ "-" + notificationDate1.substring(5, 7)+ "-" + yearss;
				}
				if (openDate1 != null) {
					int yearss = Integer.parseInt(openDate1.substring(0, 4));
					openDate1 = openDate1.substring(8, 10) + "-"+ openDate1.substring(5, 7) + "-" + yearss;
				}
				if (closeDate1 != null) {
					int yearss = Integer.parseInt(closeDate1.substring(0, 4));
					closeDate1 = closeDate1.substring(8, 10) + "-"+ closeDate1.substring(5, 7) + "-"+ yearss;
				}
				if (acStartDate != null) {
					int yearss = Integer.parseInt(acStartDate.substring(0, 4));
					acStartDate = acStartDate.substring(8, 10) + "-" + acStartDate.substring(5, 7) + "-" + yearss;
				}
				if (acEndDate != null) {
					int yearss = Integer.parseInt(acEndDate.substring(0, 4));
					acEndDate = acEndDate.substring(8, 10) + "-" + acEndDate.substring(5, 7) + "-" + yearss;
				}
				if (statusDate1 != null) {
					int yearss = Integer.parseInt(statusDate1.substring(0, 4));
					statusDate1 = statusDate1.substring(8, 10) + "-" + statusDate1.substring(5, 7) + "-" + yearss;
				}

				// Dates that were missing or zero in the table arrive as null here and are shown
				// as "-".
				if (notificationDate1 == null) {
					notificationDate1 = "-";
				}

				if (closeDate1 == null) {
					closeDate1 = "-";
				}

				if (openDate1 == null) {
					openDate1 = "-";
				}

				if (projectStartDate == null) {
					projectStartDate = "-";
				}

				if (projectEndDate == null) {
					projectEndDate = "-";
				}

				if (statusDate1 == null) {
					statusDate1 = "-";
				}
				if (acStartDate == null) {
					acStartDate = "-";
				}
				if (acEndDate == null) {
					acEndDate = "-";
				}

				notificationDate = notificationDate1;
				closeDate = closeDate1;
				openDate = openDate1;

				System.out.println("STATUS *****" + statusDateTemp);

				// Takes the highest statusNo among the project's status rows on its latest
				// statusDate. Each follow-up query has its own Statement because running a new
				// query on a JDBC Statement closes its previous ResultSet. Sharing one would close
				// rs1 while rs2 is read.
				rs1 = stmtStatus.executeQuery("SELECT MAX(statusNo) AS statusNo FROM ProjectStatus WHERE projectID = '"+ projectID + "' AND statusDate = '" + statusDateTemp + "'");

				// An aggregate without GROUP BY returns one row, so this loop runs once; a NULL
				// maximum means no matching status and shows "-".
				while (rs1 != null && rs1.next()) {
					statusNo = rs1.getString("statusNo");
					if (statusNo != null) {
						rs2 = stmtStatusName.executeQuery("SELECT statusName FROM ProjectStatusName WHERE statusNo = '" + statusNo + "'");
						while (rs2 != null && rs2.next()) {
							statusName = rs2.getString("statusName");
						}
					} else {
						statusName = "-";
					}
				}

				// Used days are the project's field-work minutes, excluding projectTypeID 8,
				// divided by 450 and rounded to two places: 7 hours 30 minutes give (420 + 30) /
				// 450 = 1.00. With no such rows the sum is NULL, shown as "0".
				rs2 = stmtWorkTime.executeQuery("SELECT ROUND((SUM(hours*60)+SUM(minutes))/450,2) AS used FROM WorkTime WHERE projectID = '"+ projectID + "' AND mode = 'field work' AND projectTypeID NOT IN ('8') ");

				while (rs2 != null && rs2.next()) {
					used = rs2.getString("used");
					if (used == null) {
						used = "0";
					}
				}

				// Callers read rows by position: code, name, project start, project end, manager,
				// controller, client, notification, open, close, status name, status date, budget,
				// used days, acStartDate, acEndDate.
				vt
						.add(new String[] { projectCode, projectName,projectStartDate, projectEndDate, manager, controller,client, notificationDate, openDate, closeDate,statusName, statusDate1, budget, used, acStartDate, acEndDate });
			}

			System.out.println(query);

			String re1 = "", re2 = "", re3 = "", re4 = "", re5 = "", re6 = "", re7 = "", re8 = "", re9 = "", re10 = "", re11 = "", re12 = "", re13 = "", re14 = "", re15 = "", re16 = "";

			for (int i = 0; i < vt.size(); i++) {
				String a[] = (String[]) vt.get(i);
				re1 = a[0];
				re2 = a[1];
				re3 = a[2];
				re4 = a[3];
				re5 = a[4];
				re6 = a[5];
				re7 = a[6];
				re8 = a[7];
				re9 = a[8];
				re10 = a[9];
				re11 = a[10];
				re12 = a[11];
				re13 = a[12];
				re14 = a[13];
				re15 = a[14];
				re16 = a[15];

				System.out.println("ReportMACK : " + re1 + "/" + re2 + "/" + re3
						+ "/" + re4 + "/" + re5 + "/" + re6 + "/" + re7 + "/"
						+ re8 + "/" + re9 + "/" + re10 + "/" + re11 + "/" + re12
						+ "/" + re13 + "/" + re14 + "/" + re15 + "/" + re16);
			}
		} catch (Exception e) {
			// Any failure is printed and passed on to the caller.
			e.printStackTrace();
			throw e;
		} finally {
			// A failure while closing is printed and swallowed, so it cannot replace the returned
			// Vector or the exception already thrown.
			try {
				if (stmt != null) {
					stmt.close();
					connect.close();
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return vt;
	}
}
