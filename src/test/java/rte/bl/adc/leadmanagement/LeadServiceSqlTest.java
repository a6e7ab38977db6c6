package rte.bl.adc.leadmanagement;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import manit.rte.Result;
import manit.rte.RteHost;
import utility.cfile.TestStore;
import utility.support.DateInfo;

/**
 * The lead service (RteService: campaigns, the history check, saved lots and their reports) and
 * the do-not-call list (NotCall) on the PostgreSQL server of the settings, as RteCheckDupSqlTest
 * sets it up. Lots are created in the Buddhist era, as the service counts and checks them.
 */
class LeadServiceSqlTest {

	static String[] lead(String id, String first, String idNo) {
		String[] l = new String[22];
		Arrays.fill(l, "");
		l[0] = id;
		l[2] = first;
		l[3] = "Jaidee";
		l[4] = "05/03/2533";
		l[16] = idNo;
		return l;
	}

	@Test
	void historyCheckRejectsTheLeadsOfTheDays() throws Exception {
		// a clean lead of a lot 40 days ago and one of 200 days ago, of KTC (917) and AEON (919)
		try (Connection c = ConnectionManager.getConnection()) {
			c.prepareStatement("DELETE FROM consumer_finance.duplicate WHERE lot_id LIKE 'T38-%'").executeUpdate();
			c.prepareStatement("DELETE FROM consumer_finance.lot_detail WHERE lot_id LIKE 'T38-%'").executeUpdate();
			PreparedStatement lot = c.prepareStatement(
					"INSERT INTO consumer_finance.lot_detail (lot_id, bank_code, create_time) VALUES (?, ?, ?::timestamp)");
			PreparedStatement dup = c.prepareStatement("INSERT INTO consumer_finance.duplicate (lot_id, dup_id, bank_code,"
					+ " firstname, lastname, birthdate, idno, is_clean) VALUES (?, 1, ?, ?, 'Jaidee', '1990-03-05', ?, true)");
			for (String bank : new String[] { "917", "919" })
				for (int days : new int[] { 40, 200 }) {
					String day = DateInfo.nextDay(DateInfo.sysDate(), -days);
					lot.setString(1, "T38-" + bank + "-" + days);
					lot.setString(2, bank);
					lot.setString(3, day.substring(0, 4) + "-" + day.substring(4, 6) + "-" + day.substring(6) + " 09:00:00");
					lot.executeUpdate();
					dup.setString(1, "T38-" + bank + "-" + days);
					dup.setString(2, bank);
					dup.setString(3, "Somchai" + days);
					dup.setString(4, "3380000000" + days);
					dup.executeUpdate();
				}
		}
		ArrayList<String[]> leads = new ArrayList<String[]>(List.of(lead("1", "Somchai40", "338000000040"),
				lead("2", "Somchai200", "3380000000200")));
		for (String bank : new String[] { "917", "919" }) {
			Result r = RteHost.run(RteService.class.getName(), new Object[] { "CHECKDUP", bank, leads,
					new String[] { "N", "90", "N", "N", "N", "N", "N" }, "P001Term life", "C01", "1" });
			assertEquals(0, r.status(), String.valueOf(r.value()));
			assertArrayEquals(new String[] { "R", "P" }, ((String[][]) ((Vector<?>) r.value()).get(1))[1], bank);
		}
	}

	@Test
	void confirmFlagsTheCleanLeadsThatHoldAPolicyOfTheBank(@TempDir Path home) {
		TestStore.home(home);
		try {
			TestStore.put("person@mstperson", "personID=3380000000051", "referenceID=3380000000051");
			TestStore.put("name@mstperson", "nameID=N380000051", "personID=3380000000051", "firstName=Somchai", "lastName=Jaidee");
			TestStore.put("ordmast@mstpolicy", "policyNo=K3800051", "nameID=N380000051", "planCode=PT02", "policyStatus1=I");
			String[][] checks = new String[7][2];
			for (String[] c : checks)
				Arrays.fill(c, "P");
			ArrayList<String[]> leads = new ArrayList<String[]>(List.of(lead("1", "Somsri", "3380000000052"),
					lead("2", "Somchai", "3380000000051")));
			Result r = RteHost.run(RteService.class.getName(), new Object[] { "CONFIRM_CHECKDUP", "917", leads,
					new String[] { "N", "N", "N", "N", "N", "N", "N" }, "PT01Term life", "C01", checks });
			assertEquals(0, r.status(), String.valueOf(r.value()));
			List<?> rows = (List<?>) r.value();
			assertEquals("|", ((String[]) rows.get(0))[17] + "|" + ((String[]) rows.get(0))[19]);
			assertEquals("A|PT02", ((String[]) rows.get(1))[17] + "|" + ((String[]) rows.get(1))[19]);
		} finally {
			TestStore.clear();
		}
	}

