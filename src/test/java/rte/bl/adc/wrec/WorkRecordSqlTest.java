package rte.bl.adc.wrec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.icegreen.greenmail.util.GreenMail;

import manit.Mrecord;
import manit.rte.Result;
import manit.rte.RteHost;
import rte.bl.dataaccess.DAO;
import utility.cfile.TestPrograms;
import utility.cfile.TestStore;
import utility.support.DateInfo;

/**
 * The audit work-record tasks on the MariaDB server of the settings (db.auditDb.url, .user,
 * .password; .ci/mariadb starts it and loads src/main/resources/sql/auditDb.sql): a project added
 * with RteAddProject and read back by the summary report and the monthly detail of a crew member.
 */
class WorkRecordSqlTest {
	@TempDir
	static Path home;

	static final String PROJECT = "T29-5110-2560-03";
	static final String CREW = "9990001";

	@BeforeAll
	static void projectAndTime() throws Exception {
		// The section 5110 and its auditor in the payroll files, in the section by the history.
		System.setProperty("masic.home", home.toString());
		Mrecord org = DAO.open("tlorganize@srvpayroll");
		org.set("orgCode", "5110");
		org.set("group", "001");
		org.set("department", "002");
		org.set("division", "003");
		org.set("work", "004");
		org.insert();
		org.close();
		Mrecord emp = DAO.open("employee@srvpayroll");
		emp.set("employeeID", CREW);
		emp.set("department", "001002003004");
		emp.set("entryDate", "25500101");
		emp.set("retireDate", "25991231");
		emp.insert();
		emp.close();

		for (String t : new String[] { "WorkTime", "EmployeeHistory" })
			sql("DELETE FROM " + t + " WHERE empID = ?", CREW);
		for (String t : new String[] { "ProjectMember", "ProjectStatus", "Project" })
			sql("DELETE FROM " + t + " WHERE projectID = ?", PROJECT);
		sql("REPLACE INTO AuditDepartment (orgCode, engTitle, thTitle) VALUES (?, ?, '')", "5110", "Branch Audit");
		for (String o : new String[] { "5100", "5121", "5122", "5123" })
			sql("REPLACE INTO AuditDepartment (orgCode, engTitle, thTitle) VALUES (?, ?, ?)", o, "Audit " + o, "T" + o);
		sql("REPLACE INTO ProjectType (projectTypeID, projectTypeName, projectTypeGroup) VALUES (?, ?, ?)", "4",
				"Scheduled audit", "S");
		sql("INSERT INTO EmployeeHistory (empID, orgCode, startDate, endDate) VALUES (?, ?, ?, ?)", CREW, "5110",
				"25600101", "25601231");

		Vector<Object> p = new Vector<Object>();
		for (String s : new String[] { "7654321", "5110", PROJECT, "T29 Portfolio", "2560", "3", "T29 branch audit",
				"2017-03-01", "2017-03-31", "4", "Branch Operations", "7654321", "1234567", "20" })
			p.add(s);
		p.add(new String[] { CREW });
		Result r = RteHost.run(RteAddProject.class.getName(), p);
		assertEquals(0, r.status(), String.valueOf(r.value()));

		// What the pages do beside the tasks: the notification, the final report, the time.
		sql("UPDATE Project SET notificationDate = ? WHERE projectID = ?", "2017-03-01", PROJECT);
		sql("INSERT INTO ProjectStatus (projectID, statusNo, statusDate) VALUES (?, '12', ?)", PROJECT, "2017-03-20");
		for (String[] w : new String[][] { { "2017-03-06", "7", "30" }, { "2017-03-07", "3", "45" } })
			sql("INSERT INTO WorkTime (empID, date, projectTypeID, projectID, hours, minutes, mode)"
					+ " VALUES (?, ?, '4', ?, ?, ?, 'field work')", CREW, w[0], PROJECT, w[1], w[2]);
	}

	@AfterAll
	static void clear() {
		System.clearProperty("masic.home");
	}

