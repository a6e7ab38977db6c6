package routine.bancassurance.ps1;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import manit.M;

import org.apache.poi.hssf.usermodel.HSSFName;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

import utility.support.DateInfo;

/**
 * The case-listing workbook of a partner bank for one date: sheet "Summary (By Hub)" with one
 * line a hub and a total line, and sheet "Case Listing" with the cases. The total line's
 * premiums carry the workbook names below (their formulas name the cell only, e.g. "$B$5", so
 * a reader can put them on its own copy of the sheet).
 * For a date D: pending is the premium of cases submitted in the period, not issued and not
 * cancelled by D; net issue is the premium issued in the period less the premium of issued
 * cases cancelled in the period; net qualified is net issue counting only cases whose first
 * premium was paid by D. MTD is the month of D up to D, YTD the year of D up to D.
 */
public class CaseListing_Excel {
	public static final String MTD_PENDING = "MTD_PENDING";
	public static final String MTD_NET_ISSUE = "MTD_NET_ISSUE";
	public static final String MTD_NET_QUALIFIED = "MTD_NET_QUALIFIED";
	public static final String YTD_PENDING = "YTD_PENDING";
	public static final String YTD_NET_ISSUE = "YTD_NET_ISSUE";
	public static final String YTD_NET_QUALIFIED = "YTD_NET_QUALIFIED";

	/** Positions in a case. */
	public static final int HUB = 0, TEMP_POLICY_NO = 1, PLAN_CODE = 2, PREMIUM = 3, SUBMIT_DATE = 4,
			ISSUE_DATE = 5, CANCEL_DATE = 6, PAY_DATE = 7;

	static final String SUMMARY = "Summary (By Hub)";
	static final String[] SUM_HEAD = { "Hub", "MTD Pending", "MTD Net Issue", "MTD Net Qualified",
			"YTD Pending", "YTD Net Issue", "YTD Net Qualified" };
	static final String[] NAMES = { MTD_PENDING, MTD_NET_ISSUE, MTD_NET_QUALIFIED, YTD_PENDING,
			YTD_NET_ISSUE, YTD_NET_QUALIFIED };
	static final String[] CASE_HEAD = { "Hub", "Temp Policy No", "Plan", "Premium", "Submit Date",
			"Issue Date", "Cancel Date", "Pay Date" };

	private CaseListing_Excel() {
	}

	/**
	 * The six amounts of one case at date, in the order of NAMES: MTD pending, net issue, net
	 * qualified, then the same for YTD.
	 */
	public static String[] amounts(String[] c, String date) {
		String[] from = { date.substring(0, 6) + "01", date.substring(0, 4) + "0101" };
		String[] r = new String[6];
		String premium = c[PREMIUM].trim().length() == 0 ? "0" : c[PREMIUM].trim();
		boolean issued = by(c[ISSUE_DATE], date);
		boolean pending = !issued && !by(c[CANCEL_DATE], date);
		boolean paid = by(c[PAY_DATE], date);
		for (int p = 0; p < 2; p++) {
			String net = "0";
			if (in(c[ISSUE_DATE], from[p], date))
				net = M.addnum(net, premium);
			if (issued && in(c[CANCEL_DATE], from[p], date))
				net = M.subnum(net, premium);
			r[p * 3] = pending && in(c[SUBMIT_DATE], from[p], date) ? premium : "0";
			r[p * 3 + 1] = net;
			r[p * 3 + 2] = paid ? net : "0";
		}
		return r;
	}

	private static boolean isDate(String d) {
		return d != null && d.trim().length() > 0 && !M.itis(d, '0');
	}

	private static boolean by(String d, String date) {
		return isDate(d) && d.compareTo(date) <= 0;
	}

	private static boolean in(String d, String from, String date) {
		return isDate(d) && d.compareTo(from) >= 0 && d.compareTo(date) <= 0;
	}

	/** Writes the workbook of the cases at date to fileName. */
	public static void write(String fileName, String title, String date, ArrayList<String[]> cases)
			throws Exception {
		Map<String, String[]> hubs = new LinkedHashMap<String, String[]>();
		String[] total = { "0", "0", "0", "0", "0", "0" };
		for (int i = 0; i < cases.size(); i++) {
			String[] c = cases.get(i);
			String[] a = amounts(c, date);
			String[] h = hubs.get(c[HUB]);
			if (h == null)
				hubs.put(c[HUB], h = new String[] { "0", "0", "0", "0", "0", "0" });
			for (int k = 0; k < 6; k++) {
				h[k] = M.addnum(h[k], a[k]);
				total[k] = M.addnum(total[k], a[k]);
			}
		}

		HSSFWorkbook book = new HSSFWorkbook();
		HSSFSheet sum = book.createSheet(SUMMARY);
		sum.createRow(0).createCell(0).setCellValue(title + " as of " + DateInfo.formatDate(1, date));
		HSSFRow head = sum.createRow(2);
		for (int k = 0; k < SUM_HEAD.length; k++)
			head.createCell(k).setCellValue(SUM_HEAD[k]);
		int r = 3;
		for (Map.Entry<String, String[]> e : hubs.entrySet())
			line(sum.createRow(r++), e.getKey(), e.getValue());
		line(sum.createRow(r), "Total", total);
		for (int k = 0; k < NAMES.length; k++) {
			HSSFName n = book.createName();
			n.setNameName(NAMES[k]);
			n.setRefersToFormula("$" + (char) ('B' + k) + "$" + (r + 1));
		}

		HSSFSheet list = book.createSheet("Case Listing");
		head = list.createRow(0);
		for (int k = 0; k < CASE_HEAD.length; k++)
			head.createCell(k).setCellValue(CASE_HEAD[k]);
		for (int i = 0; i < cases.size(); i++) {
			HSSFRow row = list.createRow(i + 1);
			String[] c = cases.get(i);
			for (int k = 0; k < CASE_HEAD.length; k++) {
				if (k == PREMIUM)
					row.createCell(k).setCellValue(Double.parseDouble(c[k].trim().length() == 0 ? "0" : c[k].trim()));
				else if (k >= SUBMIT_DATE)
					row.createCell(k).setCellValue(isDate(c[k]) ? DateInfo.formatDate(1, c[k]) : "");
				else
					row.createCell(k).setCellValue(c[k].trim());
			}
		}
		FileOutputStream out = new FileOutputStream(fileName);
		try {
			book.write(out);
		} finally {
			out.close();
		}
	}

	private static void line(HSSFRow row, String hub, String[] v) {
		row.createCell(0).setCellValue(hub);
		for (int k = 0; k < v.length; k++)
			row.createCell(k + 1).setCellValue(Double.parseDouble(v[k]));
	}
}
