/*
 * Builds a two-sheet workbook on top of BankWorkbook. The first sheet is a summary of per-region
 * case counts and premiums from tmpSum, with YTD and Grand Total columns. The second sheet has one
 * detail row per tmpFile record, and every tmpPolicyFile record with the same idNo adds three
 * policy columns to that row. The fields colIdx and rowIdx form a write cursor shared by
 * printHead, printHeadTable and printBody, so those methods must run in that order. Style numbers
 * passed to drawText index the array that defineStyle fills.
 */
import manit.M;

import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;

import utility.adc.BankWorkbook;
import utility.cfile.TempFile;

public class ZCheckPaymentWithoutAppView extends BankWorkbook {
	/**
	 * Write cursor for the detail sheet: rowIdx only grows, while printHeadTable and printBody
	 * reset colIdx to 0.
	 */
	int colIdx = 0;
	int rowIdx = 0;

	/**
	 * Indices into the style array built by defineStyle; MAX_STYLE is its length, one past the
	 * highest index, 11.
	 */
	public static final int S_TABH = 0;
	public static final int S_LEFT = 1;
	public static final int S_CENT = 2;
	public static final int S_RIGHT = 3;
	public static final int S_NUMBER = 4;
	public static final int S_DATE = 5;

	public static final int S_HGOLD = 6;
	public static final int S_HBLUE = 7;

	public static final int SM_LIGHT = 8;
	public static final int SM_DARK = 9;
	public static final int SM_INT = 10;
	public static final int SM_NUMBER = 11;
	public static final int MAX_STYLE = 11 + 1;

	/**
	 * Sixteen headings, and printHead merges the title across this many columns; columnWidth holds
	 * eighteen widths, two more than the headings.
	 */
	String[] headTable = { "PAY_DATE", "PAY_ACCT", "AMOUNT", "REGION",
			"FROM_BR", "BRANCH_NAME", "TELLER_ID", "TR_DATE", "TR_TIME",
			"TR_CODE", "CUST_NAME", "TEMP POLICYNo.", "   IDNo.   ",
			"Temp_PolicyNo", "POLICYNO.", "TOTALPREMIUM" };
	int columnWidth[] = { 10, 12, 16, 8, 9, 32, 11, 10, 10, 9, 40, 15, 15, 15,
			20, 15, 15, 15 };
	String bankCode;
	String beginPayDate;
	String endPayDate;
	TempFile tmpFile;
	TempFile tmpSum;
	TempFile tmpPolicyFile;

	public ZCheckPaymentWithoutAppView(TempFile tmpPolicyFile,
			TempFile fileno, String bankCode, String beginPayDate,
			String endPayDate, TempFile tmpSum) throws Exception {
		System.out.println("in View 1");
		this.tmpPolicyFile = tmpPolicyFile;
		System.out.println("in View 2");
		this.bankCode = bankCode;
		System.out.println("in View 3");
		this.beginPayDate = beginPayDate;
		System.out.println("in View 4");
		this.endPayDate = endPayDate;
		System.out.println("in View 5");
		this.tmpFile = fileno;
		System.out.println("in View 6");
		this.tmpSum = tmpSum;
		System.out.println("in View 7");
	}

	/**
	 * The summary sheet is created and filled before the detail sheet, and each filler sets its
	 * own column widths.
	 */
	public void printReport() throws Exception {
		newSheet("Summary");
		summarySheet();
		newSheet("Payment without app Data");
		printProcess();
	}

