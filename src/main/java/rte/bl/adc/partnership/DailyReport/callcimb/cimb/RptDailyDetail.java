/*
 * Builds a daily sales-performance workbook through TemplateRptDaily and saves it as one .xls
 * file. All the work runs inside the constructor. It first draws a by-position summary sheet from
 * a Vector of PositionData. It then adds six sheets (submit, issue, pending, cancel, withdraw,
 * memo), each with a header row taken from its Mrecord's layout and one row per record. The
 * twenty-four month fields are shared state: writeByPositionDetail adds into them as it writes
 * rows, and drawByPositionGrandTotal reads them back for the closing total row.
 */
package rte.bl.adc.partnership.DailyReport.callcimb.cimb;

import java.util.Vector;

import manit.M;
import manit.Mrecord;

import utility.cimb.PositionData;
import utility.support.DateInfo;
import utility.support.StatusInfo;
import utility.underwrite.Book;

/**
 * Everything is done in the constructor; convertBDToAD is the only other public member.
 */
public class RptDailyDetail {

	/**
	 * Report date string: its first four characters are drawn as the year in the by-position
	 * header, and the whole string goes into the saved file name, so it must hold at least four
	 * characters.
	 */
	private String date;

	/**
	 * Output directory prefix; save joins it to the file name with no separator, so it must
	 * already end with one.
	 */
	private String path;

	/** book contain excel function */
	private TemplateRptDaily book;

	/** fields for update case in each month by position sheet (case) */
	int janCase, febCase, marCase, aprCase, mayCase, junCase;

	/**
	 * Each month's case total sits in its own field; updateByPositionGrandTotal and getTotalCase
	 * map month numbers 1 to 12 onto them, and any other number touches none.
	 */
	int julCase, augCase, sepCase, octCase, novCase, decCase;

	/** fields for update case in each month by position sheet (FYP) */
	int janPrem, febPrem, marPrem, aprPrem, mayPrem, junPrem;

	/**
	 * Premium counterparts of the case fields, read back through getTotalPremium; both sets are
	 * plain int sums.
	 */
	int julPrem, augPrem, sepPrem, octPrem, novPrem, decPrem;

	/**
	 * Constructor.
	 * 
	 * @param positions
	 *            the position data
	 * @param tempSubmit
	 *            the temp submit
	 * @param tempIssueSheet
	 *            the temp issue sheet
	 * @param tempWithdraw
	 *            the temp withdraw
	 * @param tempCancel
	 *            the temp cancel
	 * @param tempPending
	 *            the issue pending
	 * @param tempMemo
	 *            the temp memo
	 * @param date
	 *            the date
	 * @param path
	 *            the path to save file
	 * @throws Exception
	 *             the exception
	 */
	public RptDailyDetail(Vector positions, Mrecord tempSubmit,
			Mrecord tempIssueSheet, Mrecord tempWithdraw, Mrecord tempCancel,
			Mrecord tempPending, Mrecord tempMemo, String date, String path)
			throws Exception {
		System.out
				.println(" ============= RptDailyDetail constructor ============= ");
		// tempSubmit is dereferenced here, before the try block, so a null record fails without
		// the stack trace print below.
		System.out.println("tempSubmit size:" + tempSubmit.fileSize());
		try {
			this.date = date;
			this.path = path;

			// A new book per instance; every later draw, merge and freeze call goes to it, and
			// those calls name no sheet, so each section's drawing must follow its own newSheet
			// call.
			book = new TemplateRptDaily();

			/** set zero for update members */
			decCase = 0;
			// The twelve case resets and the premium resets below give writeByPositionDetail
			// zeroed totals to add into, so they must come before it.
			novCase = 0;
			octCase = 0;
			sepCase = 0;
			augCase = 0;
			julCase = 0;
			junCase = 0;
			mayCase = 0;
			aprCase = 0;
			marCase = 0;
			febCase = 0;
			janCase = 0;

			decPrem = 0;
			novPrem = 0;
			octPrem = 0;
			sepPrem = 0;
			augPrem = 0;
			julPrem = 0;
			junPrem = 0;
			mayPrem = 0;
			aprPrem = 0;
			marPrem = 0;
			febPrem = 0;
			janPrem = 0;

			/** create Sheet by position case,FYP of position */
			createSheetByPosition();
			// Must run after createSheetByPosition: detail rows start at row 5, below the header
			// rows drawn at rows 2 to 4.
			writeByPositionDetail(positions);
			book.freezePane(1, 5);

			/** create sheet submit */
			createNewSheet("submit", tempSubmit);
			// Each section creates its sheet and header row from the record's layout, fills rows
			// from row 1, then freezes. The writers use fixed column numbers, so the layout's
			// field order must match them for headers to line up.
			writeSubmitDetail(tempSubmit);
			book.freezePane(5, 1);

			/** create sheet issue */
			createNewSheet("issue", tempIssueSheet);
			writeIssueDetail(tempIssueSheet);
			book.freezePane(5, 1);

			/** create sheet pending */
			createNewSheet("pending", tempPending);
			writePendingDetail(tempPending);
			book.freezePane(5, 1);

			/** create sheet cancel */
			createNewSheet("cancel", tempCancel);
			// Cancel and withdraw share one writer; the flag only changes which date fills column
			// 19.
			writeWithCancelDetail(tempCancel, false);
			book.freezePane(5, 1);

			/** create sheet withdraw */
			createNewSheet("withdraw", tempWithdraw);
			writeWithCancelDetail(tempWithdraw, true);
			book.freezePane(5, 1);

			/** create sheet memo */
			createNewSheet("memo", tempMemo);
			writeMemoDetail(tempMemo);
			book.freezePane(5, 1);

			/** save complete result */
			save();

		} catch (Exception e) {
			// Any failure is printed and rethrown; save is the last step, so no file is written
			// when an earlier sheet fails.
			e.printStackTrace();
			throw e;
		}
	} // end of RptDailyDetail

