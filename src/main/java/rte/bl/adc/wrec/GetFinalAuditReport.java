/*
 * Totals budget and used field-work days per portfolio for projects whose reportDate falls in a
 * date range, and returns them with the department title. The org code selects fixed project-type
 * and org-code lists. result takes from-date, to-date and org code from a String array. getReport1
 * converts both dates, runs one budget query grouped by portfolio, then one used-days query for
 * each portfolio.
 */
package rte.bl.adc.wrec;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import rte.MrteUsr;

public class GetFinalAuditReport extends MrteUsr {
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
		Vector details = getReport1(fromDate, toDate, orgCode);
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
			// Returns on the first matching row; with none the caller gets "No title for "
			// followed by the org code.
			while (rs != null && rs.next()) {
				title = rs.getString("engTitle");
				return title;
			}
			return "No title for " + org;
		} finally {
			stmt.close();
			connect.close();
		}
	}

	public Vector getReport1(String fromDate, String toDate, String orgCode) throws Exception {
		ConnectDB connect = new ConnectDB();
		Statement stmt = null;
		ResultSet rs = null;
		String org = orgCode;
		// Buddhist-era yyyymmdd to yyyy-mm-dd
		fromDate = Integer.toString(Integer.parseInt(fromDate.substring(0,4)) - 543) + "-" + fromDate.substring(4, 6) + "-"+ fromDate.substring(6, 8);
		// Each date needs at least eight characters with digits in the first four, or substring or
		// parseInt throws; month and day are copied unchanged.
		toDate = Integer.toString(Integer.parseInt(toDate.substring(0,4)) - 543) + "-" + toDate.substring(4, 6) + "-" + toDate.substring(6,  8);
		String portfolio = "";
		String projectTypeID = "";
		String orgCode2 = "";
		String query = "";

		Vector vt = new Vector();
		try {
			stmt = connect.getStatement();

			// Both lists are literal text spliced into the SQL; an org code outside these branches
			// leaves both empty.
			if (org.equals("5100")) {
				projectTypeID = "('4','5')";
				orgCode2 = "('5110','5130')";

			} else if (org.equals("5110")) {
				projectTypeID = "('4')";
				orgCode2 = "('5110')";
			} else if (org.equals("5130")) {
				projectTypeID = "('5')";
				orgCode2 = "('5130')";
			} else if (org.equals("5200") || org.equals("5211") || org.equals("5212") || org.equals("5220")) {
				projectTypeID = "('8')";
				// 5200 takes its sections 5211, 5212 and 5220, as 5100 takes 5110 and 5130.
				orgCode2 = org.equals("5200") ? "('5211','5212','5220')" : org.equals("5211") ? "('5211')" : org.equals("5212") ? "('5212')" : "('5220')";
			}

			String query2 = "";
			// BETWEEN includes both converted dates.
			String query3 = "SELECT portfolio, SUM( budget ) AS budget FROM Project "
					+ "WHERE reportDate BETWEEN ? AND ? "
					+ "AND projectTypeID IN "
					+ projectTypeID + " AND orgCode IN " + orgCode2
					+ "  "
					+ "GROUP BY portfolio";
			PreparedStatement psBudget = stmt.getConnection().prepareStatement(query3);
			psBudget.setString(1, fromDate);
			psBudget.setString(2, toDate);
			rs = psBudget.executeQuery();
			while (rs != null && rs.next()) {
				String used = "0";
				portfolio = rs.getString("portfolio");
				String budget = rs.getString("budget");

				// Each field-work row's minutes are divided by 450 before summing and rounding:
				// two rows of 225 minutes give 0.5 + 0.5 = 1.00.
				query2 = "SELECT portfolio,ROUND(SUM(((hours*60)+minutes)/450),2) AS used FROM Project "
						+ "LEFT JOIN WorkTime ON WorkTime.projectID = Project.projectID "
						+ "WHERE mode = 'field work' AND reportDate BETWEEN ? AND ? "
						+ "AND WorkTime.projectTypeID IN "
						+ projectTypeID
						+ " "
						+ "AND orgCode IN "
						+ orgCode2
						+ " "
						+ "AND  portfolio = ? "
						+ "GROUP BY portfolio "
						+ "";
				PreparedStatement psUsed = stmt.getConnection().prepareStatement(query2);
				psUsed.setString(1, fromDate);
				psUsed.setString(2, toDate);
				psUsed.setString(3, portfolio);
				ResultSet rs1 = psUsed.executeQuery();
				// used stays "0" when the portfolio has no field-work rows, because the grouped
				// query then returns no row.
				while (rs1 != null && rs1.next()) {
					used = rs1.getString("used");
				}
				// One statement is prepared per budget row, so each is closed before the next is
				// made.
				psUsed.close();
				vt.add(new String[] { portfolio, budget, used });
			}
			System.out.println(query3+"\n"+query2);

			String p1 = "", p2 = "", p3 = "";
			for (int i = 0; i < vt.size(); i++) {
				String a[] = (String[]) vt.get(i);
				p1 = a[0];
				p2 = a[1];
				p3 = a[2];
				System.out.println("Report : " + p1 + "/" + p2 + "/" + p3);
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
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