	private void summarySheet() throws Exception {
		// The tmpSum record count is halved to get the number of regions on the first line, e.g.
		// 10 records give maxRegion 5; widths cover maxRegion + 2 columns of 15, where columns 0
		// and 1 hold the labels and YTD.
		int maxRegion = tmpSum.fileSize() / 2;
		int row = 1;
		int col = 0;
		int count = 0;

		String totalCase = "0";
		String totalPremium = "0.00";

		int[] columnWidth = new int[maxRegion + 2];
		for (int i = 0; i < columnWidth.length; i++) {
			columnWidth[i] = 15;
		}
		setColumnWidth(columnWidth);

		// On the first record of a block the row labels go in column 0, and in the first block
		// column 1 is also skipped to leave room for YTD. After maxRegion records on row 1, the
		// cursor moves to row 6, column 0, and later blocks never wrap again. Example with
		// maxRegion 3: records 1 to 3 land in columns 2 to 4 of row 1, and record 4 starts row 6
		// with labels in column 0 and its values in column 1.
		boolean next = tmpSum.first();
		while (next) {
			if (count == 0) {
				drawText(col, row + 1, S_LEFT, SM_DARK, "No. Of Case");
				drawText(col, row + 2, S_LEFT, SM_DARK, "Premium");
				col++;
				
				if (row == 1) {
					col++;
				}
			}
			// Running totals over every region: the case count as a whole number, the premium kept
			// to two decimals.
			totalCase = M.addnum(totalCase, tmpSum.get("count"));
			totalPremium = M.addnum(totalPremium, tmpSum.get("amount"), 2);
			count++;
			drawText(col, row, S_LEFT, SM_LIGHT, tmpSum
					.get("regionCode"));
			drawText(col, row + 1, 0, SM_INT, tmpSum
					.get("count"));
			drawText(col, row + 2, 0, SM_NUMBER, tmpSum
					.get("amount"));
			col++;

			if (row == 1 && count == maxRegion) {
				row = row + 5;
				col = 0;
				count = 0;
			}
			next = tmpSum.next();
		}

		// Grand Total lands in the column after the last region written, in whichever block the
		// loop ended.
		drawText(col, row, S_LEFT, SM_LIGHT, "Grand Total");
		drawText(col, row + 1, 0, SM_INT, totalCase);
		drawText(col, row + 2, 0, SM_NUMBER, totalPremium);

		// YTD fills the column 1 gap of the first block with the same totals as Grand Total.
		row = 1;
		drawText(1, row, S_LEFT, SM_LIGHT, "YTD");
		drawText(1, row + 1, 0, SM_INT, totalCase);
		drawText(1, row + 2, 0, SM_NUMBER, totalPremium);

	}

	/**
	 * The title goes on row 0, headings on row 2, and data rows start at row 3, one per tmpFile
	 * record.
	 */
	public void printProcess() throws Exception {
		printHead();
		rowIdx += 2;
		printHeadTable();
		rowIdx++;

		boolean next = tmpFile.first();
		while (next) {
			printBody();
			rowIdx++;
			next = tmpFile.next();
		}

	}

	private void printHead() throws Exception {
		mergeCell(colIdx, rowIdx, colIdx + headTable.length - 1, rowIdx);
		drawText(colIdx, rowIdx, S_LEFT, S_HGOLD, "Payment without application "
				+ "report as of " + formatDate(beginPayDate) + " - "
				+ formatDate(endPayDate));
	}

	private void printHeadTable() throws Exception {
		setColumnWidth(columnWidth);
		colIdx = 0;
		int i = 0;
		while (i < headTable.length) {
			drawText(colIdx, rowIdx, S_LEFT, S_HBLUE, headTable[i]);
			i++;
			colIdx++;
		}
	}

	/**
	 * Widest detail row seen, counted in columns; only printBody updates it.
	 */
	int maxCol = 0;

	private void printBody() throws Exception {
		colIdx = 0;

		// Thirteen fixed columns follow, and payDate fills both the PAY_DATE and TR_DATE columns.
		drawText(colIdx++, rowIdx, S_LEFT, S_DATE, formatDate(tmpFile
				.get("payDate")));
		drawText(colIdx++, rowIdx, S_LEFT, S_CENT, tmpFile
				.get("company_accountNo"));
		drawText(colIdx++, rowIdx, 0, S_NUMBER, tmpFile.get("amount"));
		drawText(colIdx++, rowIdx, S_LEFT, S_CENT, tmpFile
				.get("regionCode"));
		drawText(colIdx++, rowIdx, S_LEFT, S_CENT, tmpFile
				.get("branchCode"));
		drawText(colIdx++, rowIdx, S_LEFT, S_LEFT, tmpFile
				.get("bankBranchName"));
		drawText(colIdx++, rowIdx, S_LEFT, S_CENT, tmpFile.get("teller_No"));
		drawText(colIdx++, rowIdx, S_LEFT, S_DATE, formatDate(tmpFile
				.get("payDate")));
		drawText(colIdx++, rowIdx, S_LEFT, S_DATE, formatTime(tmpFile
				.get("payTime")));
		drawText(colIdx++, rowIdx, S_LEFT, S_CENT, tmpFile.get("txCode"));
		drawText(colIdx++, rowIdx, S_LEFT, S_LEFT, tmpFile.get("cust_pName")
				+ " " + tmpFile.get("cust_fName") + " "
				+ tmpFile.get("cust_lName"));
		drawText(colIdx++, rowIdx, S_LEFT, S_CENT, tmpFile
				.get("tempPolicyNo"));
		drawText(colIdx++, rowIdx, S_LEFT, S_CENT, tmpFile.get("idNo"));

		// Scans all of tmpPolicyFile for every detail row, and each idNo match appends three
		// columns, so two matching policies make a 19-column row. With no match, three empty cells
		// keep the row at 16 columns.
		int isPolicy = 0;
		boolean next = tmpPolicyFile.first();
		while (next) {
			if (tmpPolicyFile.get("idNo").equals(tmpFile.get("idNo"))) {
				drawText(colIdx++, rowIdx, S_LEFT, S_CENT, tmpPolicyFile
						.get("tempPolicyNo"));
				drawText(colIdx++, rowIdx, S_LEFT, S_CENT, tmpPolicyFile
						.get("policyNo"));
				drawText(colIdx++, rowIdx, S_LEFT, S_CENT, tmpPolicyFile
						.get("totalPremium"));

				isPolicy++;
			}
			next = tmpPolicyFile.next();
		}

		if (isPolicy == 0) {
			drawText(colIdx++, rowIdx, S_LEFT, S_CENT, "");
			drawText(colIdx++, rowIdx, S_LEFT, S_CENT, "");
			drawText(colIdx++, rowIdx, S_LEFT, S_CENT, "");
		}

		if (maxCol < colIdx) {
			maxCol = colIdx;
		}

	}