	/**
	 * Create new sheet for case, FYP by position for all months.
	 * 
	 * @throws Exception
	 *             the exception
	 */
	private void createSheetByPosition() throws Exception {
		System.out
				.println(" ============= create sheet By Position ============= ");

		// The summary sheet is named "by position"; drawByPositionHeader then lays out columns 0
		// to 26 on it.
		book.newSheet("by position");
		drawByPositionHeader();
	} // end of createSheetByPosition

	/**
	 * Set column width and draw header rows.
	 * 
	 * @throws Exception
	 *             the exception
	 */
	private void drawByPositionHeader() throws Exception {

		// ============= set column width =======================
		int[] columnWidth = new int[] { 50, 10, 10, 10, 10, 10, 10, 10, 10, 10,
				10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 15,
				20 };
		// Twenty-seven widths: column 0 at 50 for the position, columns 1 to 24 at 10 for the
		// month Cases/FYP pairs, then 15 and 20 for the two total columns.
		book.setColumnWidth(columnWidth);

		String[] headerByPositionMonth = { "Jan", "Feb", "Mar", "Apr", "May",
				"Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec" };
		
		book.drawText(0, 2, 1, 15, "Submission");
		// Row 2 holds the label, plus the year from the first four characters of date merged
		// across columns 1 to 24 so it spans all twelve month pairs.
		book.drawText(1, 2, 1, 14, date.substring(0, 4));
		book.mergeCell(1, 2, 24, 2);
		book.drawText(0, 3, 1, 6, "Position");
		// The position label is merged down rows 3 and 4 so it sits beside both header rows.
		book.mergeCell(0, 3, 0, 4);
		
		int count = 1;
		// Runs thirteen times: twelve passes each draw a month name over a merged pair with Cases
		// and FYP below it, and the last pass draws the two total labels. count starts at 1 and
		// moves two columns per pass, so Jan uses columns 1 and 2, Dec uses 23 and 24, and the
		// totals land in 25 and 26.
		for (int i = 0; i < headerByPositionMonth.length + 1; i++) {
			if (i < headerByPositionMonth.length) {
				book.drawText(count, 3, 1, 6,
						headerByPositionMonth[i]);
				book.mergeCell(count, 3, count + 1, 3);
				book.drawText(count, 4, 1, 6, "Cases");
				count = count + 1;
				book.drawText(count, 4, 1, 6, "FYP");
				count = count + 1;
			} else {
				book.drawText(count, 4, 1, 6,
						"Total Cases");
				count = count + 1;
				book.drawText(count, 4, 1, 6, "Total FYP");
				count = count + 1;
			}
		}
		
	} // end of drawByPositionHeader

	/**
	 * Write detail by position sheet(case).
	 * 
	 * @param positionData
	 *            the position have case
	 * @throws Exception
	 *             the exception
	 */
	private void writeByPositionDetail(Vector positionData) throws Exception {
		// Row 5 is the first row under the header; detailColumn goes back to 0 after each written
		// row.
		int detailRow = 5;
		int detailColumn = 0;
		System.out.println("have position:" + positionData.size());
		for (int i = 0; i < positionData.size(); i++) {
			PositionData data = (PositionData) positionData.elementAt(i);
			/** ignore row if all value in data is zero */
			boolean allValueIsZero = checkZeroAllValue(data);
			if (allValueIsZero == false) {
				/** write position in column 0 */
				book.drawText(detailColumn, detailRow, 1,
						1, data.getPosition());
				detailColumn++;

				/** write case,premium by month */
				for (int j = 1; j <= 12; j++) {
					/** [0]=case,[1]=premium */
					int[] casePrem = data.getMonthCasePrem(j);
					// For month j the case lands in column 2j-1 and the premium in column 2j, e.g.
					// March (j=3) in columns 5 and 6, matching the header pairs.
					book.drawText(detailColumn, detailRow, 0,
							4, casePrem[0] + "");
					detailColumn++;
					book.drawText(detailColumn, detailRow, 0,
							4, casePrem[1] + "");
					detailColumn++;
					// Each month's values feed the grand-total fields as the row is written, so
					// the total row reflects only rows that passed the zero check.
					updateByPositionGrandTotal(j, casePrem[0], casePrem[1]);
				}
				/** write sum case,premium */
				book.drawText(detailColumn, detailRow, 0,
						4, data.getSumCase() + "");
				detailColumn++;
				book.drawText(detailColumn, detailRow, 0,
						4, data.getSumPrem() + "");

				// After the loop detailRow is the row just under the last written position, or 5
				// when none were written, and the grand total goes there.
				detailRow = detailRow + 1;
				detailColumn = 0;
			} // end of check zero
		} // end of for position

		/** write grand total */
		drawByPositionGrandTotal(detailRow);

	} // end of writeByPositionDetail

