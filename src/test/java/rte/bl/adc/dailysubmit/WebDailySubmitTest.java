package rte.bl.adc.dailysubmit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import manit.M;
import manit.Mrecord;
import manit.rte.Result;
import utility.cfile.CFile;
import utility.cfile.TestStore;
import utility.cfile.XTempList;
import utility.rteutility.PublicRte;

/**
 * The web daily-submit service: a seller keys in the day's cases per branch and plan into the
 * month file dailysubmit+yymm@adc, finds, moves and removes them; the sellers' data.
 * Usernames of the month files are salesIDs (RteWDSGetSubordinate).
 */
class WebDailySubmitTest {
	@TempDir
	static Path home;

	@BeforeAll
	static void store() {
		TestStore.home(home);
		TestStore.put("mapsme@adc", "smeCode=S0001", "mapsmeCode=M0001", "smeName=SME ONE");
		TestStore.put("distributorEmployee@cunderwrite", "companyCode=025", "employeeID=K0000001",
				"firstName=KASEM", "lastName=DEE");
		TestStore.put("scperson@salesco", "bankFlag=B", "salesID=00101", "firstName=SOMSRI", "lastName=JAIDEE",
				"citizenID=3100000000002");
		TestStore.put("scstruct@salesco", "bankFlag=B", "salesID=00101", "parentID=00100", "salesPosition=RBE");
		TestStore.put("scbranchwds@salesco", "bankFlag=B", "branchCode=00642", "salesID=00101", "areaCode=R0001");
		TestStore.put("scbranchwds@salesco", "bankFlag=B", "branchCode=00643", "salesID=00109", "areaCode=R0001");
		TestStore.put("bankbranch@adc", "bankCode=025", "bankBranchCode=00642", "bankBranchName=SILOM");
		TestStore.put("ksemember@adc", "employeeID=K0000001", "teamCode=T000001");
	}

	@AfterAll
	static void done() {
		TestStore.clear();
	}

	static Object run(String task, Object param) {
		Result r = PublicRte.getResult("adc", "rte.bl.adc.dailysubmit." + task, param);
		assertEquals(0, r.status(), String.valueOf(r.value()));
		return r.value();
	}

	static Mrecord month(String yymm) {
		return CFile.openbuild("dailysubmit" + yymm + "@adc");
	}

	@Test
	void insertKeysCasesIntoTheMonthFile() {
		String[] edit = (String[]) run("RteWDSInsert",
				new String[] {"00101", "25670105", "025", "00642", "M0001", "K0000001", "GNU2", "2", "150000", "x"});
		assertEquals(M.sysdate(), edit[0]);
		Mrecord r = month("6701");
		assertTrue(r.equal("25670105" + "025" + "00642" + "GNU2"));
		assertEquals("00101", r.get("username"));
		assertEquals("M0001", r.get("smeCode").trim());
		assertEquals(edit[1], r.get("timeEdit").trim());
		assertEquals("150000.00", r.get("premium"));
		r.close();

		Result bad = PublicRte.getResult("adc", "rte.bl.adc.dailysubmit.RteWDSInsert",
				new String[] {"5000101", "25670106", "025", "00642", "S0404", "", "GNU2", "1", "1000", "x"});
		assertTrue(bad.status() != 0);
		// the branch's own case of the plan that day beside the SME's, keyed in by another seller
		run("RteWDSInsert", new String[] {"00102", "25670105", "025", "00642", "", "K0000002", "GNU2", "1", "50000", "x"});
	}

	@Test
	void searchRecordListsTheUsersCasesNewestFirst() {
		TestStore.put("dailysubmit6702@adc", "date=25670203", "bankCode=025", "branchCode=00642", "planCode=GNU2",
				"username=00101", "case=1", "smeCode=M0001", "kseEmpID=K0000001");
		TestStore.put("dailysubmit6703@adc", "date=25670301", "bankCode=025", "branchCode=00642", "planCode=GNU2",
				"username=00101", "case=3");
		TestStore.put("dailysubmit6702@adc", "date=25670210", "bankCode=025", "branchCode=00643", "planCode=GNU2",
				"username=00999", "case=9");
		Vector<String> users = new Vector<String>();
		users.add("00101");
		Vector<?> v = (Vector<?>) run("RteWDSSearchRecord", new Object[] {"25670202", "25670301", users});
		assertEquals(2, v.size());
		Hashtable<?, ?> first = (Hashtable<?, ?>) v.get(0), second = (Hashtable<?, ?>) v.get(1);
		assertEquals("25670301", first.get("date"));
		assertEquals("", first.get("smeCode"));
		assertEquals("25670203", second.get("date"));
		assertEquals("M0001", ((String) second.get("smeCode")).trim());
		assertEquals("K0000001:KASEM:DEE", second.get("kse"));
	}

