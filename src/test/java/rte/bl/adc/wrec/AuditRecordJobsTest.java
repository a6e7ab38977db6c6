package rte.bl.adc.wrec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.sql.PreparedStatement;
import java.util.Vector;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import manit.rte.Result;
import manit.rte.RteHost;
import utility.cfile.TestPrograms;
import utility.cfile.TestStore;

/**
 * Audit work-record jobs from their start, on the payroll files of the test and the MariaDB of the
 * settings: sections 6800 (head) to 6830 of their own, projects DA-* of year 2591. The tasks that
 * read the department's sections (UtilWrec, once a JVM) run in a JVM of their own.
 */
@ExtendWith(TestStore.Home.class)
class AuditRecordJobsTest {
	static final String[] ORGS = { "6800", "6810", "6820", "6830" };

	static void sql(String sql, String... values) throws Exception {
		ConnectDB db = new ConnectDB();
		try (PreparedStatement ps = db.getStatement().getConnection().prepareStatement(sql)) {
			for (int i = 0; i < values.length; i++)
				ps.setString(i + 1, values[i]);
			ps.executeUpdate();
		} finally {
			db.close();
		}
	}

	static void cleanProjects() throws Exception {
		for (String t : new String[] { "ProjectMember", "ProjectStatus", "WorkTime", "Project" })
			sql("DELETE FROM " + t + " WHERE projectID LIKE 'DA-%'");
	}

	static void clean() throws Exception {
		cleanProjects();
		sql("DELETE FROM AuditDepartment WHERE orgCode LIKE '68%'");
		sql("DELETE FROM AuditPositionRelate WHERE HeadOfPos = 'X80'");
		sql("DELETE FROM EmployeeHistory WHERE empID LIKE '99810%'");
	}

	@BeforeAll
	static void sectionsAndStaff() throws Exception {
		clean();
		// the head section 6800 and its sections 6810, 6820 and 6830 (closed)
		for (int i = 0; i < ORGS.length; i++) {
			TestStore.put("tlorganize@srvpayroll", "orgCode=" + ORGS[i], "group=001", "department=068", "division=00" + i, "work=000",
					"name=Section " + ORGS[i], "active=" + (i == 3 ? "N" : "Y"));
			if (i > 0)
				TestStore.put("structorg@srvpayroll", "struct=" + ORGS[i], "parentStruct=6800", "active=Y");
			sql("INSERT INTO AuditDepartment (orgCode, engTitle, thTitle) VALUES (?, ?, '')", ORGS[i], "Audit " + ORGS[i]);
		}
		// {employee, section, position, type, retired, name}
		String[][] staff = { { "9981001", "001068001000", "Y38", "S", "00000000", "SUDA" },
				{ "9981002", "001068000000", "X80", "M", "00000000", "BOSS" }, { "9981003", "001068002000", "Y38", "S", "25600101", "GONE" },
				{ "9981004", "001068002000", "Y38", "S", "00000000", "WICHAI" } };
		for (String[] s : staff) {
			TestStore.put("employee@srvpayroll", "employeeID=" + s[0], "nameID=N" + s[0], "department=" + s[1], "position=" + s[2],
					"employeeType=" + s[3], "entryDate=25500101", "retireDate=" + s[4]);
			TestStore.put("name@srvpayroll", "nameID=N" + s[0], "firstName=" + s[5], "lastName=DEE");
		}
		TestStore.put("positionh@srvpayroll", "code=X80", "name=Head");
		TestStore.put("positionh@srvpayroll", "code=Y38", "name=Auditor");
		sql("INSERT INTO AuditPositionRelate (HeadOfPos, positionCode) VALUES ('X80', 'Y38')");
	}

	@AfterAll
	static void cleanUp() throws Exception {
		clean();
	}