	@Test
	void addProjectStoresProjectAndTeam() throws Exception {
		assertEquals(List.of("T29 Portfolio|3|2560|1234567|7654321|20.00|5110|1"), rows(
				"SELECT portfolio, projectNo, year, manager, controller, budget, orgCode, IsActive FROM Project"
						+ " WHERE projectID = ?", PROJECT));
		// element 12 manages (R), element 11 controls (C), the crew are members (M)
		assertEquals(List.of("1234567|R", "7654321|C", CREW + "|M"), rows(
				"SELECT empID, status FROM ProjectMember WHERE projectID = ? ORDER BY FIELD(status, 'R', 'C', 'M')",
				PROJECT));
	}

	@Test
	void summaryReportOfTheSection() {
		Result r = RteHost.run(GetSummaryReport.class.getName(), new String[] { "25600301", "25600331", "5110" });
		Object[] v = (Object[]) r.value();
		assertEquals("Branch Audit", v[0]);
		// scheduled time of the section's members: 450 + 225 minutes = 1.5 days
		assertEquals("1.5", ((Vector<?>) v[1]).get(1));
		String[] issued = find((Vector<?>) v[2], "T29 Portfolio_03/2560");
		assertEquals("20.00", issued[3]);
		assertEquals("1.50", issued[4]);
		assertTrue(find((Vector<?>) v[3], "T29 Portfolio_03/2560")[1].equals("T29 branch audit"));
	}

	@Test
	void summaryCountsTheSectionsStaffNotRetired() throws Exception {
		// both of the section by the staff file, not retired; 9990005 was in 5130 for half of April by the history
		for (String e : new String[] { "9990004", "9990005" }) {
			Mrecord emp = DAO.open("employee@srvpayroll");
			emp.set("employeeID", e);
			emp.set("department", "001002003004");
			emp.set("entryDate", "25500101");
			emp.set("retireDate", "00000000");
			emp.insert();
			emp.close();
			sql("DELETE FROM WorkTime WHERE empID = ?", e);
			sql("DELETE FROM EmployeeHistory WHERE empID = ?", e);
		}
		sql("INSERT INTO EmployeeHistory (empID, orgCode, startDate, endDate) VALUES (?, ?, ?, ?)", "9990005", "5130", "25600401", "25600415");
		for (String[] w : new String[][] { { "9990004", "2017-04-03", "7", "30" }, { "9990005", "2017-04-04", "3", "45" } })
			sql("INSERT INTO WorkTime (empID, date, projectTypeID, projectID, hours, minutes, mode) VALUES (?, ?, '4', 'T29-OTHER', ?, ?, 'office')",
					w[0], w[1], w[2], w[3]);
		Object[] v = (Object[]) RteHost.run(GetSummaryReport.class.getName(), new String[] { "25600401", "25600430", "5110" }).value();
		// 9990005's day of the 4th is of his stay in 5130
		assertEquals("1.0", ((Vector<?>) v[1]).get(1));
		Vector<?> all = (Vector<?>) RteHost.run(RteGetMemberBySection.class.getName(), new String[] { "5100", RteGetMemberBySection.WHOLE_TIME }).value();
		List<String> his = all.stream().map(o -> String.join(" ", (String[]) o)).filter(o -> o.startsWith("9990005")).sorted().toList();
		// the stay, and the section of the staff file before and after it
		assertEquals(List.of("9990005 25500101 25600331", "9990005 25600401 25600415", "9990005 25600416 99999999"), his);
	}

	@Test
	void monthlyDetailOfACrewMember() {
		Vector<Object> p = new Vector<Object>();
		p.add(new String[] { "2017", "03", "31", CREW, "3" });
		for (int i = 0; i < 5; i++)
			p.add(new String[0]);
		String html = (String) RteHost.run(RteSearchDetailMonthly.class.getName(), p).value();
		assertTrue(html.contains("<B>Scheduled audit</B>"), html);
		assertTrue(html.contains(">-2560_T29 branch audit</td>"), html);
		// the project's total, and the day totals: a full day (green) and half a day (red)
		assertTrue(html.contains("<b>1.50</b></td></tr>"), html);
		assertTrue(html.contains("bgcolor='#9CF34F'><b>1.00</b>") && html.contains("bgcolor='#f6666d'><b>0.50</b>"),
				html);
	}

