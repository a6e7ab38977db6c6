package rte.bl.adc.leadmanagement;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Types;
import java.util.ArrayList;

import utility.support.DateInfo;

/**
 * Saves a checked lead file as a new lot of the lead database, and the date form its SQL uses.
 */
public class SaveLeadFile {

	/**
	 * A Buddhist-era date d/m/yyyy (as the lead files give it, "20/12/2562") as the database keeps
	 * birth dates, yyyy-MM-dd of the Christian era ("2019-12-20"); "" for a date it cannot read.
	 */
	public String getDateAD(String dateTH) {
		String[] p = dateTH == null ? new String[0] : dateTH.trim().split("/");
		if (p.length != 3 || !p[0].matches("\\d{1,2}") || !p[1].matches("\\d{1,2}") || !p[2].matches("\\d{4}"))
			return "";
		return (Integer.parseInt(p[2]) - 543) + "-" + (p[1].length() == 1 ? "0" : "") + p[1] + "-"
				+ (p[0].length() == 1 ? "0" : "") + p[0];
	}

	/**
	 * Saves the leads (rows as CheckDup's checked lead rows: 0 number, 1 product, 2 first name, 3 last
	 * name, 4 birth date, 5 age, 6 telephone, 7 its type (O office, else home), 8 gender, 11 mobile,
	 * 16 ID card, 17 the duplicate flags or reject reasons, 18 "1" clean or "0", 19 the products of
	 * the duplicates; the columns a lead row does not give are blank, as the reports read them)
	 * under a new lot of the bank (CheckDup.genLot) with the product, campaign, the
	 * days of history checked and the user; a lead not clean gets one reject row a reason found in
	 * reason_reject. The lot's create time and the leads' load time are of the Buddhist era, as the
	 * lot SQL of CheckDup, RteCheckDup and ReportLeadFile reads create_time. Returns the lot ID.
	 */
	public String insert(String bankCode, ArrayList<String[]> leads, String product, String campaign, String dayHistory,
			String empID) throws Exception {
		String lot = new CheckDup().genLot(bankCode);
		if (lot.length() == 0)
			throw new Exception("no lot number for bank " + bankCode);
		String now = DateInfo.sysDate();
		String time = now.substring(0, 4) + "-" + now.substring(4, 6) + "-" + now.substring(6, 8) + " "
				+ DateInfo.sysTime(6);
		Connection con = ConnectionManager.getConnection();
		try {
			con.setAutoCommit(false);
			PreparedStatement ps = con.prepareStatement("INSERT INTO consumer_finance.lot_detail "
					+ "(lot_id, bank_code, product_code, campaign_id, create_time, create_user, day_history) VALUES (?, ?, ?, ?, ?, ?, ?)");
			ps.setString(1, lot);
			ps.setString(2, bankCode);
			ps.setString(3, product);
			ps.setString(4, campaign);
			ps.setObject(5, time, Types.OTHER);
			ps.setString(6, empID);
			ps.setInt(7, Integer.parseInt(dayHistory.trim()));
			ps.executeUpdate();
			PreparedStatement dup = con.prepareStatement("INSERT INTO consumer_finance.duplicate "
					+ "(lot_id, dup_id, bank_code, firstname, lastname, birthdate, age, sex, load_time, idno, is_clean, "
					+ "office, mobile, home, flag_dup, flag_dup_product_list, prename, marital_status, lead_id, office_ext, home_ext, "
					+ "remark1, e_titlename, e_firstname, e_lastname, card_type) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
					+ "'', '', '', '', '', '', '', '', '', '')");
			PreparedStatement reason = con.prepareStatement("SELECT reason_id FROM consumer_finance.reason_reject WHERE reason_desc = ?");
			PreparedStatement reject = con.prepareStatement(
					"INSERT INTO consumer_finance.reject (lot_id, dup_id, sequence, reason_id) VALUES (?, ?, ?, ?)");
			for (String[] l : leads) {
				int id = Integer.parseInt(l[0].trim());
				boolean clean = l[18].trim().equals("1");
				String birth = getDateAD(l[4]);
				boolean office = l[7].trim().startsWith("O");
				dup.setString(1, lot);
				dup.setInt(2, id);
				dup.setString(3, bankCode);
				dup.setString(4, l[2].trim());
				dup.setString(5, l[3].trim());
				dup.setObject(6, birth.length() == 0 ? null : birth, Types.OTHER);
				dup.setObject(7, l[5].trim().matches("\\d+") ? Integer.valueOf(l[5].trim()) : null);
				dup.setString(8, l[8].trim());
				dup.setObject(9, time, Types.OTHER);
				dup.setString(10, l[16].trim());
				dup.setBoolean(11, clean);
				dup.setString(12, office ? l[6].trim() : "");
				dup.setString(13, l[11].trim());
				dup.setString(14, office ? "" : l[6].trim());
				dup.setString(15, clean ? l[17].trim() : "");
				dup.setString(16, l[19].trim());
				dup.executeUpdate();
				if (clean)
					continue;
				int seq = 0;
				for (String text : l[17].split(",")) {
					reason.setString(1, text.trim());
					ResultSet rs = reason.executeQuery();
					if (rs.next()) {
						reject.setString(1, lot);
						reject.setInt(2, id);
						reject.setInt(3, ++seq);
						reject.setInt(4, rs.getInt(1));
						reject.executeUpdate();
					}
					rs.close();
				}
			}
			con.commit();
			return lot;
		} catch (Exception e) {
			con.rollback();
			throw e;
		} finally {
			con.close();
		}
	}
}