	/**
	 * Check zero all value.
	 * 
	 * @param positionData
	 *            the position data
	 * @return true, if check zero all value
	 */
	private boolean checkZeroAllValue(PositionData positionData) {
		// A missing entry counts as all zero, so it is skipped rather than dereferenced.
		if (positionData == null)
			return true;

		// Only the case sum is tested: a position with a case sum of zero or less is dropped even
		// if its premium sum is not zero.
		if (positionData.getSumCase() <= 0)
			return true;

		return false;
	} // end of checkZeroAllValue

	/**
	 * Update temp case,premium by position(from position.data).
	 * 
	 * @param month
	 *            the month
	 * @param cases
	 *            the cases
	 * @param prem
	 *            the prem
	 */
	private void updateByPositionGrandTotal(int month, int cases, int prem) {
		// Months outside 1 to 12 match no case and leave every total unchanged.
		switch (month) {
		case 1:
			janCase = janCase + cases;
			janPrem = janPrem + prem;
			break;
		case 2:
			febCase = febCase + cases;
			febPrem = febPrem + prem;
			break;
		case 3:
			marCase = marCase + cases;
			marPrem = marPrem + prem;
			break;
		case 4:
			aprCase = aprCase + cases;
			aprPrem = aprPrem + prem;
			break;
		case 5:
			mayCase = mayCase + cases;
			mayPrem = mayPrem + prem;
			break;
		case 6:
			junCase = junCase + cases;
			junPrem = junPrem + prem;
			break;
		case 7:
			julCase = julCase + cases;
			julPrem = julPrem + prem;
			break;
		case 8:
			augCase = augCase + cases;
			augPrem = augPrem + prem;
			break;
		case 9:
			sepCase = sepCase + cases;
			sepPrem = sepPrem + prem;
			break;
		case 10:
			octCase = octCase + cases;
			octPrem = octPrem + prem;
			break;
		case 11:
			novCase = novCase + cases;
			novPrem = novPrem + prem;
			break;
		case 12:
			decCase = decCase + cases;
			decPrem = decPrem + prem;
			break;
		}
	} // end of updateByPositionGrandTotal

	/**
	 * Get total case.
	 * 
	 * @param month
	 *            the month
	 * @return the total case
	 */
	private int getTotalCase(int month) {
		// Starts at 0, so a month outside 1 to 12 yields 0.
		int total = 0;

		switch (month) {
		case 1:
			total = janCase;
			break;
		case 2:
			total = febCase;
			break;
		case 3:
			total = marCase;
			break;
		case 4:
			total = aprCase;
			break;
		case 5:
			total = mayCase;
			break;
		case 6:
			total = junCase;
			break;
		case 7:
			total = julCase;
			break;
		case 8:
			total = augCase;
			break;
		case 9:
			total = sepCase;
			break;
		case 10:
			total = octCase;
			break;
		case 11:
			total = novCase;
			break;
		case 12:
			total = decCase;
			break;
		}
		return total;
	} // end of getTotalCase

	/**
	 * Get total premium.
	 * 
	 * @param month
	 *            the month
	 * @return the total premium
	 */
	private int getTotalPremium(int month) {
		// Same month mapping as getTotalCase, over the premium fields; unmatched months return 0.
		int total = 0;
		switch (month) {
		case 1:
			total = janPrem;
			break;
		case 2:
			total = febPrem;
			break;
		case 3:
			total = marPrem;
			break;
		case 4:
			total = aprPrem;
			break;
		case 5:
			total = mayPrem;
			break;
		case 6:
			total = junPrem;
			break;
		case 7:
			total = julPrem;
			break;
		case 8:
			total = augPrem;
			break;
		case 9:
			total = sepPrem;
			break;
		case 10:
			total = octPrem;
			break;
		case 11:
			total = novPrem;
			break;
		case 12:
			total = decPrem;
			break;
		}
		return total;
	} // end of getTotalPremium

	/**
	 * Draw grand total row.
	 * 
	 * @param detailRow
	 *            the detail row
	 * @throws Exception
	 *             the exception
	 */
	private void drawByPositionGrandTotal(int detailRow) throws Exception {
		int column = 0;

		// The grand total row uses the detail rows' column layout: label in column 0, month pairs
		// in 1 to 24, overall sums in 25 and 26.
		book.drawText(column, detailRow, 1, 15,
				"Grand Total");
		column++;
		for (int i = 1; i <= 12; i++) {
			book.drawText(column, detailRow, 0, 13,
					getTotalCase(i) + "");
			column++;
			book.drawText(column, detailRow, 0, 13,
					getTotalPremium(i) + "");
			column++;
		}
		/** get sum total case,premium */
		int[] sumCasePrem = getTotalSumCasePrem();

		// Column 25 gets the case total over all months and column 26 the premium total, both
		// built from the monthly fields.
		book.drawText(column, detailRow, 0, 13,
				sumCasePrem[0] + "");
		column++;

		book.drawText(column, detailRow, 0, 13,
				sumCasePrem[1] + "");
		column++;

	} // end of drawByPositionGrandTotal

