package rte.bl.tlcimbt;

import java.io.FileOutputStream;
import java.math.BigDecimal;

import org.apache.poi.hssf.usermodel.HSSFName;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

import rte.bl.adc.partnership.DailyReport.cimb.tradition.component.CaseCounter;

import utility.cimb.CIMB;
import utility.cimb.excel.RptDailyByBranchZoneTempList;
import utility.cimb.excel.TempList;

/**
 * The CIMB daily report's totals, counted as the daily count of the OL plans (CaseCounter) counts them,
 * in a workbook whose sheet "Summary" holds the premiums under the names the dashboard reads
 * (RptDailyByBranchZoneTempList): issued, cancelled and pending premium of the year, and with
 * setNextIssueMTD(true) issued and cancelled premium of the month as well.
 * A case is counted once: the rows of its own branch (and of the prefer-Silom and private
 * banking branches, which have no branch rows); the preferred-branch and at-work rows count
 * the same cases again.
 */
public class RteDailyCIMBTLTempList {

	private boolean nextIssueMTD;

	public void setNextIssueMTD(boolean nextIssueMTD) {
		this.nextIssueMTD = nextIssueMTD;
	}

	/**
	 * Counts the cases of the zone, region, branch and plan ("ALL" for all) from startDate to
	 * endDate (yyyymmdd) for the report group ("A" every group) and writes the workbook to file.
	 * The two codes after the report type (callers pass 9009999) and kind (HQ) leave the count as
	 * it is.
	 */
	public void genReport(String file, String region, String zone, String branch, String plan, String startDate,
			String endDate, String reportType, String codeFrom, String codeTo, String kind, String group)
			throws Exception {
		CaseCounter count = new CaseCounter();
		count.countCase(zone, region, branch, plan, startDate, endDate, reportType, group);
		BigDecimal[] sum = sum(count.getTempFile());

		HSSFWorkbook book = new HSSFWorkbook();
		HSSFSheet sheet = book.createSheet("Summary");
		row(sheet, 0, "CIMB daily " + startDate + "-" + endDate, null);
		put(book, sheet, 1, RptDailyByBranchZoneTempList.YTD_NET_ISSUE, sum[0]);
		put(book, sheet, 2, RptDailyByBranchZoneTempList.YTD_CANCEL_BEFORE, sum[1]);
		put(book, sheet, 3, RptDailyByBranchZoneTempList.YTD_PENDING, sum[2]);
		if (nextIssueMTD) {
			put(book, sheet, 4, RptDailyByBranchZoneTempList.MTD_NET_ISSUE, sum[3]);
			put(book, sheet, 5, RptDailyByBranchZoneTempList.MTD_CANCEL_BEFORE, sum[4]);
		}
		FileOutputStream out = new FileOutputStream(file);
		try {
			book.write(out);
		} finally {
			out.close();
		}
	}

	/** issuePremYTD, cancelPremYTD, pendingPrem, issuePremMTD, cancelPremMTD of the counted rows. */
	static BigDecimal[] sum(TempList rows) {
		String[] fields = { "issuePremYTD", "cancelPremYTD", "pendingPrem", "issuePremMTD", "cancelPremMTD" };
		BigDecimal[] s = { BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO };
		if (rows == null)
			return s;
		for (boolean b = rows.first(); b; b = rows.next()) {
			String g = rows.get("extra").trim();
			if (!g.equals(CIMB.BRANCH) && !g.equals(CIMB.PREFER_SILOM) && !g.equals(CIMB.PRIVATE_BANKING))
				continue;
			for (int i = 0; i < fields.length; i++) {
				String v = rows.get(fields[i]).trim();
				if (v.length() != 0)
					s[i] = s[i].add(new BigDecimal(v));
			}
		}
		return s;
	}

	private static void put(HSSFWorkbook book, HSSFSheet sheet, int r, String name, BigDecimal value) {
		row(sheet, r, name, value);
		HSSFName n = book.createName();
		n.setNameName(name);
		// the reference without its sheet: the dashboard puts its own sheet name before it
		n.setRefersToFormula("$B$" + (r + 1));
	}

	private static void row(HSSFSheet sheet, int r, String label, BigDecimal value) {
		HSSFRow row = sheet.createRow(r);
		row.createCell(0).setCellValue(label);
		if (value != null)
			row.createCell(1).setCellValue(value.doubleValue());
	}
}