	@Test
	void monthlyDetailAddsUpADaysWorkOfATypeOverItsItems() throws Exception {
		String e = "9990009";
		sql("REPLACE INTO ProjectType (projectTypeID, projectTypeName, projectTypeGroup) VALUES ('91', 'Support', 'F')");
		sql("DELETE FROM WorkTime WHERE empID = ?", e);
		for (String[] w : new String[][] { { "S1", "1", "30" }, { "S2", "0", "45" } })
			sql("INSERT INTO WorkTime (empID, date, projectTypeID, projectID, hours, minutes, mode) VALUES (?, '2017-03-01', '91', ?, ?, ?, 'office')",
					e, w[0], w[1], w[2]);
		Vector<Object> p = new Vector<Object>();
		p.add(new String[] { "2017", "03", "31", e, "3" });
		for (int i = 0; i < 5; i++)
			p.add(new String[0]);
		String html = (String) RteHost.run(RteSearchDetailMonthly.class.getName(), p).value();
		// 1 March: 90 + 45 minutes of support, as the row's total has them
		assertTrue(html.contains(">Support</td><td align='center' bgcolor='#FFFFFF'>0.30</td>"), html);
	}

	@Test
	void monthlyDetailHeadsEachActivityTypeAfterTheRowBeforeAndGreensAFullDayOfLeave() throws Exception {
		String e = "9990010";
		sql("REPLACE INTO ProjectType (projectTypeID, projectTypeName, projectTypeGroup) VALUES ('81', 'Branch visit', 'B'), ('82', 'Training', 'B')");
		sql("DELETE FROM WorkTime WHERE empID = ?", e);
		sql("INSERT INTO WorkTime (empID, date, projectTypeID, projectID, hours, minutes, mode) VALUES (?, '2017-03-01', '81', 'control', 7, 30, 'office'),"
				+ " (?, '2017-03-02', '82', 'other', 7, 30, 'office')", e, e);
		Vector<Object> p = new Vector<Object>();
		p.add(new String[] { "2017", "03", "31", e, "3" });
		p.add(new String[0]);
		for (String v : new String[] { "0.60", "0.30", "0.10" }) { // 3 March: vacation, personal leave and illness
			String[] days = new String[32];
			java.util.Arrays.fill(days, "0.00");
			days[0] = days[3] = v;
			p.add(days);
		}
		p.add(new String[0]);
		String html = (String) RteHost.run(RteSearchDetailMonthly.class.getName(), p).value();
		assertTrue(html.contains("<b>1.00</b></td></tr></tr><tr><td bgcolor='#FFFFFF'><B>Training</B></td></tr><tr>"), html);
		String full = "<td align='center' bgcolor='#9CF34F'><b>1.00</b></td>";
		assertTrue(html.contains("TOTAL TIME</B></td>" + full + full + full), html);
	}

	@Test
	void inProgressUntilReportedThenInTheFinalReportOfItsMonth() throws Exception {
		String[] march = { "25600301", "25600331", "5110" };
		sql("UPDATE Project SET reportDate = NULL WHERE projectID = ?", PROJECT);
		Object[] open = (Object[]) RteHost.run(GetInProgressReport.class.getName(), march).value();
		assertEquals("Branch Audit", open[0]);
		assertEquals("20.00 1.50", String.join(" ", find((Vector<?>) open[1], "T29 Portfolio")).substring(14));
		try {
			sql("UPDATE Project SET reportDate = ? WHERE projectID = ?", "2017-03-25", PROJECT);
			Object[] done = (Object[]) RteHost.run(GetFinalAuditReport.class.getName(), march).value();
			assertEquals("20.00 1.50", String.join(" ", find((Vector<?>) done[1], "T29 Portfolio")).substring(14));
			Vector<?> still = (Vector<?>) ((Object[]) RteHost.run(GetInProgressReport.class.getName(), march).value())[1];
			assertTrue(still.stream().noneMatch(o -> ((String[]) o)[0].equals("T29 Portfolio")));
		} finally {
			sql("UPDATE Project SET reportDate = NULL WHERE projectID = ?", PROJECT);
		}
	}

