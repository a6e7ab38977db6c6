/*
 * Totals budget and used field-work days per portfolio for projects not yet reported by the
 * to-date, and returns them with the department title. The org code selects fixed project-type and
 * org-code lists, and notificationDate must fall between a fixed lower bound and the to-date.
 * result unpacks from-date, to-date and org code from a String array. getReport2 converts the
 * dates, runs a budget query grouped by portfolio, then a used-days query for each portfolio.
 */
package rte.bl.adc.wrec;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import rte.MrteUsr;

public class GetInProgressReport extends MrteUsr {
	ConnectDB connect = new ConnectDB();

	public boolean paramOK(Object obj) {
		return true;
	}

	@Override
	public Object result(Object obj) throws Exception {
		String fromDate = ((String[]) obj)[0];
		String toDate = ((String[]) obj)[1];
		String orgCode = ((String[]) obj)[2];
		String title = getTitleMainName(orgCode);
		Vector details = getReport2(fromDate, toDate,orgCode);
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
			// The last matching row wins; with no match the title is empty.
			while (rs != null && rs.next()) {
				title = rs.getString("engTitle");
			}
			return title;
		} finally {
			stmt.close();
			connect.close();
		}
	}

	public Vector getReport2(String fromDate, String toDate,String orgCode) throws Exception {
		ConnectDB connect = new ConnectDB();
		Statement stmt = null;
		ResultSet rs = null;
		String org = orgCode;
		
		// Buddhist-era yyyymmdd to yyyy-mm-dd
		fromDate = Integer.toString(Integer.parseInt(fromDate.substring(0,4)) - 543) + "-" + fromDate.substring(4, 6)+ "-" + fromDate.substring(6, 8);
		// Each date needs at least eight characters with digits in the first four, or substring or
		// parseInt throws.
		toDate = Integer.toString(Integer.parseInt(toDate.substring(0,4)) - 543) + "-" + toDate.substring(4, 6) + "-"+ toDate.substring(6, 8);
		String portfolio = "";
		String projectTypeID = "";
		String orgCode2 = "";
		String query = "";

		Vector vt = new Vector();
		try {
			stmt = connect.getStatement();
			
			if(org.equals("5100")){
				projectTypeID = "('4','5')";
				orgCode2 = "('5110','5130')";
				
			}else if(org.equals("5110")){
				projectTypeID = "('4')";
				orgCode2 = "('5110')";
			}else if(org.equals("5130")){
				projectTypeID = "('5')";
				orgCode2 = "('5130')";
			}else if(org.equals("5200") || org.equals("5211") || org.equals("5212") || org.equals("5220")){
				projectTypeID = "('8')";
				// 5200 takes its sections 5211, 5212 and 5220, as 5100 takes 5110 and 5130.
				orgCode2 = org.equals("5200") ? "('5211','5212','5220')" : org.equals("5211") ? "('5211')" : org.equals("5212") ? "('5212')" : "('5220')";
			}

			String query2 = "";
			// SQL binds AND tighter than OR, so each of the three branches carries the full
			// filter. They differ only in reportDate: NULL, the zero date, or later than toDate. A
			// project reported on or before toDate is left out.
			String query3 = "SELECT portfolio, SUM( budget ) AS budget FROM Project "
					+ "WHERE notificationDate BETWEEN '2013-01-01' AND ?" // change year
																		// here
					+ " AND reportDate IS NULL "
					+ "AND projectTypeID IN "
					+ projectTypeID
					+ " AND orgCode IN "
					+ orgCode2
					+ " "
					+ "OR notificationDate BETWEEN '2013-01-01' AND ?"
					+ " AND reportDate = '0000-00-00' "
					+ "AND projectTypeID IN "
					+ projectTypeID
					+ " AND orgCode IN "
					+ orgCode2
					+ " "
					+ "OR notificationDate BETWEEN '2013-01-01' AND ?"
					+ " AND reportDate > ?"
					+ " "
					+ "AND projectTypeID IN "
					+ projectTypeID
					+ " "
					+ "AND orgCode IN "
					+ orgCode2
					+ " "
					+ "GROUP BY portfolio";
			PreparedStatement psBudget = stmt.getConnection().prepareStatement(query3);
			// All four placeholders take toDate: three notificationDate upper bounds and the
			// reportDate lower bound in the last branch.
			for (int p = 1; p <= 4; p++) {
				psBudget.setString(p, toDate);
			}
			rs = psBudget.executeQuery();
			while (rs != null && rs.next()) {
					String used = "0";
					portfolio = rs.getString("portfolio");
					String budget = rs.getString("budget");

				// Repeats the three reportDate cases, here ordered zero date, NULL, later than
				// toDate. Each is also limited to the current portfolio and to WorkTime rows dated
				// up to toDate. Minutes are divided by 450 per row before summing: rows of 450 and
				// 225 minutes give 1.5.
				query2 = "SELECT ROUND(SUM(((hours*60)+minutes)/450),2) AS used FROM Project "
						+ "LEFT JOIN WorkTime ON WorkTime.projectID = Project.projectID "
						+ "WHERE mode = 'field work' AND notificationDate BETWEEN '2013-01-01' AND ?"
						+ " AND reportDate = '0000-00-00' "
						+ "AND WorkTime.projectTypeID IN "
						+ projectTypeID
						+ " "
						+ "AND orgCode IN "
						+ orgCode2
						+ " "
						+ "AND portfolio = ? "
						+ "AND WorkTime.date <= ? "
						+ "OR mode = 'field work' AND notificationDate BETWEEN '2013-01-01' AND ?"
						+ " AND reportDate IS NULL "
						+ "AND WorkTime.projectTypeID IN "
						+ projectTypeID
						+ " "
						+ "AND orgCode IN "
						+ orgCode2
						+ " "
						+ "AND portfolio = ? "
						+ "AND WorkTime.date <= ? "
						+ " OR mode = 'field work' AND notificationDate BETWEEN '2013-01-01' AND ?"
						+ " AND reportDate > ? "
						+ "AND WorkTime.projectTypeID IN "
						+ projectTypeID
						+ " "
						+ "AND orgCode IN "
						+ orgCode2
						+ " "
						+ "AND portfolio = ? "
						+ "AND WorkTime.date <= ? "
						+ "GROUP BY portfolio "
						+ "";
				PreparedStatement psUsed = stmt.getConnection().prepareStatement(query2);
				// All ten placeholders start as toDate, and the portfolio ones are overwritten
				// next. Within each branch the order is notificationDate, reportDate (last branch
				// only), portfolio, then WorkTime.date, so portfolio falls at 2, 5 and 9.
				for (int p = 1; p <= 10; p++) {
					psUsed.setString(p, toDate);
				}
				// positions of the portfolio filters among the date parameters
				psUsed.setString(2, portfolio);
				psUsed.setString(5, portfolio);
				psUsed.setString(9, portfolio);
				ResultSet rs1 = psUsed.executeQuery();
				// used stays "0" when no field-work row matches, since the grouped query then
				// returns no row.
				while (rs1 != null && rs1.next()) {
						used = rs1.getString("used");
				}
				psUsed.close();
				vt.add(new String[] { portfolio, budget, used });
			}
			System.out.println(query3+"\n"+query2);

			String re1 = "", re2 = "", re3 = "";
				for (int i = 0; i < vt.size(); i++) {
					String a[] = (String[]) vt.get(i);
					re1 = a[0];
					re2 = a[1];
					re3 = a[2];
					System.out.println("Report : " + re1 + "/" + re2
							+ "/" + re3);
				}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			// Closing failures are printed and swallowed so they cannot replace the result or the
			// exception already thrown.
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
