package rte.bl.adc.wrec;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.Vector;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import manit.rte.Result;
import manit.rte.RteHost;
import utility.cfile.TestStore;

/**
 * The look-ups of the audit work-record pages in the payroll and branch files: branches, a
 * section's name, its members in grade order and its parent section's members, a member's grade.
 * The members have no stay in the EmployeeHistory table, so they count in the section they are in.
 */
class SectionLookupTasksTest {
	@TempDir
	static Path home;

	@BeforeAll
	static void store() {
		TestStore.home(home);
		TestStore.put("brafile@commontable", "branch=001", "branchName=HEAD OFFICE", "opened=Y");
		TestStore.put("brafile@commontable", "branch=002", "branchName=CLOSED ONE", "opened=N");
		TestStore.put("tlorganize@srvpayroll", "orgCode=7100", "group=001", "department=002", "division=000",
				"work=000", "name=Audit Division", "active=Y");
		TestStore.put("tlorganize@srvpayroll", "orgCode=7110", "group=001", "department=002", "division=003",
				"work=000", "name=Branch Audit", "active=Y");
		TestStore.put("structorg@srvpayroll", "struct=7110", "parentStruct=7100");
		TestStore.put("positionh@srvpayroll", "code=M80", "name=Director");
		TestStore.put("positionh@srvpayroll", "code=S30", "name=Auditor");
		String[][] staff = { { "9970001", "001002000000", "S30", "SUDA" }, { "9970002", "001002000000", "M80", "ANAN" },
				{ "9970003", "001002000000", "S30", "RETIRED" }, { "9970004", "001002003000", "S30", "WICHAI" } };
		for (String[] s : staff) {
			TestStore.put("employee@srvpayroll", "employeeID=" + s[0], "nameID=N" + s[0], "department=" + s[1],
					"position=" + s[2], "entryDate=25500101",
					"retireDate=" + (s[3].equals("RETIRED") ? "25500201" : "00000000"));
			TestStore.put("name@srvpayroll", "nameID=N" + s[0], "firstName=" + s[3], "lastName=DEE");
		}
	}

	@AfterAll
	static void done() {
		TestStore.clear();
	}

	static Object run(String task, Object param) {
		Result r = RteHost.run("rte.bl.adc.wrec." + task, param);
		assertEquals(0, r.status(), String.valueOf(r.value()));
		return r.value();
	}

	@Test
	void branchesOpenAndTheirNames() {
		Vector<?> v = (Vector<?>) run("RteSearchBranchList", null);
		assertEquals(1, v.size());
		assertEquals("001", ((String[]) v.get(0))[0]);
		assertEquals("CLOSED ONE", ((String) run("RteGetBranchName", "002")).trim());
		assertEquals("", run("RteGetBranchName", "404"));
	}

	@Test
	void sectionNameMembersAndParentSectionMembers() {
		assertEquals("Branch Audit", ((String) run("RteSearchSecName", new String[] { "7110" })).trim());
		Vector<?> division = (Vector<?>) run("RteSearchMemberBySec", new String[] { "7100" });
		assertEquals(2, division.size());
		assertEquals("9970002 ANAN", ((String[]) division.get(0))[0] + " " + ((String[]) division.get(0))[1].trim());
		assertEquals("9970001", ((String[]) division.get(1))[0]);
		Vector<?> parent = (Vector<?>) run("RteSearchParentSection", new String[] { "7110" });
		assertEquals(2, parent.size());
		assertEquals(0, ((Vector<?>) run("RteSearchParentSection", new String[] { "7100" })).size());
	}

	@Test
	void gradeOfAMemberAndOfARetiredOne() {
		String[] g = (String[]) run("RteSearchGrade", new String[] { "9970001" });
		assertEquals("S30 Auditor 25500101", g[0] + " " + g[1].trim() + " " + g[2]);
		assertEquals("", ((String[]) run("RteSearchGrade", new String[] { "9970003" }))[0]);
	}
}