	@Test
	void savedLotsAreListedWithTheirLeads() throws Exception {
		try (Connection c = ConnectionManager.getConnection()) {
			for (String t : new String[] { "reject", "duplicate", "lot_detail" })
				c.prepareStatement("DELETE FROM consumer_finance." + t
						+ " WHERE lot_id IN (SELECT lot_id FROM consumer_finance.lot_detail WHERE bank_code = '938')").executeUpdate();
			c.prepareStatement("DELETE FROM consumer_finance.reason_reject WHERE reason_id = 2").executeUpdate();
			c.prepareStatement("INSERT INTO consumer_finance.reason_reject VALUES (2, 'Dup in history')").executeUpdate();
		}
		String[] rejected = lead("2", "Somsri", "3380000000002");
		rejected[17] = "Dup in history";
		rejected[18] = "0";
		String[] clean = lead("1", "Somchai", "3380000000001");
		clean[18] = "1";
		ArrayList<String[]> leads = new ArrayList<String[]>(List.of(clean, rejected));
		List<Object> lots = new ArrayList<Object>();
		for (int i = 0; i < 2; i++) {
			Result r = RteHost.run(RteService.class.getName(),
					new Object[] { "SAVELEADFILE", "938", leads, null, "P001", "C01", "90", "test" });
			assertEquals(0, r.status(), String.valueOf(r.value()));
			lots.add(r.value());
		}
		String today = DateInfo.sysDate();
		assertEquals(DateInfo.toAD(today) + "_02", lots.get(1));
		Result r = RteHost.run(RteService.class.getName(),
				new Object[] { "GETLOTS", today.substring(4, 6), today.substring(0, 4), "938" });
		assertEquals(lots, r.value());
		r = RteHost.run(RteService.class.getName(), new Object[] { "GET_REPORT", lots.get(1) });
		List<?> rows = (List<?>) r.value();
		assertEquals(2, rows.size());
		String[] row = (String[]) rows.get(1);
		assertEquals("Somsri 05/03/1990 Dup in history [90] days", row[2] + " " + row[4] + " " + row[17]);
		for (String report : new String[] { "GET_REPORT_CLEAN_FILE", "GET_REPORT_REJECT_FILE" })
			assertEquals(1, ((List<?>) RteHost.run(RteService.class.getName(), new Object[] { report, lots.get(1) }).value()).size());
	}

	@Test
	void serviceListsTheBanksCampaigns() throws Exception {
		try (Connection c = ConnectionManager.getConnection()) {
			c.prepareStatement("DELETE FROM consumer_finance.campaign WHERE campaign_id LIKE 'T31-%'").executeUpdate();
			PreparedStatement ps = c.prepareStatement("INSERT INTO consumer_finance.campaign (campaign_id, bank_code) VALUES (?, ?)");
			// T31-C of another bank
			for (String[] row : new String[][] { { "T31-A", "931" }, { "T31-B", "931" }, { "T31-C", "932" } }) {
				ps.setString(1, row[0]);
				ps.setString(2, row[1]);
				ps.executeUpdate();
			}
		}
		Result r = RteHost.run(RteService.class.getName(), new Object[] { "GETCAMPAIGN", "931" });
		assertEquals(0, r.status(), String.valueOf(r.value()));
		assertEquals(List.of("T31-A", "T31-B"), r.value());
	}

	@Test
	void notCallPrintsTheListsPeople() throws Exception {
		try (Connection c = ConnectionManager.getConnection()) {
			c.prepareStatement("DELETE FROM consumer_finance.notcall WHERE idno = '3199999999991'").executeUpdate();
			c.prepareStatement("INSERT INTO consumer_finance.notcall (bank_code, firstname, lastname, idno) VALUES ('931', 'Somsak', 'Notcall',"
					+ " '3199999999991')").executeUpdate();
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream was = System.out;
		System.setOut(new PrintStream(out));
		try {
			NotCall.main(new String[0]);
		} finally {
			System.setOut(was);
		}
		assertTrue(out.toString().contains("3199999999991\nSomsak\nNotcall\n"), out.toString());
	}
}
