/*
 * Builds a two-sheet spreadsheet report from two temp files, one for ordinary products and one for
 * credit life, then saves it under the given file name. The constructor does all the work by
 * calling createdExcelSuperRegion. For each non-empty temp file, printTempPerSheet opens a sheet
 * and writes the pre-header and the four-row table header. It then walks the records, which must
 * already be sorted by group and region, writing detail rows and inserting SUMIF subtotal rows
 * whenever the region, group or super group changes. The fields book, lastRowHeader, lastRowSheet
 * and groupRow are shared between these steps, so the sheet-writing calls must run in this order.
 */
package rte.bl.adc.bay.daily;

import java.util.ArrayList;

import manit.M;

import routine.bancassurance.bay.TestPending;

import utility.cfile.TempFile;
import utility.support.DateInfo;

public class ShowDetail_SuperRegion_New {
	private String fileName;
	/**
	 * Zero-based row where the table header starts; the total formulas assume detail rows begin
	 * four rows later, at index 7.
	 */
	private int idxRow_startTable = 3;

	private TempFile tempOL;
	private TempFile tempMRTA;
	private DetailTemplate book;
	private String year;
	private ArrayList<String> groupRow;
	private ArrayList<String> rowSuperGroup;
	/**
	 * Header labels per column; printTableHeader overwrites index 4 with the product family before
	 * drawing.
	 */
	private String[] firstLine = { "Region", "", "", "", "Ordinary Products", "", "", "", "", "", "", "", "", "", "", "" };
	private String[] secondLine = { "", "", "", "", "MTD", "", "", "", "", "", "YTD", "", "", "", "", "" };
	private String[] thirdLine = { "", "", "", "", "Submit", "", "Approve", "", "Cancel", "", "Submit", "", "Approve", "", "Cancel", "" };
	private String[] fourthLine = { "super_group", "group", "Region", "BranchCode", "Case", "Premium", "Case", "Premium", "Case", "Premium", "Case", "Premium", "Case", "Premium", "Case", "Premium" };
	private int lastRowSheet;
	private int lastRowHeader;
	String zone = "PRO";
	Object[] arr;

	/**
	 * Building the object produces and saves the whole workbook, so construction fails with the
	 * exception if any step fails.
	 */
	public ShowDetail_SuperRegion_New(TempFile tempOL, TempFile tempMRTA, String year, String fileName, Object[] arr, String zone) throws Exception {
		System.out.println("================= ==> ShowDetail_SuperRegion <===============");
		this.tempOL = tempOL;
		this.tempMRTA = tempMRTA;
		this.year = year;
		this.zone = zone;
		this.fileName = fileName;
		groupRow = new ArrayList<String>();
		rowSuperGroup = new ArrayList<String>();
		this.arr = arr;
		createdExcelSuperRegion(this.tempOL, this.tempMRTA);

	}

	public void printPreHeader() throws Exception {
		book.drawText(0, 0, 1, 14, "Recipients:");
		book.drawText(9, 0, 1, 15, "Acme Assurance");
		book.setRowHeight(0, (short) 500);

		book.drawText(0, 1, 1, 14, "Bank: K.Alex S., K.Jamie R.");
		book.drawText(8, 1, 1, 15, "Daily Report  As of " + DateInfo.formatDate(1, year));
		book.setRowHeight(1, (short) 500);

	}// printPreHeader

	/**
	 * Writes four header rows starting at row and returns the first free row. Starting at 3, it
	 * fills rows 3 to 6, sets lastRowHeader to 6 and returns 7, which matches the firstRow value
	 * the total methods compute.
	 */
	public int printTableHeader(int row, String fchar) throws Exception {

		// Merges columns 0 to 3 across the first three header rows, so the Region label spans them
		// above the fourth-row column names.
		book.mergeCell(0, row, 3, row + 2);

		// Only "O" selects the ordinary label; any other code, including the "M" passed for the
		// second sheet, gives the credit life label.
		if (fchar.compareTo("O") == 0) {
			firstLine[4] = "Ordinary Products";
		} else {
			firstLine[4] = "Credit Life Products";
		}

		for (int c = 0; c < this.firstLine.length; c++) {
			book.drawText(c, row, 1, 13, this.firstLine[c]);
		}
		book.mergeCell(4, row, this.firstLine.length - 1, row);
		book.setRowHeight(row, (short) 500);
		row++;

		for (int c = 0; c < this.secondLine.length; c++) {
			book.drawText(c, row, 1, 13, this.secondLine[c]);
		}
		book.mergeCell(4, row, 9, row);
		book.mergeCell(10, row, this.secondLine.length - 1, row);
		book.setRowHeight(row, (short) 500);
		row++;

		for (int c = 0; c < this.thirdLine.length; c++) {
			book.drawText(c, row, 1, 13, this.thirdLine[c]);
		}
		book.mergeCell(4, row, 5, row);
		book.mergeCell(6, row, 7, row);
		book.mergeCell(8, row, 9, row);
		book.mergeCell(10, row, 11, row);
		book.mergeCell(12, row, 13, row);
		book.mergeCell(14, row, 15, row);
		book.setRowHeight(row, (short) 500);
		row++;

		for (int c = 0; c < this.fourthLine.length; c++) {
			book.drawText(c, row, 1, 13, this.fourthLine[c]);
		}
		book.setRowHeight(row, (short) 500);
		lastRowHeader = row;
		row++;

		return row;
	}