	/**
	 * Get total case,premium.
	 * 
	 * @return the total sum case prem
	 */
	private int[] getTotalSumCasePrem() {
		// Adds the twelve case fields and the twelve premium fields and returns them as {cases,
		// premium}; e.g. 3 cases in Jan, 2 in Feb and 0 in every other month give 5.
		int case10 = janCase + febCase + marCase + aprCase + mayCase + junCase
				+ julCase + augCase + sepCase + octCase + novCase + decCase;
		int prem10 = janPrem + febPrem + marPrem + aprPrem + mayPrem + junPrem
				+ julPrem + augPrem + sepPrem + octPrem + novPrem + decPrem;

		return new int[] { case10, prem10 };
	} // end of getTotalSumCasePrem

	/**
	 * Create new Sheet.
	 * 
	 * @param sheetName
	 *            the sheet name
	 * @param mrecord
	 *            the mrecord
	 * @throws Exception
	 *             the exception
	 */
	private void createNewSheet(String sheetName, Mrecord mrecord)
			throws Exception {
		System.out.println(" ============= create sheet " + sheetName
				+ " ============= ");

		// Every sheet except memo and issue uses the layout's field names as they stand for its
		// header row.
		book.newSheet(sheetName);
		String[] headers = mrecord.layout().fieldName();
		String language = "";
		// For memo, a new array takes the field names with sequence replaced by
		// memoCodeDescription.
		if (sheetName.compareTo("memo") == 0) {
			headers = new String[mrecord.layout().fieldName().length];
			for (int i = 0; i < headers.length; i++) {
				if (mrecord.layout().fieldName()[i].compareTo("sequence") == 0){
					headers[i] = "memoCodeDescription";
				}
				else{
					headers[i] = mrecord.layout().fieldName()[i];
				}
			}
		} else if (sheetName.compareTo("issue") == 0) {
			// For issue, the names are joined with spaces and AFYP is inserted at index 25,
			// shifting each later name one place right. The last field name, pushed past the loop
			// end, is appended afterwards. With n fields this yields n+1 headers, so AFYP lines up
			// with column 25, where writeIssueDetail draws calAFYP. Splitting on spaces assumes no
			// field name contains one.
			for (int i = 0; i < mrecord.layout().fieldName().length; i++) {
				/** add AFYP header */
				if (i == 25) {
					language = language + "AFYP ";
				} else if (i > 25) {
					language = language + mrecord.layout().fieldName()[i - 1]
							+ " ";
				} else {
					language = language + mrecord.layout().fieldName()[i] + " ";
				}
			}
			language = language
					+ mrecord.layout().fieldName()[mrecord.layout().fieldName().length - 1];
			headers = language.split(" ");
		}
		// Widths come from layout lengths before the headers are renamed below, because the layout
		// is looked up by field name. AFYP and memoCodeDescription are not layout names, so they
		// get a fixed 15. Others get their length plus 5, or 25 when the length is over 25: length
		// 8 gives 13, length 40 gives 25.
		int[] columnWidth = new int[headers.length];

		for (int i = 0; i < columnWidth.length; i++) {
			if (headers[i].compareTo("AFYP") == 0)
				columnWidth[i] = 15;
			else if (headers[i].compareTo("memoCodeDescription") == 0)
				columnWidth[i] = 15;
			else if (25 < mrecord.layout().length(headers[i]))
				columnWidth[i] = 25;
			else
				columnWidth[i] = mrecord.layout().length(headers[i]) + 5;
		}
		book.setColumnWidth(columnWidth);

		for (int i = 0; i < headers.length; i++) {
			// The time and payPeriod headers are replaced with fixed text built by M.stou, after
			// widths were taken; all headers go in row 0 so the data writers can start at row 1.
			if (headers[i].compareTo("time") == 0 ){
				headers[i] = M.stou("\u00a8\u00e8\u00d2\u00c2\u00a4\u00c3\u00d1\u00e9\u00a7\u00b7\u00d5\u00e8");}
			if (headers[i].compareTo("payPeriod") == 0 ){
				headers[i] = M.stou("\u00bb\u00d5\u00b7\u00d5\u00e8/\u00a7\u00c7\u00b4\u00b7\u00d5\u00e8");}
			book.drawText(i, 0, 1, 14, headers[i]);
		}
	} // end of createNewSheet

