package rte.bl.adc.leadmanagement;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

import manit.rte.Result;
import manit.rte.RteHost;
import utility.support.DateInfo;

/**
 * The duplicate check of a lead file (RteCheckDup) on the PostgreSQL server of the settings
 * (db.consumer_finance.url, .user, .password; .ci/postgres starts it and loads
 * src/main/resources/sql/consumer_finance.sql): the leads repeated in the file and the clean leads
 * of the bank's lots before are rejected, and the new lot is numbered after the bank's lots of the
 * month in lot_detail.
 */
class RteCheckDupSqlTest {

	@Test
	void dupInListAndLotOfTheMonth() throws Exception {
		// two KTC lots this month, and no other (the year as RteCheckDup counts it, the Buddhist era)
		String today = DateInfo.sysDate();
		String month = today.substring(0, 4) + "-" + today.substring(4, 6);
		try (Connection c = ConnectionManager.getConnection()) {
			for (String t : new String[] { "reject", "duplicate", "lot_detail" })
				c.prepareStatement("DELETE FROM consumer_finance." + t + " WHERE lot_id IN (SELECT lot_id FROM"
						+ " consumer_finance.lot_detail WHERE bank_code = '917' AND to_char(create_time, 'YYYY-MM') = '" + month + "')")
						.executeUpdate();
			PreparedStatement ps = c.prepareStatement("INSERT INTO consumer_finance.lot_detail (lot_id, bank_code, product_code,"
					+ " campaign_id, create_time, create_user, day_history) VALUES (?, '917', 'P001', 'C01', ?::timestamp, 'test', 90)");
			for (String[] lot : new String[][] { { "T29-1", "-01 09:00:00" }, { "T29-2", "-02 09:00:00" } }) {
				ps.setString(1, lot[0]);
				ps.setString(2, month + lot[1]);
				ps.executeUpdate();
			}
			// a clean lead of the first lot: the history
			c.prepareStatement("INSERT INTO consumer_finance.duplicate (lot_id, dup_id, bank_code, idno, is_clean)"
					+ " VALUES ('T29-1', 1, '917', '3100000000009', true)").executeUpdate();
		}
		ArrayList<String[]> leads = new ArrayList<String[]>();
		for (String idNo : new String[] { "3100000000001", "3100000000002", "3100000000001", "3100000000009" }) {
			String[] lead = new String[17];
			Arrays.fill(lead, "");
			lead[2] = "Somchai";
			lead[3] = "Jaidee";
			lead[4] = "05/03/1990";
			lead[5] = "34";
			lead[16] = idNo;
			leads.add(lead);
		}
		Result r = RteHost.run("rte.bl.adc.leadmanagement.RteCheckDup", new Object[] { "917", leads,
				new String[] { "Y", "Y", "N", "N", "N", "N", "N" }, "P001Term life", "C01" });
		assertEquals(0, r.status(), String.valueOf(r.value()));
		String text = (String) r.value();
		assertTrue(text.contains("No. of lot/Month  : bank name : KTC03"), text);
		assertTrue(text.contains("Total lead Imported =  4") && text.contains("Clean leads = 2")
				&& text.contains("Dup in list  = 1") && text.contains("Dup in history  = 1"), text);
	}
}