	@Test
	void inProgressAndFinalReportOfASectionOfDepartment5200() throws Exception {
		String id = "T29-5211-2560-01";
		sql("DELETE FROM Project WHERE projectID = ?", id);
		sql("INSERT INTO Project (projectID, portfolio, year, projectNo, projectTypeID, budget, orgCode, notificationDate)"
				+ " VALUES (?, 'T29 Systems', '2560', 1, '8', 15, '5211', '2017-03-01')", id);
		try {
			for (String org : new String[] { "5211", "5200" }) {
				Result r = RteHost.run(GetInProgressReport.class.getName(), new String[] { "25600301", "25600331", org });
				assertEquals(0, r.status(), org + ": " + r.value());
				assertEquals("15.00 0", String.join(" ", find((Vector<?>) ((Object[]) r.value())[1], "T29 Systems")).substring(12));
			}
			sql("UPDATE Project SET reportDate = ? WHERE projectID = ?", "2017-03-25", id);
			for (String org : new String[] { "5211", "5200" }) {
				Result r = RteHost.run(GetFinalAuditReport.class.getName(), new String[] { "25600301", "25600331", org });
				assertEquals(0, r.status(), org + ": " + r.value());
				assertEquals("15.00 0", String.join(" ", find((Vector<?>) ((Object[]) r.value())[1], "T29 Systems")).substring(12));
			}
		} finally {
			sql("DELETE FROM Project WHERE projectID = ?", id);
		}
	}

	@Test
	void portfoliosOfASectionAreOfferedAsEscapedOptions() throws Exception {
		sql("DELETE FROM Protfolio WHERE sectionCode = ?", "5999");
		sql("INSERT INTO Protfolio (sectionCode, portfolioName) VALUES (?, ?)", "5999", "Loans & \"Cards\"");
		Vector<Object> p = new Vector<Object>();
		p.add("599901");
		assertEquals("<option value=\"Loans &amp; &quot;Cards&quot;\">Loans &amp; &quot;Cards&quot;</option>",
				RteHost.run(RteSearchSelectYearAddPro.class.getName(), p).value());
	}

	@Test
	void yearsOfTheWorkTimeAndAnUnlockOfAMonth() throws Exception {
		String years = ((String[]) RteHost.run(RteGetYearSelection.class.getName(), null).value())[0];
		assertTrue((":" + years).contains(":2017:"), years);

		sql("DELETE FROM `Unlock` WHERE empID = ?", CREW);
		String done = (String) RteHost.run(RteUnlockInsert.class.getName(), new String[] { CREW, "256003" }).value();
		String again = (String) RteHost.run(RteUnlockInsert.class.getName(), new String[] { CREW, "256003" }).value();
		assertEquals(List.of(CREW + "|256003"), rows("SELECT empID, yyyymm FROM `Unlock` WHERE empID = ?", CREW));
		assertTrue(!done.equals(again) && !again.contains("Exception"), done + " | " + again);
	}

	@Test
	void membersOfASectionByTheirHistoryAndByTheCurrentStaff() throws Exception {
		Vector<?> all = (Vector<?>) RteHost.run(RteGetMemberBySection.class.getName(),
				new String[] { "5100", RteGetMemberBySection.WHOLE_TIME }).value();
		assertTrue(all.stream().anyMatch(o -> String.join(" ", (String[]) o).equals(CREW + " 25600101 25601231")));

		Mrecord emp = DAO.open("employee@srvpayroll");
		emp.set("employeeID", "9990002");
		emp.set("nameID", "N9990002");
		emp.set("department", "001002003004");
		emp.set("entryDate", "25600101");
		emp.set("retireDate", "25991231");
		emp.insert();
		emp.close();
		Mrecord name = DAO.open("name@srvpayroll");
		name.set("nameID", "N9990002");
		name.set("firstName", "MALEE");
		name.set("lastName", "SUK");
		name.insert();
		name.close();
		sql("DELETE FROM EmployeeHistory WHERE empID = ?", "9990002");
		Vector<?> current = (Vector<?>) RteHost.run(RteGetAllMemberBySec.class.getName(), new String[] { "5110" })
				.value();
		assertTrue(current.stream().anyMatch(o -> {
			String[] m = (String[]) o;
			return (m[0] + " " + m[1].trim() + " " + m[2].trim() + " " + m[3]).equals("9990002 MALEE SUK 25991231");
		}));
	}