	/**
	 * Writes both sheets into a single new DetailTemplate, then passes the book to TestPending and
	 * saves it.
	 */
	public void createdExcelSuperRegion(TempFile tempOL, TempFile tempMRTA) throws Exception {
		System.out.println("==== size tempSuperRegionOL \t=" + tempOL.fileSize());
		System.out.println("==== size tempSuperRegionMRTA \t=" + tempMRTA.fileSize());
		this.book = new DetailTemplate();

		printTempPerSheet(tempOL, "SuperRegion_OL", "O");
		// Print settings are applied only to a sheet that was created, because printTempPerSheet
		// adds no sheet for an empty file. They use lastRowHeader and lastRowSheet left by that
		// call.
		if (tempOL.fileSize() != 0) {
			book.setRepeatingRowsAndColumns(0, firstLine.length - 1, 0, lastRowHeader);
			book.setPrintArea(0, fourthLine.length, 0, lastRowSheet);
			book.setNoOfPage(false, DetailTemplate.A4, 1);
		}
		printTempPerSheet(tempMRTA, "SuperRegion_CL", "M");
		if (tempMRTA.fileSize() != 0) {
			book.setRepeatingRowsAndColumns(0, firstLine.length - 1, 0, lastRowHeader);
			book.setPrintArea(0, fourthLine.length, 0, lastRowSheet);
			book.setNoOfPage(false, DetailTemplate.A4, 1);
		}

		
		System.out.println("===== print Book Complete  =====");
		System.out.println("== fileName =" + fileName);
		System.out.println("== file start Pending =");
		// Only zone "MET" passes 3 as the third TestPending argument; every other zone passes 0.
		if (zone.compareTo("MET") == 0) {
			new TestPending(book, arr, 3, 0); 
			new TestPending(book, arr, 3, 1); 
		}else{
			new TestPending(book, arr, 0, 0); 
			new TestPending(book, arr, 0, 1);
		}
		
		 
		System.out.println("== file end Pending =");
		book.saveBook(fileName);
		System.out.println("===== save file " + fileName);
	}

