package rte.bl.adc.leadmanagement;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.List;

import org.junit.jupiter.api.Test;

import manit.rte.Result;
import manit.rte.RteHost;

/**
 * The campaigns of the lead service (RteService) and the do-not-call list (NotCall) on the
 * MariaDB server of the settings, as RteCheckDupSqlTest sets it up.
 */
class LeadServiceSqlTest {

	@Test
	void serviceListsTheBanksCampaigns() throws Exception {
		try (Connection c = ConnectionManager.getConnection()) {
			c.prepareStatement("DELETE FROM campaign WHERE campaign_id LIKE 'T31-%'").executeUpdate();
			PreparedStatement ps = c.prepareStatement("INSERT INTO campaign (campaign_id, bank_code) VALUES (?, ?)");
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
			c.prepareStatement("DELETE FROM notcall WHERE idno = '3199999999991'").executeUpdate();
			c.prepareStatement("INSERT INTO notcall (bank_code, firstname, lastname, idno) VALUES ('931', 'Somsak', 'Notcall',"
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