	public void defineStyle() throws Exception {
		// font[1] is the only font built with false, and most body styles use it.
		fontName = "DilleniaUPC";

		font = new Font[4];
		font[0] = getFont((short) 16, true, (short) 8);
		font[1] = getFont((short) 16, false, (short) 8);
		font[2] = getFont((short) 16, true, (short) 9);
		font[3] = getFont((short) 18, true, (short) 9);

		// S_TABH uses the getTextStyle overload without the leading boolean; S_NUMBER and
		// SM_NUMBER share fmRadix, while SM_INT uses fmNumber.
		style = new CellStyle[MAX_STYLE];
		style[S_TABH] = getTextStyle(font[0], CellStyle.ALIGN_CENTER, (short) 47,
				fmNone);
		style[S_LEFT] = getTextStyle(true, font[1], CellStyle.ALIGN_LEFT, (short) 9,
				fmNone);
		style[S_CENT] = getTextStyle(true, font[1], CellStyle.ALIGN_CENTER, (short) 9,
				fmNone);
		style[S_RIGHT] = getTextStyle(true, font[1], CellStyle.ALIGN_RIGHT, (short) 9,
				fmNone);
		style[S_NUMBER] = getTextStyle(true, font[1], CellStyle.ALIGN_RIGHT, (short) 9,
				fmRadix);
		style[S_DATE] = getTextStyle(true, font[1], CellStyle.ALIGN_CENTER, (short) 9,
				fmDate);
		style[S_HGOLD] = getTextStyle(true, font[0], CellStyle.ALIGN_LEFT, (short) 51,
				fmNone);
		style[S_HBLUE] = getTextStyle(true, font[2], CellStyle.ALIGN_CENTER,
				(short) 18, fmNone);
		style[SM_DARK] = getTextStyle(true, font[3], CellStyle.ALIGN_CENTER, (short) 12,
				fmNone);
		style[SM_LIGHT] = getTextStyle(true, font[1], CellStyle.ALIGN_CENTER,
				(short) 31, fmNone);
		style[SM_INT] = getTextStyle(true, font[1], CellStyle.ALIGN_RIGHT, (short) 9,
				fmNumber);
		style[SM_NUMBER] = getTextStyle(true, font[1], CellStyle.ALIGN_RIGHT, (short) 9,
				fmRadix);
	}

	/**
	 * Expects eight characters as yyyymmdd: day and month lose leading zeros through parseInt, and
	 * M.subnum takes 543 off the year, e.g. "25551005" gives "5/10/" followed by M.subnum("2555",
	 * "543"). Shorter input throws from substring.
	 */
	private String formatDate(String date) {
		return Integer.parseInt(date.substring(6))
				+ "/"
				+ Integer.parseInt(date.substring(4, 6))
				+ "/"
				+ M.subnum(date.substring(0, 4), "543");
	}

	/**
	 * Splits hhmmss into hh:mm:ss; anything past the fourth character becomes the seconds part.
	 */
	String formatTime(String time) throws Exception {
		return time.substring(0, 2) + ":" + time.substring(2, 4) + ":"
				+ time.substring(4);
	}
}