	@Test
	void updateMovesTheCaseToItsNewDate() {
		TestStore.put("dailysubmit6705@adc", "date=25670520", "bankCode=025", "branchCode=00642", "planCode=GNU2",
				"username=00101", "dateEdit=25670520", "timeEdit=101010", "case=1");
		run("RteWDSUpdate", new String[] {"25670520", "101010", "00101", "25670520", "25670602", "025", "00642",
				"", "", "GNU2", "4", "5000", "00101"});
		Mrecord may = month("6705");
		assertFalse(may.first());
		may.close();
		Mrecord june = month("6706");
		assertTrue(june.equal("25670602" + "025" + "00642" + "GNU2"));
		assertEquals("4", M.addnum(june.get("case"), "0"));
		june.close();
	}

	@Test
	void deleteRemovesTheCaseOfThatEdit() {
		TestStore.put("dailysubmit6708@adc", "date=25670801", "bankCode=025", "branchCode=00642", "planCode=GNU2",
				"username=00101", "dateEdit=25670801", "timeEdit=090000");
		TestStore.put("dailysubmit6708@adc", "date=25670801", "bankCode=025", "branchCode=00642", "planCode=GNU3",
				"username=00101", "dateEdit=25670801", "timeEdit=090500");
		assertEquals("S", run("RteWDSDelete", new String[] {"25670801", "090000", "25670801", "00101"}));
		Mrecord r = month("6708");
		assertTrue(r.first());
		assertEquals("GNU3", r.get("planCode").trim());
		assertFalse(r.next());
		r.close();
	}

	@Test
	void userDetailGivesNameAndPosition() {
		Hashtable<?, ?> h = (Hashtable<?, ?>) run("RteWDSUserDetail", "00101");
		assertEquals("SOMSRI", ((String) h.get("firstName")).trim());
		assertEquals("3100000000002", h.get("citizenID"));
		assertEquals("RBE", ((String) h.get("position")).trim());
	}

	@Test
	void branchListNamesTheBranchesOfTheBank() {
		Vector<?> v = (Vector<?>) run("RteWDSGetBranch", "025");
		assertEquals(1, v.size());
		Hashtable<?, ?> h = (Hashtable<?, ?>) v.get(0);
		assertEquals("00642", h.get("branchCode"));
		assertEquals("SILOM", ((String) h.get("branchName")).trim());
		assertEquals("R0001", h.get("regionCode"));
	}

	@Test
	void kseSetNamesEveryTeamMember() {
		Vector<?> v = (Vector<?>) run("RteWDSKSESet", null);
		assertEquals(1, v.size());
		assertEquals("K0000001 KASEM DEE", String.join(" ", (String[]) v.get(0)).trim());
	}

	@Test
	void kseTeamsAndMembersWithTheirTargetsOfTheMonth() {
		TestStore.put("kseteam@adc", "teamCode=T000001", "teamManagerID=K0000001", "status=A");
		TestStore.put("kseteam@adc", "teamCode=T000002", "teamManagerID=K0000002", "status=N");
		TestStore.put("kseteam@adc", "teamCode=T000003", "teamManagerID=K0000003", "status=A");	// a lead without an employee record
		TestStore.put("ksetarget@adc", "employeeID=K0000001", "month=256701", "target=150000");
		TestStore.put("ksetarget@adc", "employeeID=K0000001", "month=256702", "target=999");

		XTempList teams = (XTempList) run("RteGetAllTeamKSE", "256701");
		assertTrue(teams.first());
		assertEquals("K0000001 KASEM DEE", (teams.get("teamID") + " " + teams.get("teamName")).trim());
		assertEquals("150000.00", teams.get("target").trim().replaceFirst("^0+", ""));
		assertTrue(teams.next());
		assertEquals("K0000003", (teams.get("teamID") + " " + teams.get("teamName")).trim());
		assertFalse(teams.next());

		XTempList members = (XTempList) run("RteGetAllMemberKSE", "256701");
		assertTrue(members.first());
		assertEquals("K0000001 K0000001", members.get("memberID") + " " + members.get("teamID"));
		assertEquals("150000.00", members.get("target").trim());
		assertFalse(members.next());
	}

	@Test
	void passwordChangesOnlyWithTheOldPassword() {
		TestStore.put("dailysubmituser@adc", "username=00101", "password=Ab12cd");
		TestStore.put("dailysubmituser@adc", "username=00109", "password=Zz99");
		assertEquals("N", run("RteWDSChangePassword", new String[] {"00101", "Zz99", "New1"}));
		assertEquals("S", run("RteWDSChangePassword", new String[] {"00101", "Ab12cd", "New1"}));
		assertEquals("S", run("RteWDSChangePassword", new String[] {"00101", "New1", "New2"}));
		assertEquals("F", run("RteWDSChangePassword", new String[] {"00999", "New2", "x"}));
	}
}
