package rte.bl.tlcimbt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import manit.Layout;
import manit.Mrecord;
import rte.bl.underwrite.TempMasicFile;
import utility.cfile.CFile;
import utility.cfile.TestStore;

/** The summary rows the CIMB daily load counts into, and the branch rules they rest on. */
@ExtendWith(TestStore.Home.class)
class DailyCIMBLoadTempTest {
	@BeforeAll
	static void store() {
		for (String f : new String[] { "region@cimb", "branch@cimb", "preferzone@cimb", "preferbranch@cimb", "prefer@cimb",
				"employee@cimb", "closebranch@adc" })
			CFile.build(f);
		put("region@cimb", "regionCode=B01");
		for (String b : new String[] { "00116", "00200", "00300" }) {
			put("branch@cimb", "branchCode=" + b, "regionCode=B01");
			put("preferbranch@cimb", "branchCode=" + b, "zoneCode=001");
		}
		put("preferzone@cimb", "zoneCode=001", "zoneName=Zone One");
		put("prefer@cimb", "employeeID=00000020", "branchCode=00116", "startDate=25660101", "parentID=7");
		put("closebranch@adc", "bankCode=022", "branchCodeClose=00300", "branchCodeTrans=00200", "currentBrnTrans=00200",
				"transferDate=25660101");
	}

	static void put(String file, String... pairs) {
		Mrecord r = CFile.opens(file);
		Layout l = r.layout();
		for (String f : l.fieldName())
			r.set(f, l.type(f) == 'N' ? "0" : "");
		for (String p : pairs)
			r.set(p.substring(0, p.indexOf('=')), p.substring(p.indexOf('=') + 1));
		assertTrue(r.insert());
		r.close();
	}

	static int rows(TempMasicFile t) {
		int n = 0;
		for (boolean b = t.first(); b; b = t.next())
			n++;
		return n;
	}

	@Test
	void rowsABranchPlanAndGroupWithTeamsAndClosedBranchesMoved() throws Exception {
		int plans = utility.cimb.CIMB.allPlan().length;
		DailyCIMBLoadTempPre load = new DailyCIMBLoadTempPre("ALL", "ALL", "ALL", "ALL", "HQ", "A", "25670101", "25670312");
		TempMasicFile t = load.getTmpFile();
		assertEquals("[007]", load.getVectorRmTeamCode().toString());
		// two open branches (00300 counts under 00200), each: branch N, preferred B of team 007, at-work C
		assertEquals(2 * 3 * plans, rows(t));
		assertTrue(t.equal("00116GE01N"));
		assertEquals("0", t.get("submitCaseYTD").trim());
		assertTrue(t.equal("00200GE01B007"));
		assertTrue(t.equal("00116GE01C"));
		assertFalse(t.equal("00300"));

		DailyCIMBLoadTemp noTeam = new DailyCIMBLoadTemp("ALL", "ALL", "00116", "GE01", "HQ", "N", "25670101", "25670312");
		assertEquals(1, rows(noTeam.getTmpFile()));

		TempMasicFile byZone = new DailyCIMBLoadTempPre(1, false, "ALL", "ALL", "ALL", "ALL", "HQ", "A", "25670101", "25670312")
				.getTmpFile();
		assertEquals(0, rows(byZone));
	}

	@Test
	void zonesAndClosedBranches() throws Exception {
		assertEquals("MOB", DailyCIMBLoadTemp.getZone("MOB", "00PMB"));
		assertEquals("001", DailyCIMBLoadTemp.getZone("B01", "00116"));
		assertEquals("NON", DailyCIMBLoadTemp.getZone("B01", "09999"));
		assertEquals("00200", new RteCheckClosedBranch().checkTransfer("00300", "25670312"));
		assertEquals("00300", new RteCheckClosedBranch().checkTransfer("00300", "25651231"));
		assertEquals("B01", new RteGetRegion().getRegionByBranchCode("00116"));
		assertEquals("", new RteGetRegion().getRegionByBranchCode("09999"));
	}
}
