package routine.bancassurance.bay;

import java.util.ArrayList;

import manit.M;

import rte.bl.adc.bay.daily.DetailTemplate;
import utility.support.DateInfo;

/**
 * Adds a sheet of pending BAY cases to a daily report workbook: the cases of one channel and one
 * product from ReportBAYPending.getDatList(), one row a case, with a subtotal for each region
 * and a grand total (count and premium).
 * Channels: 0 province branches, 1 SME, 2 DSA, 3 metro branches, 4 KSE. Products: 0 ordinary
 * (OL), 1 credit life (CL). The sheet is named Pending_OL or Pending_CL and comes after the
 * sheets already in the book; with no case it holds the headings and a zero total.
 */
public class TestPending {
	public static final int PROVINCE = 0;
	public static final int SME = 1;
	public static final int DSA = 2;
	public static final int METRO = 3;
	public static final int KSE = 4;

	static final String[] CHANNEL_NAME = { "Province", "SME", "DSA", "Metro", "KSE" };
	static final String[] HEAD = { "No.", "Region", "Branch", "Temp Policy No", "Insured",
			"Plan", "Submit Date", "Days", "Premium" };
	static final int[] WIDTH = { 6, 8, 8, 14, 36, 6, 12, 6, 14 };

	/** Cases grouped by region, with region subtotals. */
	public TestPending(DetailTemplate book, Object[] arr, int channel, int product) throws Exception {
		this(book, arr, channel, product, true);
	}

	/** byRegion false lists the cases without region subtotals. */
	public TestPending(DetailTemplate book, Object[] arr, int channel, int product, boolean byRegion)
			throws Exception {
		String planType = product == 0 ? "O" : "M";
		ArrayList<String[]> rows = new ArrayList<String[]>();
		for (int i = 0; i < arr.length; i++) {
			String[] d = ReportBAYPending.split((String) arr[i]);
			if (d[ReportBAYPending.PLAN_TYPE].compareTo(planType) == 0 && inChannel(d, channel))
				rows.add(d);
		}
		String title = "Pending " + CHANNEL_NAME[channel] + " " + (product == 0 ? "Ordinary" : "Credit Life");
		draw(book, "Pending_" + (product == 0 ? "OL" : "CL"), title, rows, byRegion);
	}

	static boolean inChannel(String[] d, int channel) {
		String ch = d[ReportBAYPending.CHANNEL];
		boolean branch = ch.compareTo("BRA") == 0 || ch.compareTo("KSE") == 0;
		switch (channel) {
		case PROVINCE:
			return branch && d[ReportBAYPending.ZONE].compareTo("P") == 0;
		case METRO:
			return branch && d[ReportBAYPending.ZONE].compareTo("P") != 0;
		case SME:
			return ch.compareTo("SME") == 0;
		case DSA:
			return ch.compareTo("DSA") == 0;
		case KSE:
			return ch.compareTo("KSE") == 0;
		default:
			return false;
		}
	}

	/**
	 * Draws a new sheet: a title line, the headings, the cases in the given order (a subtotal
	 * line whenever the region changes, when byRegion) and the grand total.
	 */
	static void draw(DetailTemplate book, String sheetName, String title, ArrayList<String[]> rows,
			boolean byRegion) throws Exception {
		book.newSheet(sheetName);
		book.setColumnWidth(WIDTH);
		book.drawText(0, 0, 1, DetailTemplate.S_LEFT_NB, title);
		int row = 2;
		for (int c = 0; c < HEAD.length; c++)
			book.drawText(c, row, 1, DetailTemplate.S_TABH, HEAD[c]);
		row++;
		int count = 0, regionCount = 0;
		String premium = "0", regionPremium = "0";
		String region = rows.isEmpty() ? "" : regionOf(rows.get(0));
		for (int i = 0; i < rows.size(); i++) {
			String[] d = rows.get(i);
			if (byRegion && regionOf(d).compareTo(region) != 0) {
				total(book, row++, "Total " + region, regionCount, regionPremium, false);
				region = regionOf(d);
				regionCount = 0;
				regionPremium = "0";
			}
			int c = 0;
			book.drawText(c++, row, 0, DetailTemplate.S_RIGHT, M.itoc(++count));
			book.drawText(c++, row, 1, DetailTemplate.S_CENT, d[ReportBAYPending.REGION].trim());
			book.drawText(c++, row, 1, DetailTemplate.S_CENT, d[ReportBAYPending.BRANCH].trim());
			book.drawText(c++, row, 1, DetailTemplate.S_CENT, d[ReportBAYPending.TEMP_POLICY_NO].trim());
			book.drawText(c++, row, 1, DetailTemplate.S_LEFT, d[ReportBAYPending.INSURED]);
			book.drawText(c++, row, 1, DetailTemplate.S_CENT, d[ReportBAYPending.PLAN_CODE].trim());
			book.drawText(c++, row, 1, DetailTemplate.S_CENT,
					DateInfo.formatDate(1, d[ReportBAYPending.SUBMIT_DATE]));
			book.drawText(c++, row, 0, DetailTemplate.S_RIGHT, d[ReportBAYPending.DAYS]);
			book.drawText(c++, row, 0, DetailTemplate.S_NUMBER, number(d[ReportBAYPending.PREMIUM]));
			row++;
			regionCount++;
			regionPremium = M.addnum(regionPremium, number(d[ReportBAYPending.PREMIUM]));
			premium = M.addnum(premium, number(d[ReportBAYPending.PREMIUM]));
		}
		if (byRegion && !rows.isEmpty())
			total(book, row++, "Total " + region, regionCount, regionPremium, false);
		total(book, row, "Grand Total", count, premium, true);
	}

	private static void total(DetailTemplate book, int row, String text, int count, String premium,
			boolean grand) throws Exception {
		int head = grand ? DetailTemplate.S_HYELLOW : DetailTemplate.S_HBLUE;
		int num = grand ? DetailTemplate.S_NYELLOW : DetailTemplate.S_NBLUE;
		book.drawText(0, row, 1, head, text + " (" + count + (count == 1 ? " case)" : " cases)"));
		for (int c = 1; c < HEAD.length - 1; c++)
			book.drawText(c, row, 1, head, "");
		book.mergeCell(0, row, HEAD.length - 2, row);
		book.drawText(HEAD.length - 1, row, 0, num, premium);
	}

	/** The channel and region of a case ("BRA P101"): the cases of a region are one block. */
	private static String regionOf(String[] d) {
		return d[ReportBAYPending.CHANNEL] + " " + d[ReportBAYPending.REGION].trim();
	}

	private static String number(String s) {
		String t = s.trim();
		return t.length() == 0 ? "0" : t;
	}
}