	/**
	 * Writes one sheet for the given temp file, or nothing if the file has no records.
	 */
	public void printTempPerSheet(TempFile temp, String sheetName, String ftype) throws Exception {
		System.out.println("===== printTempPerSheet " + sheetName);
		int counter = 1;
		// Reads every record once for console output; temp.first() is called again below to rewind
		// before the real pass.
		boolean checktmp = temp.first();
		while (checktmp) {
			System.out.println("checktmp " + counter + ". -->" + temp.get("group").substring(0, 1) + "|" + temp.get("group") + "|" + temp.get("region") + "|" + temp.get("branchCode") + "|" + temp.get("MTD_Submit_Case"));
			counter++;
			checktmp = temp.next();
		}

		groupRow = new ArrayList<String>();
		int row = idxRow_startTable;
		int count = 1;
		String super_group = "";
		String group = "";
		String region = "";

		boolean b = temp.first();
		if (b) {
			book.newSheet(sheetName);
			book.sheetValidation(0, 0, 0, 0, new String[] { "" });
			// Widths are scaled by 1.2 and truncated to int, so 10 becomes 12, 6 becomes 7 and 12
			// becomes 14.
			int[] width = { 10, 6, 6, 10, 6, 12, 6, 12, 6, 12, 6, 12, 6, 12, 6, 12 };
			for (int i = 0; i < width.length; i++) {
				width[i] = (int) (width[i] * 1.2);
			}
			book.setColumnWidth(width);

			printPreHeader();
			int firstRow = row;
			row = printTableHeader(row, ftype);

			// Seeds the current break keys from the first record. The super group is the first
			// character of group, so group must not be empty.
			super_group = temp.get("group").substring(0, 1);
			group = temp.get("group");
			region = temp.get("region");
			groupRow.add(M.itoc(row));
		}

		// A key change does not advance the cursor. The loop writes the totals, updates the key
		// and then prints the same record on the next pass. A super group change closes region,
		// group and super group in that order, so each total sits below the rows it sums.
		while (b) {

			// if coumn super_group equals
			if (super_group.equals(temp.get("group").substring(0, 1))) {
				// if coumn group equals
				if (group.equals(temp.get("group"))) {
					// if coumn Region equals
					if (region.equals(temp.get("region"))) {
						printDetail(temp, count++, row++);
						b = temp.next();
					} else { // if Region diff
						// Pushes the last detail row of the closing block, and the row after the
						// total as the start of the next block, to the list later passed to
						// book.groupRow.
						groupRow.add(M.itoc(row - 1));
						printTotalRegion(row++, region);
						region = temp.get("region");
						groupRow.add(M.itoc(row));
					}
				} else { // if group diff
					groupRow.add(M.itoc(row - 1));
					printTotalRegion(row++, region);
					region = temp.get("region");

					printTotalGroup(row++, group);
					group = temp.get("group");
					groupRow.add(M.itoc(row));
				}
			} else { // if super_group diff
				groupRow.add(M.itoc(row - 1));
				printTotalRegion(row++, region);
				region = temp.get("region");

				printTotalGroup(row++, group);
				group = temp.get("group");

				printTotalSuperGroup(row++, super_group);
				super_group = temp.get("group").substring(0, 1);
				groupRow.add(M.itoc(row));
			}

			// after the last record, close the open region, group and super group
			if (!b) {
				groupRow.add(M.itoc(row - 1));

				printTotalRegion(row++, region);
				printTotalGroup(row++, group);
				printTotalSuperGroup(row++, super_group);

			}
		}

		book.groupRow(groupRow);
		lastRowSheet = row;
	}

	/**
	 * Writes one record per row: four text key columns, then the twelve MTD and YTD case and
	 * premium values in columns 4 to 15. The count argument is not written.
	 */
	public void printDetail(TempFile temp, int count, int row) throws Exception {
		int c = 0;

		book.drawText(c++, row, 1, 1, temp.get("group").substring(0, 1));
		book.drawText(c++, row, 1, 1, temp.get("group"));
		book.drawText(c++, row, 1, 1, temp.get("region"));
		book.drawText(c++, row, 1, 2, temp.get("branchCode"));

		book.drawText(c++, row, 0, 4, temp.get("MTD_Submit_Case"));
		book.drawText(c++, row, 0, 4, temp.get("MTD_Submit_Premium"));
		book.drawText(c++, row, 0, 4, temp.get("MTD_Approve_Case"));
		book.drawText(c++, row, 0, 4, temp.get("MTD_Approve_Premium"));
		book.drawText(c++, row, 0, 4, temp.get("MTD_Cancel_Case"));
		book.drawText(c++, row, 0, 4, temp.get("MTD_Cancel_Premium"));

		book.drawText(c++, row, 0, 4, temp.get("YTD_Submit_Case"));
		book.drawText(c++, row, 0, 4, temp.get("YTD_Submit_Premium"));
		book.drawText(c++, row, 0, 4, temp.get("YTD_Approve_Case"));
		book.drawText(c++, row, 0, 4, temp.get("YTD_Approve_Premium"));
		book.drawText(c++, row, 0, 4, temp.get("YTD_Cancel_Case"));
		book.drawText(c++, row, 0, 4, temp.get("YTD_Cancel_Premium"));

		book.setRowHeight(row, (short) 600);
	}

	/**
	 * Each of the twelve value columns gets a SUMIF over column C, region, matching type. The
	 * range runs from spreadsheet row 8 to the row just above the total. For row 10 and column E,
	 * the formula is SUMIF(C8:C10,"type",E8:E10).
	 */
	public void printTotalRegion(int row, String type) throws Exception {

		int firstRow = idxRow_startTable + 4;
		int firstColumn = 2;
		String formula = "";
		book.drawText(0, row, 1, 2, type);
		book.mergeCell(0, row, 3, row);

		int[] column_sum = { 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15 };
		for (int i = 0; i < column_sum.length; i++) {
			formula = "SUMIF(" + book.getColName(firstColumn) + (firstRow + 1) + ":" + book.getColName(firstColumn) + row + "," +
			 "\"" + type + "\"" + "," + book.getColName(column_sum[i]) + (firstRow + 1) + ":" + book.getColName(column_sum[i]) + row + ")";
			book.drawText(column_sum[i], row, 2, 4, formula);
		}
		book.setRowHeight(row, (short) 600);
	}