	/**
	 * Write submit detail.
	 * 
	 * @param mrecord
	 *            the mrecord
	 * @throws Exception
	 *             the exception
	 */
	private void writeSubmitDetail(Mrecord mrecord) throws Exception {
		System.out.println(" ============= write submit detail ============= ");
		// Data starts at row 1 under the header; when first() returns false, no data row is
		// written.
		int row = 1;

		boolean have = mrecord.first();
		while (have) {
			// zone
			book.drawText(0, row, 1, 2,
					mrecord.get("zoneCode"));
			book.drawText(1, row, 1, 2,
					mrecord.get("regionCode"));
			book.drawText(2, row, 1, 2,
					mrecord.get("branchCode"));
			book.drawText(3, row, 1, 1,
					mrecord.get("branchName"));
			book.drawText(4, row, 1, 2,
					mrecord.get("policyRef"));
			book.drawText(5, row, 0, 4,
					mrecord.get("premium"));
			book.drawText(6, row, 1, 1,
					mrecord.get("planName"));
			// Stored dates go through convertBDToAD before DateInfo.formatDate with style 1; blank
			// dates, or dates M.itis reports for '0', become eight zeros first.
			book.drawText(7, row, 1, 5,
					DateInfo.formatDate(1, convertBDToAD(mrecord
							.get("branchSubmit"))));
			book.drawText(8, row, 1, 2,
					mrecord.get("citizenID"));
			book.drawText(9, row, 1, 1,
					mrecord.get("insuredFName"));
			book.drawText(10, row, 1, 1,
					mrecord.get("insuredLName"));

			book.drawText(11, row, 1, 2,
					mrecord.get("sellerCode"));
			book.drawText(12, row, 1, 1,
					mrecord.get("sellerName"));
			book.drawText(13, row, 1, 1,
					mrecord.get("sellerPosition"));
			book.drawText(14, row, 0, 4,
					mrecord.get("sumAssured"));
			// mode is shown through StatusInfo.modeStatus rather than as its stored code.
			book.drawText(15, row, 1, 1,
					StatusInfo.modeStatus(mrecord.get("mode")));
			book.drawText(16, row, 1, 1,
					mrecord.get("group"));
			book.drawText(17, row, 1, 2,
					mrecord.get("referalID"));
			book.drawText(18, row, 1, 1,
					mrecord.get("referalName"));
			book.drawText(19, row, 1, 5,
					DateInfo.formatDate(1, convertBDToAD(mrecord
							.get("transactionDate"))));
			book.drawText(20, row, 1, 2, mrecord
					.get("time"));
			book.drawText(21, row, 1, 1,
					mrecord.get("productType"));
			book.drawText(22, row, 0, 2,
					mrecord.get("case"));
			book.drawText(23, row, 1, 2,
					mrecord.get("codeBE"));
			book.drawText(24, row, 1, 1,
					mrecord.get("nameBE"));
			book.drawText(25, row, 1, 2, mrecord
					.get("codeBH"));
			book.drawText(26, row, 1, 1,
					mrecord.get("nameBH"));
			book.drawText(27, row, 1, 1,
					mrecord.get("nameVP"));
			// rmLeaderID is drawn blank when M.itis reports it for '0', otherwise as stored.
			book.drawText(28, row, 1, 1,M.itis(mrecord.get("rmLeaderID"), '0') ? "" : mrecord.get("rmLeaderID") );
			book.drawText(29, row, 1, 1, mrecord.get("rmLeaderName"));
			book.drawText(30, row, 1, 1, mrecord.get("rmTeam"));

			// next() both advances the record and ends the loop when it returns false; row grows
			// in step, so each record gets its own row.
			have = mrecord.next();

			row++;
		} // end of while

	} // end of writeSubmitDetail

	/**
	 * Write issue sheet detail.
	 * 
	 * @param mrecord
	 *            the mrecord
	 * @throws Exception
	 *             the exception
	 */
	private void writeIssueDetail(Mrecord mrecord) throws Exception {
		System.out.println(" ============= write issue detail ============= ");
		int row = 1;

		boolean have = mrecord.first();
		while (have) {
			// zone
			book.drawText(0, row, 1, 2,
					mrecord.get("zoneCode"));
			book.drawText(1, row, 1, 2,
					mrecord.get("regionCode"));
			book.drawText(2, row, 1, 2,
					mrecord.get("branchCode"));
			book.drawText(3, row, 1, 1,
					mrecord.get("branchName"));
			book.drawText(4, row, 1, 2,
					mrecord.get("policyNo"));
			book.drawText(5, row, 1, 1,
					mrecord.get("remark"));
			book.drawText(6, row, 1, 1,
					mrecord.get("planName"));
			book.drawText(7, row, 1, 2, mrecord
					.get("citizenID"));
			book.drawText(8, row, 1, 1,
					mrecord.get("insuredFName"));
			book.drawText(9, row, 1, 1,
					mrecord.get("insuredLName"));
			book.drawText(10, row, 0, 4,
					mrecord.get("sumAssured"));
			book.drawText(11, row, 0, 4,
					mrecord.get("premium"));
			book.drawText(12, row, 1, 5,
					DateInfo.formatDate(1, convertBDToAD(mrecord
							.get("branchSubmit"))));
			book.drawText(13, row, 1, 5,
					DateInfo.formatDate(1, convertBDToAD(mrecord
							.get("changeStatusDate"))));
			book.drawText(14, row, 1, 1,
					mrecord.get("staffID"));
			book.drawText(15, row, 1, 1, mrecord
					.get("staffName"));

			book.drawText(16, row, 1, 1,
					mrecord.get("policyRef"));
			book.drawText(17, row, 1, 1,
					StatusInfo.modeStatus(mrecord.get("mode")));
			book.drawText(18, row, 1, 1,
					mrecord.get("group"));
			book.drawText(19, row, 1, 2,
					mrecord.get("referalID"));
			book.drawText(20, row, 1, 1, mrecord
					.get("referalName"));

			book.drawText(21, row, 1, 5,
					DateInfo.formatDate(1, convertBDToAD(mrecord
							.get("transactionDate"))));
			// payPeriod needs at least four characters: the first two and the next two are joined
			// with a slash, so 0312 is drawn as 03/12. A shorter value throws
			// StringIndexOutOfBoundsException and stops the whole report.
			book.drawText(22, row, 1, 2, mrecord
					.get("payPeriod").substring(0, 2)
					+ "/"
					+ mrecord.get("payPeriod").substring(2, 4));
			book.drawText(23, row, 1, 1,
					mrecord.get("productType"));
			book.drawText(24, row, 0, 2,
					mrecord.get("case"));
			// Column 25 matches the AFYP header that createNewSheet inserts for the issue sheet.
			book.drawText(25, row, 0, 4,
					calAFYP(mrecord.get("premium"), mrecord.get("mode")));

			book.drawText(26, row, 1, 2,
					mrecord.get("codeBE"));
			book.drawText(27, row, 1, 1,
					mrecord.get("nameBE"));
			book.drawText(28, row, 1, 2,
					mrecord.get("codeBH"));
			book.drawText(29, row, 1, 1,
					mrecord.get("nameBH"));
			book.drawText(30, row, 1, 1,
					mrecord.get("nameVP"));
			book.drawText(31, row, 1, 1,M.itis(mrecord.get("rmLeaderID"), '0') ? "" : mrecord.get("rmLeaderID") );
			book.drawText(32, row, 1, 1, mrecord.get("rmLeaderName"));
			book.drawText(33, row, 1, 1, mrecord.get("rmTeam"));

			have = mrecord.next();

			row++;
		} // end of while

	} // end of writeIssueDetail