	/** What the task printed as its value, run through the host in a JVM of its own. */
	static String task(Class<?> task, String... args) throws Exception {
		String[] a = new String[args.length + 3];
		a[0] = "manit.rte.RteHost";
		a[1] = "-a";
		a[2] = task.getName();
		System.arraycopy(args, 0, a, 3, args.length);
		String out = TestPrograms.run(Path.of(System.getProperty("masic.home")), null, a);
		return out.substring(out.lastIndexOf("value: ") + 7).trim();
	}

	@Test
	void memberSearchListsTheSectionsOfTheParentAndTheirStaffNotRetired() throws Exception {
		assertEquals("[[[6800, Section 6800, 001068000000], [6810, Section 6810, 001068001000], [6820, Section 6820, 001068002000]], "
				+ "[[6820, 9981004, WICHAI, DEE], [6810, 9981001, SUDA, DEE], [6800, 9981002, BOSS, DEE]]]", task(RteSearchMember.class, "9981001"));
	}

	@Test
	void retiredMemberSearchListsTheRetiredStaffOfTheSameSections() throws Exception {
		assertTrue(task(RteSearchRetiredMember.class, "9981001").endsWith("[[6820, 9981003, GONE, DEE]]]"));
	}

	@Test
	void underSearchOfAHeadListsTheStaffOfHisSectionsWhosePositionIsUnderHis() throws Exception {
		assertEquals("[[[9981004, WICHAI, DEE, 001068002000, 6820, Y38, Auditor, 6800, 25500101], "
				+ "[9981001, SUDA, DEE, 001068001000, 6810, Y38, Auditor, 6800, 25500101]], [], []]", task(RteSearchUnder.class, "9981002"));
	}

	@Test
	void underSearchListsAMemberWithoutEntryDate() throws Exception {
		TestStore.put("employee@srvpayroll", "employeeID=9981005", "nameID=N9981005", "department=001068001000", "position=Y38",
				"employeeType=S", "retireDate=00000000");
		TestStore.put("name@srvpayroll", "nameID=N9981005", "firstName=NEW", "lastName=DEE");
		try {
			String under = task(RteSearchUnder.class, "9981002");
			assertTrue(under.contains("[9981005, NEW, DEE, 001068001000, 6810, Y38, Auditor, 6800, ]"), under);
		} finally {
			manit.Mrecord e = utility.cfile.CFile.opens("employee@srvpayroll");
			assertTrue(e.equal("9981005") && e.delete());
			e.close();
		}
	}

	@Test
	void memberSearchesEndEmptyWhereTheParentSectionHasNoRecord() throws Exception {
		// 6840 is a section of the department under 6890, which is in AuditDepartment only
		TestStore.put("tlorganize@srvpayroll", "orgCode=6840", "group=001", "department=068", "division=004", "work=000", "active=Y");
		TestStore.put("structorg@srvpayroll", "struct=6840", "parentStruct=6890", "active=Y");
		TestStore.put("employee@srvpayroll", "employeeID=9981006", "department=001068004000", "retireDate=00000000");
		sql("INSERT INTO AuditDepartment (orgCode, engTitle, thTitle) VALUES ('6890', 'Audit 6890', '')");
		assertEquals("[null, null]", task(RteSearchMember.class, "9981006"));
		assertEquals("[null, null]", task(RteSearchRetiredMember.class, "9981006"));
	}

	static void projects(String... orgs) throws Exception {
		String[][] p = { { "DA-1", "Loans", "3", "Loan audit", "2048-03-01", "12.5" }, { "DA-2", "Cards", "12", "Card audit", "2048-05-01", "5" } };
		for (int i = 0; i < p.length; i++)
			sql("INSERT INTO Project (projectID, portfolio, year, projectNo, projectName, projectStartDate, projectEndDate, client, manager,"
					+ " controller, budget, orgCode, IsActive) VALUES (?, ?, '2591', ?, ?, ?, ?, 'Client', '9981002', '9981002', ?, ?, '1')",
					p[i][0], p[i][1], p[i][2], p[i][3], p[i][4], p[i][4], p[i][5], orgs[i]);
		sql("INSERT INTO ProjectMember VALUES ('DA-1', '9981001', 'M'), ('DA-2', '9981001', 'M')");
		sql("INSERT INTO ProjectStatus VALUES ('DA-1', '03', '2048-03-05'), ('DA-1', '05', '2048-03-10')");
		sql("INSERT INTO WorkTime (empID, date, projectTypeID, projectID, hours, minutes, mode) VALUES ('9981001', '2048-03-05', '4', 'DA-1', 10, 30, 'field work')");
	}