	@Test
	void connectDbHandsTheRowsOfAQueryBack() throws Exception {
		Object[] v = (Object[]) RteHost.run(RteConnectDB.class.getName(),
				new String[] { "executeQuery", "SELECT projectTypeID, projectTypeName FROM ProjectType ORDER BY projectTypeID" })
				.value();
		utility.adc.SerializableResultSet rs = (utility.adc.SerializableResultSet) v[0];
		List<String> types = new ArrayList<String>();
		while (rs.next())
			types.add(rs.getString("projectTypeID") + " " + rs.getString("projectTypeName"));
		assertEquals(rows("SELECT projectTypeID, projectTypeName FROM ProjectType ORDER BY projectTypeID").stream()
				.map(r -> r.replace('|', ' ')).toList(), types);
		assertTrue(types.contains("4 Scheduled audit"), types.toString());
	}

	@Test
	void warningMailOfTheHeadIsSentOnceThoughHisDepartmentIsASection(@TempDir Path store) throws Exception {
		// the head (9960001) in the main department 5100, an auditor of his without time last month in 5110
		TestStore.home(store);
		String day = DateInfo.sysDate().substring(0, 6) + "01";
		int work = 0;
		for (String d = day; d.compareTo(DateInfo.sysDate()) <= 0; d = DateInfo.nextDay(d, 1))
			work += DateInfo.dayOfWeek(d) % 7 < 2 ? 0 : 1;
		Assumptions.assumeTrue(work >= 6, "the run mails from the sixth working day of the month");
		// holidays leave eight working days up to today
		for (String d = day; work > 8; d = DateInfo.nextDay(d, 1))
			if (DateInfo.dayOfWeek(d) % 7 > 1 && work-- > 0)
				TestStore.put("holi" + d.substring(0, 4) + "@cbranch", "zone=H", "monthOfYear=" + d.substring(4, 6), "dayOfMonth=" + d.substring(6));
		TestStore.put("tlorganize@srvpayroll", "orgCode=5100", "group=001", "department=002", "division=000", "work=000", "active=Y");
		TestStore.put("tlorganize@srvpayroll", "orgCode=5110", "group=001", "department=002", "division=003", "work=000", "active=Y");
		String[][] staff = { { "9960001", "001002000000", "V91", "M" }, { "9960002", "001002003000", "W21", "S" } };
		StringBuilder ldap = new StringBuilder();
		for (String[] e : staff) {
			TestStore.put("employee@srvpayroll", "employeeID=" + e[0], "nameID=N" + e[0], "department=" + e[1], "position=" + e[2],
					"employeeType=" + e[3], "entryDate=25500101", "retireDate=00000000");
			TestStore.put("name@srvpayroll", "nameID=N" + e[0], "firstName=F" + e[0], "lastName=DEE");
			TestStore.put("positionh@srvpayroll", "code=" + e[2], "name=P" + e[2]);
			sql("DELETE FROM EmployeeHistory WHERE empID = ?", e[0]);
			ldap.append(e[0].substring(0, 3)).append('-').append(e[0].substring(3)).append(" u").append(e[0]).append('\n');
		}
		TestStore.empty("structorg@srvpayroll", "leave@personnel");
		sql("REPLACE INTO AuditPositionRelate (HeadOfPos, positionCode) VALUES (?, ?)", "V91", "W21");
		java.nio.file.Files.writeString(store.resolve("directory.txt"), ldap);
		GreenMail server = TestPrograms.smtp();
		try {
			String out = TestPrograms.run(store, store, "-Dmail.smtp.port=" + server.getSmtp().getPort(), "-Dwrec.vpEmpID=9960001",
					"-Dldap.directory=" + store.resolve("directory.txt"), GenWarningMail.class.getName());
			server.waitForIncomingEmail(5000, 2);
			List<String> to = new ArrayList<String>();
			for (javax.mail.internet.MimeMessage m : server.getReceivedMessages())
				to.add(m.getAllRecipients()[0].toString());
			assertEquals(List.of("u9960002@corp.example", "u9960001@corp.example"), to, out);
		} finally {
			server.stop();
			TestStore.clear();
			TestStore.home(home);
		}
	}