	/**
	 * Cal afyp.
	 * 
	 * @param premium
	 *            the premium
	 * @param mode
	 *            the mode
	 * @return the string
	 */
	private String calAFYP(String premium, String mode) {
		String result = "";
		String month;
		// Mode 0 is paired with 12, any other mode with its own value; e.g. premium 1000 with mode
		// 0 passes 1000 and 12 to M.multiply, with 0 as the last argument. A null mode throws
		// here.
		if (mode.equals("0"))
			month = "12";
		else
			month = mode;
		result = M.multiply(premium, month, 0);
		return result;
	} // end of calAFYP

	/**
	 * Write withdraw and cancel detail.
	 * 
	 * @param mrecord
	 *            the mrecord
	 * @param checkWithdraw
	 *            the check with draw
	 * @throws Exception
	 *             the exception
	 */
	private void writeWithCancelDetail(Mrecord mrecord, boolean checkWithdraw)
			throws Exception {
		System.out
				.println(" ============= write withCancel detail ============= ");
		int row = 1;

		boolean have = mrecord.first();
		while (have) {
			// zone
			book.drawText(0, row, 1, 2,
					mrecord.get("zoneCode"));
			book.drawText(1, row, 1, 2,
					mrecord.get("regionCode"));
			book.drawText(2, row, 1, 2,
					mrecord.get("branchCode"));
			book.drawText(3, row, 1, 1,
					mrecord.get("branchName"));
			book.drawText(4, row, 1, 2,
					mrecord.get("policyRef"));
			book.drawText(5, row, 1, 1,
					mrecord.get("remark"));
			book.drawText(6, row, 1, 1,
					mrecord.get("planName"));
			book.drawText(7, row, 1, 2,
					mrecord.get("citizenID"));
			book.drawText(8, row, 1, 1,
					mrecord.get("insuredFName"));
			book.drawText(9, row, 1, 1,
					mrecord.get("insuredLName"));
			// This sheet reads sumInsured and netPrem where submit and issue read sumAssured and
			// premium, so cancel and withdraw records need those field names.
			book.drawText(10, row, 0, 4,
					mrecord.get("sumInsured"));
			book.drawText(11, row, 0, 4,
					mrecord.get("netPrem"));
			book.drawText(12, row, 1, 5,
					DateInfo.formatDate(1, convertBDToAD(mrecord
							.get("changeStatusDate"))));
			book.drawText(13, row, 1, 1,
					mrecord.get("staffID"));
			book.drawText(14, row, 1, 1, mrecord
					.get("staffName"));
			book.drawText(15, row, 1, 1,
					StatusInfo.modeStatus(mrecord.get("mode")));
			book.drawText(16, row, 1, 1,
					mrecord.get("group"));
			book.drawText(17, row, 1, 2,
					mrecord.get("referalID"));
			book.drawText(18, row, 1, 1,
					mrecord.get("referalName"));

			// Withdraw rows show submitDate in column 19 and cancel rows show issueDate; that
			// column's header still comes from the record's own layout.
			if (checkWithdraw)
				book.drawText(19, row, 1, 5,
						DateInfo.formatDate(1, convertBDToAD(mrecord
								.get("submitDate"))));
			else
				book.drawText(19, row, 1, 5,
						DateInfo.formatDate(1, convertBDToAD(mrecord
								.get("issueDate"))));

			book.drawText(20, row, 1, 2,
					mrecord.get("payPeriod").substring(0, 2)
							+ "/"
							+ mrecord.get("payPeriod").substring(2, 4));
			book.drawText(21, row, 1, 1,
					mrecord.get("productType"));
			book.drawText(22, row, 0, 2,
					mrecord.get("case"));
			book.drawText(23, row, 1, 2,
					mrecord.get("codeBE"));
			book.drawText(24, row, 1, 1,
					mrecord.get("nameBE"));
			book.drawText(25, row, 1, 2, mrecord
					.get("codeBH"));
			book.drawText(26, row, 1, 1,
					mrecord.get("nameBH"));
			book.drawText(27, row, 1, 1,
					mrecord.get("nameVP"));

			book.drawText(28, row, 1, 1,M.itis(mrecord.get("rmLeaderID"), '0') ? "" : mrecord.get("rmLeaderID") );
			book.drawText(29, row, 1, 1, mrecord.get("rmLeaderName"));
			book.drawText(30, row, 1, 1, mrecord.get("rmTeam"));
			have = mrecord.next();

			row++;
		} // end of while

	} // end of writeWithCancelDetail