	@Test
	void auditableReportOfAnEmployeeListsHisProjectsOfTheYearWithTheirLastStatusAndDaysUsed() throws Exception {
		try {
			projects("6810", "6820");
			Result r = RteHost.run(GetAuditableReport.class.getName(), new String[] { "2591", "6810", "9981001" });
			Object[] v = (Object[]) r.value();
			assertEquals("Audit 6810", v[0]);
			Vector<String> rows = new Vector<>();
			for (Object o : (Vector<?>) v[1]) {
				String[] c = (String[]) o;
				rows.add(String.join(" ", c[0], c[2], c[4], c[11], c[12], c[13]));
			}
			// code, start, manager, last status date, budget and days used (630 minutes of field work)
			assertEquals("[Cards_12/2591 01-05-2048 BOSS - 5.00 0, Loans_03/2591 01-03-2048 BOSS 10-03-2048 12.50 1.40]", rows.toString());
		} finally {
			cleanProjects();
		}
	}

	@Test
	void fixedProjectPageOfTheThirdDivisionShowsItsSectionsProjectsOfTheYear() throws Exception {
		try {
			projects("5310", "5110");
			sql("INSERT INTO Project (projectID, portfolio, year, projectNo, projectName, orgCode) VALUES ('DA-3', 'Bills', '2591', 1, 'Bills & \"Notes\"', '5310')");
			Path p = Path.of(System.getProperty("masic.home"), "profix.param");
			try (java.io.ObjectOutputStream o = new java.io.ObjectOutputStream(java.nio.file.Files.newOutputStream(p))) {
				o.writeObject(new Vector<>(java.util.List.of("5300", "2591", "9981002")));
			}
			String out = TestPrograms.run(Path.of(System.getProperty("masic.home")), null, "manit.rte.RteHost", "-o", p.toString(),
					RteSearchSelectYearProfix.class.getName());
			String page = out.substring(out.lastIndexOf("value: "));
			assertTrue(page.contains("<option value=\"2591\" selected>2591</option><option value=\"2592\">2592</option>"), page);
			// the 5310 project, with its fieldwork status and the days used; not the one of 5110
			assertTrue(page.contains(">Loans_03/2591</a></td><td>Loan audit</td><td>01-03-48</td>") && !page.contains("Card audit"), page);
			assertTrue(page.contains("Audit Fieldwork</td><td class=\"text-center\">10-03-48</td><td class=\"text-center\">12.50</td>"
					+ "<td class=\"text-center \">1.4</td></tr>"), page);
			assertTrue(page.contains("value=\"DA-3\" onclick=\"getIsActiveProject(this.value)\"") && page.contains("<td>Bills &amp; &quot;Notes&quot;</td>"), page);
		} finally {
			cleanProjects();
		}
	}

	@Test
	void zManCountsTheWorkingDaysAndHolidaysOfEachMemberOfTheSection() throws Exception {
		TestStore.put("holi2569@cbranch", "zone=H", "monthOfYear=01", "dayOfMonth=02");
		String out = TestPrograms.run(Path.of(System.getProperty("masic.home")), null, ZMan.class, "6820", "25690101", "25690131");
		// January 2026 has 22 weekdays, the 2nd a holiday; the retired member counts none
		assertTrue(out.contains("|6820|9981003|25500101|25600101|0|0\n") && out.contains("|6820|9981004|25500101|99999999|22|1\n"), out);
		assertTrue(out.contains("SUM :: work = 22   holi = 1"), out);
	}
}