	private static String[] find(Vector<?> rows, String projectCode) {
		for (Object o : rows)
			if (((String[]) o)[0].equals(projectCode))
				return (String[]) o;
		throw new AssertionError(projectCode + " not in the report");
	}

	@Test
	void sectionsBesideTheAdminsCurrentSection() throws Exception {
		String admin = "9990003";
		sql("DELETE FROM EmployeeHistory WHERE empID = ?", admin);
		sql("INSERT INTO EmployeeHistory (empID, orgCode, startDate, endDate) VALUES (?, ?, ?, ?)", admin, "5121",
				"25600101", "25991231");
		Mrecord emp = DAO.open("employee@srvpayroll");
		emp.set("employeeID", admin);
		emp.set("department", "001002005001");
		assertTrue(emp.insert(), emp.lastError() + "");
		emp.close();
		Mrecord org = DAO.open("tlorganize@srvpayroll");
		Mrecord struct = DAO.open("structorg@srvpayroll");
		String[][] sections = { { "5121", "001", "Y" }, { "5122", "002", "Y" }, { "5123", "003", "N" } };
		for (String[] o : sections) {
			org.set("orgCode", o[0]);
			org.set("group", "001");
			org.set("department", "002");
			org.set("division", "005");
			org.set("work", o[1]);
			org.set("active", o[2]);
			assertTrue(org.insert());
			struct.set("struct", o[0]);
			struct.set("parentStruct", "5100");
			assertTrue(struct.insert());
		}
		org.close();
		struct.close();
		Result r = RteHost.run(RteSearchSecByAdmin.class.getName(), new String[] { admin });
		assertEquals(0, r.status(), String.valueOf(r.value()));
		List<String> found = new ArrayList<String>();
		for (Object o : (Vector<?>) r.value())
			found.add(String.join("|", (String[]) o).trim());
		assertEquals(List.of("5121|T5121|001002005001", "5122|T5122|001002005002"), found);
		// an admin with no history starts from the section of the staff file
		sql("DELETE FROM EmployeeHistory WHERE empID = ?", "9990006");
		emp = DAO.open("employee@srvpayroll");
		emp.set("employeeID", "9990006");
		emp.set("department", "001002005002");
		assertTrue(emp.insert(), emp.lastError() + "");
		emp.close();
		assertEquals(2, ((Vector<?>) RteHost.run(RteSearchSecByAdmin.class.getName(), new String[] { "9990006" }).value()).size());
	}

	private static void sql(String sql, String... values) throws Exception {
		ConnectDB db = new ConnectDB();
		Connection c = db.getStatement().getConnection();
		try (PreparedStatement ps = c.prepareStatement(sql)) {
			for (int i = 0; i < values.length; i++)
				ps.setString(i + 1, values[i]);
			ps.executeUpdate();
		} finally {
			db.close();
		}
	}

	private static List<String> rows(String sql, String... values) throws Exception {
		ConnectDB db = new ConnectDB();
		Connection c = db.getStatement().getConnection();
		List<String> l = new ArrayList<String>();
		try (PreparedStatement ps = c.prepareStatement(sql)) {
			for (int i = 0; i < values.length; i++)
				ps.setString(i + 1, values[i]);
			try (ResultSet rs = ps.executeQuery()) {
				int n = rs.getMetaData().getColumnCount();
				while (rs.next()) {
					StringBuilder b = new StringBuilder(rs.getString(1));
					for (int i = 2; i <= n; i++)
						b.append('|').append(rs.getString(i));
					l.add(b.toString());
				}
			}
		} finally {
			db.close();
		}
		return l;
	}
}