	/**
	 * Write pending detail.
	 * 
	 * @param mrecord
	 *            the mrecord
	 * @throws Exception
	 *             the exception
	 */
	private void writePendingDetail(Mrecord mrecord) throws Exception {
		System.out
				.println(" ============= write pending detail detail ============= ");
		int row = 1;

		boolean have = mrecord.first();
		while (have) {
			// zone
			book.drawText(0, row, 1, 2,
					mrecord.get("zoneCode"));
			book.drawText(1, row, 1, 2,
					mrecord.get("regionCode"));
			book.drawText(2, row, 1, 2,
					mrecord.get("branchCode"));
			book.drawText(3, row, 1, 1,
					mrecord.get("branchName"));
			book.drawText(4, row, 1, 2,
					mrecord.get("policyRef"));
			book.drawText(5, row, 1, 1,
					mrecord.get("remark"));
			book.drawText(6, row, 1, 1,
					mrecord.get("planName"));
			book.drawText(7, row, 1, 2,
					mrecord.get("citizenID"));
			book.drawText(8, row, 1, 1,
					mrecord.get("insuredFName"));
			book.drawText(9, row, 1, 1,
					mrecord.get("insuredLName"));
			book.drawText(10, row, 0, 4,
					mrecord.get("sumInsured"));
			book.drawText(11, row, 0, 4,
					mrecord.get("netPrem"));
			book.drawText(12, row, 1, 5,
					DateInfo.formatDate(1, convertBDToAD(mrecord
							.get("branchSubmit"))));
			book.drawText(13, row, 1, 1,
					mrecord.get("staffID"));
			book.drawText(14, row, 1, 1, mrecord
					.get("staffName"));
			book.drawText(15, row, 1, 1,
					StatusInfo.modeStatus(mrecord.get("mode")));
			book.drawText(16, row, 1, 1,
					mrecord.get("group"));
			book.drawText(17, row, 1, 2,
					mrecord.get("referalID"));
			book.drawText(18, row, 1, 1,
					mrecord.get("referalName"));
			// Pending rows share the cancel and withdraw columns up to column 18, then add
			// transactionDate and time, with time drawn as stored.
			book.drawText(19, row, 1, 5,
					DateInfo.formatDate(1, convertBDToAD(mrecord
							.get("transactionDate"))));
			book.drawText(20, row, 1, 1, mrecord
					.get("time"));
			book.drawText(21, row, 1, 1,
					mrecord.get("productType"));
			book.drawText(22, row, 0, 2,
					mrecord.get("case"));
			book.drawText(23, row, 1, 2,
					mrecord.get("codeBE"));
			book.drawText(24, row, 1, 1,
					mrecord.get("nameBE"));
			book.drawText(25, row, 1, 2, mrecord
					.get("codeBH"));
			book.drawText(26, row, 1, 1,
					mrecord.get("nameBH"));
			book.drawText(27, row, 1, 1,
					mrecord.get("nameVP"));

			book.drawText(28, row, 1, 1,M.itis(mrecord.get("rmLeaderID"), '0') ? "" : mrecord.get("rmLeaderID") );
			book.drawText(29, row, 1, 1, mrecord.get("rmLeaderName"));
			book.drawText(30, row, 1, 1, mrecord.get("rmTeam"));

			have = mrecord.next();

			row++;
		} // end of while

	} // end of writePendingDetail