	/**
	 * Same SUMIF scheme keyed on column B, group. Because earlier region totals have the region
	 * name in column A rather than B, they are not counted twice.
	 */
	public void printTotalGroup(int row, String type) throws Exception {
		int firstRow = idxRow_startTable + 4;
		int firstColumn = 1;
		String formula = "";

		String text = "";
		// The label comes from the first character of the group. For example, "P12" gives "Total
		// Province Macro 12" and "M3" gives "Total Metro Macro 3".
		if (type.charAt(0) == 'P') {
			text = "Total Province Macro " + type.substring(1);
		} else if (type.charAt(0) == 'M') {
			text = "Total Metro Macro " + type.substring(1);
		} else {
			text = "Total " + type;
		}

		book.drawText(0, row, 1, 9, text);
		book.mergeCell(0, row, 3, row);

		int[] column_sum = { 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15 };
		for (int i = 0; i < column_sum.length; i++) {
			formula = "SUMIF(" + book.getColName(firstColumn) + (firstRow + 1) + ":" + book.getColName(firstColumn) + row + "," +
			 "\"" + type + "\"" + "," + book.getColName(column_sum[i]) + (firstRow + 1) + ":" + book.getColName(column_sum[i]) + row + ")";
			book.drawText(column_sum[i], row, 2, 8, formula);
		}
		book.setRowHeight(row, (short) 600);

	}

	/**
	 * Sums column A, super group, which holds the one-character key. Passing "P" makes the label
	 * "Total Province " with an empty suffix.
	 */
	public void printTotalSuperGroup(int row, String type) throws Exception {
		int firstRow = idxRow_startTable + 4;
		int firstColumn = 0;
		String formula = "";

		String text = "";
		if (type.charAt(0) == 'P') {
			text = "Total Province " + type.substring(1);
		} else if (type.charAt(0) == 'M') {
			text = "Total Metro " + type.substring(1);
		} else {
			text = "Total " + type;
		}

		book.drawText(0, row, 1, 11, text);
		book.mergeCell(0, row, 3, row);
		int[] column_sum = { 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15 };
		for (int i = 0; i < column_sum.length; i++) {
			formula = "SUMIF(" + book.getColName(firstColumn) + (firstRow + 1) + ":" + book.getColName(firstColumn) + row + "," +
			 "\"" + type + "\"" + "," + book.getColName(column_sum[i]) + (firstRow + 1) + ":" + book.getColName(column_sum[i]) + row + ")";
			book.drawText(column_sum[i], row, 2, 10, formula);
		}
		// Stores the one-based spreadsheet row number of this total so printGrandTotal can
		// reference it.
		rowSuperGroup.add(M.itoc(row + 1));
		book.setRowHeight(row, (short) 600);

	}

	/**
	 * Builds SUM of the stored super group total cells for each value column. For example, stored
	 * rows 20 and 45 give SUM(E20,E45) in column E.
	 */
	public void printGrandTotal(int row) throws Exception {
		int firstRow = idxRow_startTable + 4;

		book.drawText(0, row, 1, 13, "Grand Total");
		book.mergeCell(0, row, 3, row);

		int[] column_sum = { 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15 };
		String formula = "";
		for (int i = 0; i < column_sum.length; i++) {
			// sum of all super group total rows
			formula = "SUM(";
			for (int j = 0; j < rowSuperGroup.size();) {
				formula += book.getColName(column_sum[i]) + M.ctoi(rowSuperGroup.get(j));
				if (++j < rowSuperGroup.size())
					formula += ",";
				else
					formula += ")";
			}

			book.drawText(column_sum[i], row, 2, 12, formula);
		}

	}

	/**
	 * Only constructs a DetailTemplate and prints the first argument. With no arguments, the index
	 * exception is caught and its message printed.
	 */
	public static void main(String argv[]) {
		try {
			
			new DetailTemplate();
			System.out.println("   DATE  ==>  " + argv[0]);
			
		} catch (Exception e) {
			System.out.println("ERROR  :  " + e.getMessage());
		}
	}

}
