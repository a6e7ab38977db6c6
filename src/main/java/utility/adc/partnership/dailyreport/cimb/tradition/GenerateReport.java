package utility.adc.partnership.dailyreport.cimb.tradition;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;

import rte.bl.adc.partnership.DailyReport.cimb.tradition.component.TempDailyData;
import rte.bl.adc.partnership.DailyReport.cimb.tradition.component.TempDetailData;

import utility.adc.ExtendWorkBook;
import utility.cimb.PositionData;
import utility.cimb.excel.TempList;

/**
 * Writes the workbooks of the CIMB daily report from its counted temp lists, into the folder and
 * names of CIMBDailyUtil:
 * <ul>
 * <li>by branch: the period and the daily counts summed by branch;</li>
 * <li>by branch HP: the period counts summed by RM team, and the cases and premium by position;</li>
 * <li>by product: the period counts summed by plan;</li>
 * <li>by policy: one sheet a status (submit, issue, withdraw, cancel, pending, memo), a row a case.</li>
 * </ul>
 * Counts take the rows of the zone, region, branch and plan asked for ("ALL" takes all).
 */
public class GenerateReport {
	private static final GenerateReport INSTANCE = new GenerateReport();

	/** The number columns of the counts (cases and premium), the columns after "extra". */
	static final String[] COUNTS;
	static {
		String[] f = TempDailyData.TEMP_FIELDS;
		int from = Arrays.asList(f).indexOf("extra") + 1;
		COUNTS = Arrays.copyOfRange(f, from, f.length);
	}

	public static GenerateReport getInstance() {
		return INSTANCE;
	}

	public void generateReports(TempList data, TempList daily, ArrayList<String> rmList, String zone, String region,
			String branch, String plan, String startDate, String endDate, String reportType, String reportGroup,
			String reportProduct, ArrayList<PositionData> positions, TempList submit, TempList issue,
			TempList withdraw, TempList cancel, TempList pending, TempList memo) throws Exception {
		String[] filter = { zone, region, branch, plan };
		String path = CIMBDailyUtil.REPORT_PATH.endsWith("/") ? CIMBDailyUtil.REPORT_PATH : CIMBDailyUtil.REPORT_PATH + "/";

		ExtendWorkBook book = new ExtendWorkBook();
		summary(book, "Period " + startDate + "-" + endDate, sum(data, filter, new String[] { "zoneCode", "regionCode", "branchCode", "branchName" }));
		summary(book, "Daily " + endDate, sum(daily, filter, new String[] { "zoneCode", "regionCode", "branchCode", "branchName" }));
		book.saveBook(path + CIMBDailyUtil.BY_BRANCH_FILE_NAME);

		book = new ExtendWorkBook();
		Map<String, BigDecimal[]> team = sum(data, filter, new String[] { "rmTeamCode", "rmTeamName" });
		if (rmList != null && !rmList.isEmpty())
			team.keySet().removeIf(k -> !rmList.contains(k.split("\t")[0].trim()));
		summary(book, "RM Team", team);
		positions(book, positions);
		book.saveBook(path + CIMBDailyUtil.BY_BRANCH_HP_FILE_NAME);

		book = new ExtendWorkBook();
		summary(book, "Product", sum(data, filter, new String[] { "planCode" }));
		book.saveBook(path + CIMBDailyUtil.BY_PRODUCT_FILE_NAME);

		book = new ExtendWorkBook();
		detail(book, "Submit", submit, TempDetailData.TEMP_FIELDS_SUBMIT, 0);
		detail(book, "Issue", issue, TempDetailData.TEMP_FIELDS_ISSUE, 0);
		detail(book, "Withdraw", withdraw, TempDetailData.TEMP_FIELDS_WITHDRAW, 0);
		detail(book, "Cancel", cancel, TempDetailData.TEMP_FIELDS_CANCEL, 0);
		detail(book, "Pending", pending, TempDetailData.TEMP_FIELDS_PENDING, 0);
		detail(book, "Memo", memo, TempDetailData.TEMP_FIELDS_MEMO, 0);
		book.saveBook(path + CIMBDailyUtil.BY_POLICY_FILE_NAME);
	}

	/** The memos pending more than 20 days, one row a memo, in the file given. */
	public void generatePendingOver20(TempList memo, String atDate, String fileName) throws Exception {
		ExtendWorkBook book = new ExtendWorkBook();
		detail(book, "Pending 20+ " + atDate, memo, TempDetailData.TEMP_FIELDS_MEMO, 20);
		book.saveBook(fileName);
	}