	/**
	 * Write memo detail.
	 * 
	 * @param mrecord
	 *            the mrecord
	 * @throws Exception
	 *             the exception
	 */
	private void writeMemoDetail(Mrecord mrecord) throws Exception {
		System.out
				.println(" ============= write memo detail detail ============= ");
		int row = 1;

		boolean have = mrecord.first();
		while (have) {
			// zone
			book.drawText(0, row, 1, 2,
					mrecord.get("zoneCode"));
			book.drawText(1, row, 1, 2,
					mrecord.get("regionCode"));
			book.drawText(2, row, 1, 2,
					mrecord.get("branchCode"));
			book.drawText(3, row, 1, 1,
					mrecord.get("branchName"));
			book.drawText(4, row, 1, 1,
					mrecord.get("staffID"));
			book.drawText(5, row, 1, 1,
					mrecord.get("staffName"));
			book.drawText(6, row, 1, 2,
					mrecord.get("policyRef"));
			book.drawText(7, row, 1, 1,
					mrecord.get("insuredFName"));
			book.drawText(8, row, 1, 1,
					mrecord.get("insuredLName"));
			book.drawText(9, row, 1, 1,
					mrecord.get("planName"));
			book.drawText(10, row, 0, 4,
					mrecord.get("sumInsured"));
			book.drawText(11, row, 0, 4,
					mrecord.get("netPrem"));
			book.drawText(12, row, 1, 5,
					DateInfo.formatDate(1, convertBDToAD(mrecord
							.get("appReceiveDate"))));
			book.drawText(13, row, 1, 1,
					StatusInfo.modeStatus(mrecord.get("mode")));
			book.drawText(14, row, 1, 1,
					mrecord.get("group"));
			book.drawText(15, row, 1, 2,
					mrecord.get("referalID"));
			book.drawText(16, row, 1, 1,
					mrecord.get("referalName"));
			book.drawText(17, row, 1, 1,
					mrecord.get("nameBE"));
			book.drawText(18, row, 1, 1,
					mrecord.get("nameBH"));
			book.drawText(19, row, 1, 5,
					DateInfo.formatDate(1, convertBDToAD(mrecord
							.get("transactionDate"))));
			book.drawText(20, row, 1, 1,
					mrecord.get("productType"));

			String group = "";
			// memoGroup M1, M2 and M3 each map to a fixed text built by M.stou; any other group
			// leaves column 23 empty while column 22 still shows the code.
			if (mrecord.get("memoGroup").equals("M1"))
				group = M.stou("\u00c2\u00d1\u00a7\u00e4\u00c1\u00e8\u00e4\u00b4\u00e9\u00c3\u00d1\u00ba\u00a4\u00d3\u00a2\u00cd");
			else if (mrecord.get("memoGroup").equals("M2"))
				group = M.stou("\u00c3\u00d0\u00cb\u00c7\u00e8\u00d2\u00a7\u00be\u00d4\u00a8\u00d2\u00c3\u00b3\u00d2");
			else if (mrecord.get("memoGroup").equals("M3"))
				group = M.stou("\u00e1\u00a8\u00e9\u00a7\u00b4\u00d3\u00e0\u00b9\u00d4\u00b9\u00a1\u00d2\u00c3\u00e0\u00be\u00d4\u00e8\u00c1\u00e0\u00b5\u00d4\u00c1");
			book.drawText(21, row, 1, 2,
					mrecord.get("memoCode"));
			book.drawText(22, row, 1, 2,
					mrecord.get("memoGroup"));
			book.drawText(23, row, 1, 2, group);

			String informText = "";
			// A blank memoCode skips translation and leaves column 24 empty. Otherwise
			// Book.translateInformText gets appReceiveDate, the flags 'V' and 'N', and memoCode
			// joined directly to the trimmed memoDescription.
			if (mrecord.get("memoCode").trim().length() > 0) {
				informText = Book.translateInformText(mrecord
						.get("appReceiveDate"), 'V', 'N', mrecord
						.get("memoCode")
						+ mrecord.get("memoDescription").trim());
			}
			book.drawText(24, row, 1, 1, informText);
			book.drawText(25, row, 1, 5,
					DateInfo.formatDate(1, convertBDToAD(mrecord
							.get("memoRequestDate"))));
			// pendingDays goes through M.edits before drawing.
			book.drawText(26, row, 1, 3, M.edits(mrecord
					.get("pendingDays")));

			book.drawText(27, row, 1, 2,
					mrecord.get("codeBE"));
			book.drawText(28, row, 1, 1,
					mrecord.get("nameBE"));
			book.drawText(29, row, 1, 2,
					mrecord.get("codeBH"));
			book.drawText(30, row, 1, 1,
					mrecord.get("nameBH"));
			book.drawText(31, row, 1, 1,
					mrecord.get("nameVP"));
			book.drawText(32, row, 1, 1,M.itis(mrecord.get("rmLeaderID"), '0') ? "" : mrecord.get("rmLeaderID") );
			book.drawText(33, row, 1, 1, mrecord.get("rmLeaderName"));
			book.drawText(34, row, 1, 1, mrecord.get("rmTeam"));
			have = mrecord.next();

			row++;
		} // end of while
	} // end of writeMemoDetail

	/**
	 * Save.
	 * 
	 * @throws Exception
	 *             the exception
	 */
	private void save() throws Exception {
		// The file name is path, a fixed prefix, date and .xls, with nothing between path and the
		// prefix.
		book.saveBook(path + "Sales_Performance_By_Policy_" + date + ".xls");
	}

	/**
	 * Convert a Buddhist-era date (yyyymmdd) to an AD date (yyyymmdd).
	 * 
	 * @param formatBahtYDM
	 *            the Buddhist-era date as yyyymmdd
	 * @return the AD date as yyyymmdd, or "00000000" if empty or zero
	 */
	public String convertBDToAD(String formatBahtYDM) {
		String tempAD = "";
		// Blank input, or input M.itis reports for '0', skips parsing and returns eight zeros,
		// which callers then pass to DateInfo.formatDate; null input throws on trim.
		if (formatBahtYDM.trim().length() == 0
				|| M.itis(formatBahtYDM, '0'))
			tempAD = "00000000";
		else {
			// Other input needs at least eight characters, read as four year, two month and two
			// day digits; shorter input throws StringIndexOutOfBoundsException. The local date
			// shadows the field of the same name.
			String year = formatBahtYDM.substring(0, 4);
			String month = formatBahtYDM.substring(4, 6);
			String date = formatBahtYDM.substring(6, 8);

			// Only the year goes through M.subnum with 543; month and day are kept as they are and
			// rejoined in the same order.
			year = M.subnum(year, "543");

			tempAD = year + month + date;
		}
		return tempAD;
	}// end of convertBDToAD

} // end of RptDailyDetail Class