	/** The counts of the rows that pass the filter, summed by the group fields (joined by tabs), in the list's order. */
	private Map<String, BigDecimal[]> sum(TempList list, String[] filter, String[] group) {
		Map<String, BigDecimal[]> m = new LinkedHashMap<String, BigDecimal[]>();
		if (list == null)
			return m;
		String[] by = { "zoneCode", "regionCode", "branchCode", "planCode" };
		for (boolean ok = list.first(); ok; ok = list.next()) {
			boolean take = true;
			for (int i = 0; i < by.length; i++)
				take &= filter[i] == null || filter[i].trim().equals("ALL") || filter[i].trim().equals(list.get(by[i]).trim());
			if (!take)
				continue;
			StringBuilder key = new StringBuilder();
			for (String g : group)
				key.append(key.length() == 0 ? "" : "\t").append(list.get(g).trim());
			BigDecimal[] s = m.get(key.toString());
			if (s == null) {
				s = new BigDecimal[COUNTS.length];
				Arrays.fill(s, BigDecimal.ZERO);
				m.put(key.toString(), s);
			}
			for (int i = 0; i < COUNTS.length; i++) {
				String v = list.get(COUNTS[i]).trim();
				if (v.length() != 0)
					s[i] = s[i].add(new BigDecimal(v));
			}
		}
		return m;
	}

	private void summary(ExtendWorkBook book, String name, Map<String, BigDecimal[]> rows) throws Exception {
		book.newSheet(name);
		int groups = rows.isEmpty() ? 1 : rows.keySet().iterator().next().split("\t", -1).length;
		for (int c = 0; c < COUNTS.length; c++)
			book.drawText(groups + c, 0, Cell.CELL_TYPE_STRING, ExtendWorkBook.S_TABH, COUNTS[c]);
		int row = 1;
		for (Map.Entry<String, BigDecimal[]> e : rows.entrySet()) {
			String[] k = e.getKey().split("\t", -1);
			for (int c = 0; c < k.length; c++)
				book.drawText(c, row, Cell.CELL_TYPE_STRING, ExtendWorkBook.S_TEXT, k[c]);
			for (int c = 0; c < COUNTS.length; c++)
				book.drawText(groups + c, row, Cell.CELL_TYPE_NUMERIC, ExtendWorkBook.S_INT, e.getValue()[c].toPlainString());
			row++;
		}
	}

	private void positions(ExtendWorkBook book, ArrayList<PositionData> positions) throws Exception {
		book.newSheet("Position");
		String[] title = { "Code", "Position", "Cases", "Premium" };
		for (int c = 0; c < title.length; c++)
			book.drawText(c, 0, Cell.CELL_TYPE_STRING, ExtendWorkBook.S_TABH, title[c]);
		int row = 1;
		if (positions != null)
			for (PositionData p : positions) {
				book.drawText(0, row, Cell.CELL_TYPE_STRING, ExtendWorkBook.S_TEXT, p.getCode());
				book.drawText(1, row, Cell.CELL_TYPE_STRING, ExtendWorkBook.S_TEXT, p.getPosition());
				book.drawText(2, row, Cell.CELL_TYPE_NUMERIC, ExtendWorkBook.S_INT, String.valueOf(p.getSumCase()));
				book.drawText(3, row, Cell.CELL_TYPE_NUMERIC, ExtendWorkBook.S_INT, String.valueOf(p.getSumPrem()));
				row++;
			}
	}

	/** Every row of the list, all its fields; with minPendingDays above 0, only the rows pending longer. */
	private void detail(ExtendWorkBook book, String name, TempList list, String[] fields, int minPendingDays) throws Exception {
		book.newSheet(name);
		for (int c = 0; c < fields.length; c++)
			book.drawText(c, 0, Cell.CELL_TYPE_STRING, ExtendWorkBook.S_TABH, fields[c]);
		if (list == null)
			return;
		int row = 1;
		for (boolean ok = list.first(); ok; ok = list.next()) {
			if (minPendingDays > 0) {
				String d = list.get("pendingDays").trim();
				if (!d.matches("\\d+") || Integer.parseInt(d) <= minPendingDays)
					continue;
			}
			for (int c = 0; c < fields.length; c++)
				book.drawText(c, row, Cell.CELL_TYPE_STRING, ExtendWorkBook.S_TEXT, list.get(fields[c]).trim());
			row++;
		}
	}
}
