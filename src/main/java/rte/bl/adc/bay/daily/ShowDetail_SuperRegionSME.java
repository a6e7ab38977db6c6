/*
 * Builds a spreadsheet report from two temp files of ordinary and credit life records and saves it
 * read-only under the given file name. The constructor does all the work: createdExcelSuperRegion
 * makes a DetailTemplate book, and printTempPerSheet fills one sheet per non-empty file. Each
 * sheet gets a pre-header in rows 0 to 2 and a four-row table header from row 3. It then has one
 * row per record, broken by region, group and super group, with SUMIF subtotal rows inserted at
 * each break. The records must arrive sorted by those keys, because breaks are found by comparing
 * each record with the previous one.
 */
package rte.bl.adc.bay.daily;

import java.io.File;
import java.util.ArrayList;

import manit.M;

import utility.cfile.TempFile;
import utility.support.DateInfo;

public class ShowDetail_SuperRegionSME {

	private String fileName;
	/**
	 * Zero-based row where the table header starts; with its four header rows, data begins at row
	 * 7.
	 */
	private int idxRow_startTable = 3;
	private TempFile tempOL;
	private TempFile tempMRTA;
	private DetailTemplate book;
	private String year;

	/**
	 * Row indices as strings, added in start and end pairs around each block of detail rows and
	 * handed to book.groupRow; it is reset for each sheet.
	 */
	private ArrayList<String> groupRow;
	/**
	 * One-based row numbers of super group total rows, read by printGrandTotal. It is created once
	 * here and not cleared per sheet, so it keeps rows from every sheet drawn so far.
	 */
	private ArrayList<String> rowSuperGroup;

	/**
	 * First free row after the last total of the sheet just drawn, used for the print area.
	 */
	private int lastRowSheet;
	private int lastRowHeader;



	public ShowDetail_SuperRegionSME(TempFile tempOL, TempFile tempMRTA, String year, String fileName) throws Exception {
		System.out.println(
				"================= ==> ShowDetail_SuperRegionSME <===============");
		this.tempOL = tempOL;
		this.tempMRTA = tempMRTA;
		this.year = year;
		this.fileName = fileName;

		groupRow = new ArrayList<String>();
		rowSuperGroup = new ArrayList<String>();

		// Runs the whole report, so constructing the object writes and saves the file.
		createdExcelSuperRegion(this.tempOL, this.tempMRTA);

	}



	/**
	 * <pre>
	 * header sheet: recipients, report date and team lines in rows 0 to 2
	 * </pre>
	 *
	 * @throws Exception
	 */
	public void printPreHeader() throws Exception {

		// Every call writes rows 0 to 2 of the current sheet, so it must run after book.newSheet.
		book.drawText(0, 0, 1, 14, "Recipients:");
		book.drawText(9, 0, 1, 15, "Insurer");
		book.setRowHeight(0, (short) 500);

		book.drawText(0, 1, 1, 14, "Partner: K.Alpha A., K.Beta B.");
		book.drawText(8, 1, 1, 15, "Daily Report  As of " + DateInfo.formatDate(1, year));
		book.setRowHeight(1, (short) 500);

		book.drawText(0, 2, 1, 14, "Insurer: Staff.A, BA sale network team");
		book.setRowHeight(2, (short) 500);

	}

	/**
	 * first line  : Region, product type
	 * second line : MTD, YTD
	 * third line  : Submit Approve Cancel
	 * fourth line : column names, Case Premium
	 *
	 * @param idxRow
	 *            is row for show header
	 * @param typeOfProduct
	 *            "O" for ordinary products, otherwise credit life products
	 * @return the first row after the header
	 * @throws Exception
	 */
	public int printTableHeader(int idxRow, String typeOfProduct) throws Exception {

		// first line
		book.mergeCell(0, idxRow, 3, idxRow + 2);
		// Overwrites the shared firstLine array, so the title cell depends on the product type of
		// the latest call. Any value other than "O", such as "M", gives the credit life title.
		if (typeOfProduct.compareTo("O") == 0)
			firstLine[4] = "Ordinary Products";
		else
			firstLine[4] = "Credit Life Products";

		for (int i = 0; i < firstLine.length; i++)
			book.drawText(i, idxRow, 1, 13, firstLine[i]);

		book.mergeCell(4, idxRow, firstLine.length - 1, idxRow);
		book.setRowHeight(idxRow, (short) 500);

		idxRow++;
		for (int i = 0; i < secondLine.length; i++)
			book.drawText(i, idxRow, 1, 13, secondLine[i]);

		// Layout is four key columns (0 to 3) and then twelve value columns: MTD spans 4 to 9 and
		// YTD spans 10 to 15, with each Submit, Approve or Cancel pair holding a case column and a
		// premium column.
		book.mergeCell(4, idxRow, 9, idxRow);
		book.mergeCell(10, idxRow, secondLine.length - 1, idxRow);
		book.setRowHeight(idxRow, (short) 500);

		// third line
		idxRow++;
		for (int i = 0; i < thirdLine.length; i++)
			book.drawText(i, idxRow, 1, 13, thirdLine[i]);

		book.mergeCell(4, idxRow, 5, idxRow);
		book.mergeCell(6, idxRow, 7, idxRow);
		book.mergeCell(8, idxRow, 9, idxRow);
		book.mergeCell(10, idxRow, 11, idxRow);
		book.mergeCell(12, idxRow, 13, idxRow);
		book.mergeCell(14, idxRow, 15, idxRow);
		book.setRowHeight(idxRow, (short) 500);

		// header table
		idxRow++;
		for (int i = 0; i < fourthLine.length; i++)
			book.drawText(i, idxRow, 1, 13, fourthLine[i]);
		book.setRowHeight(idxRow, (short) 500);

		// Last header row, 6 when called with row 3, used by the caller as the end of the rows
		// repeated on each printed page.
		lastRowHeader = idxRow;
		idxRow++;

		return idxRow;
	}

	private String[] firstLine = {
		"Region", "", "", "",
		"Ordinary Products", "", "", "", "", "", "", "", "", "", "", ""
	};

	private String[] secondLine = {
		"", "", "", "",
		"MTD", "", "", "", "", "",
		"YTD", "", "", "", "", ""
	};

	private String[] thirdLine = {
		"", "", "", "",
		"Submit", "", "Approve", "", "Cancel", "", "Submit", "", "Approve", "", "Cancel", ""
	};

	private String[] fourthLine = {
		"super_group", "group", "Region", "BranchCode",
		"Case", "Premium", "Case", "Premium", "Case", "Premium",
		"Case",	"Premium", "Case", "Premium", "Case", "Premium"
		};



	/**
	 *
	 * @param tempSuperRegionSME_OL
	 *            is file Temp of ordinary products
	 * @param tempSuperRegionSME_MRTA
	 *            is file Temp of credit life products
	 * @throws Exception
	 */
	public void createdExcelSuperRegion(TempFile tempSuperRegionSME_OL, TempFile tempSuperRegionSME_MRTA) throws Exception {

		System.out.println("==== size tempSuperRegionSME_OL \t="
				+ tempSuperRegionSME_OL.fileSize());
		System.out.println("==== size tempSuperRegionSME_MRTA \t="
				+ tempSuperRegionSME_MRTA.fileSize());

		book = new DetailTemplate();
		printTempPerSheet(tempSuperRegionSME_OL, "SuperRegion_OL", "O");
		// Print settings are applied only when the file has records; an empty file produces no
		// sheet at all.
		if (tempSuperRegionSME_OL.fileSize() != 0) {
			book.setRepeatingRowsAndColumns(0, firstLine.length - 1, 0, lastRowHeader);
			book.setPrintArea(0, fourthLine.length, 0, lastRowSheet);
			book.setNoOfPage(true, DetailTemplate.A4, 1);
		}

		printTempPerSheet(tempSuperRegionSME_MRTA, "SuperRegion_CL", "M");
		if (tempSuperRegionSME_MRTA.fileSize() != 0) {
			book.setRepeatingRowsAndColumns(0, firstLine.length - 1, 0, lastRowHeader);
			book.setPrintArea(0, fourthLine.length, 0, lastRowSheet);
			book.setNoOfPage(true, DetailTemplate.A4, 1);
		}

		System.out.println("===== print Book Complete  =====");
		System.out.println("== fileName =" + fileName);
		book.saveBook(fileName);
		System.out.println("===== save file " + fileName);
		// Marks the saved file read-only, so a later run writing the same name may fail.
		new File(fileName).setReadOnly();
	}

	/**
	 * write records of the temp file to a new sheet of book
	 * @param file
	 *            is file Temp name of Region group
	 * @param 	sheetName
	 * 			sheet name of book
	 * @param 	typeOfProduct
	 * 			Type of product "O" or "M"
	 * @throws Exception
	 */
	public void printTempPerSheet(TempFile file, String sheetName, String typeOfProduct) throws Exception {
		System.out.println("===== printTempPerSheet " + sheetName);

		// A fresh list per sheet, so the row groups of the OL sheet don't carry into the CL sheet.
		groupRow = new ArrayList<String>();


		int idxRow = idxRow_startTable;

		int count = 1;
		boolean check = file.first();
		String preSuperGroup = "", preGroup = "", preRegion = "";

		if (check) {

			book.newSheet(sheetName);
			book.sheetValidation(0, 0, 0, 0, new String[] { "", });

			int[] width = new int[] {
				10, 8, 10, 10,
				12, 20, 12, 20, 12, 20,
				12, 20, 12, 20, 12, 20
			};
			// int *= 1.2 truncates, so 10 becomes 12, 8 becomes 9, 12 becomes 14 and 20 becomes
			// 24.
			for (int i = 0; i < width.length; i++)
				width[i] *= 1.2;
			book.setColumnWidth(width);

			printPreHeader();
			int idx = idxRow;
			idxRow = printTableHeader(idxRow, typeOfProduct);


			// The break keys come from the first record: the super group is the first character of
			// group, and the region is characters 5 to 8 of region. A region shorter than 9
			// characters throws here.
			preSuperGroup = file.get("group").substring(0, 1);
			preGroup = file.get("group");
			preRegion = file.get("region").substring(5, 9);

			groupRow.add(M.itoc(idxRow));

		}

		// A control-break loop in which only the detail branch calls file.next. When a key
		// changes, the totals are written and the same record is checked again on the next pass
		// against the updated previous keys.
		while (check) {

			if (preSuperGroup.equals(file.get("group").substring(0, 1))) {
				if (preGroup.equals(file.get("group"))) {
					if (preRegion.equals(file.get("region").substring(5, 9)))	{
						printDetail(file, count++, idxRow++);
						check = file.next();
					}
					else {
						// On a region change inside the same group, the current block is closed, a
						// region total is written and a new block is opened.
						groupRow.add(M.itoc(idxRow - 1));
						printTotalRegion(idxRow++, preRegion);
						preRegion = file.get("region").substring(5, 9);

						groupRow.add(M.itoc(idxRow));
					}
				}
				else {
					// On a group change, the group total is written directly and no region total
					// is written for the region that ends here.
					groupRow.add(M.itoc(idxRow - 1));

					preRegion = file.get("region").substring(5, 9);

					printTotalGroup(idxRow++, preGroup);
					preGroup = file.get("group");

					groupRow.add(M.itoc(idxRow));
				}
			}
			else {
				// On a super group change, the group total comes first and the super group total
				// is written below it.
				groupRow.add(M.itoc(idxRow - 1));
				preRegion = file.get("region").substring(5, 9);

				printTotalGroup(idxRow++, preGroup);
				preGroup = file.get("group");

				printTotalSuperGroup(idxRow++, preSuperGroup);
				preSuperGroup = file.get("group").substring(0, 1);

				groupRow.add(M.itoc(idxRow));
			}

			// After the last record has been printed, the final block is closed with a group total
			// and a super group total.
			if (!check) {
				groupRow.add(M.itoc(idxRow - 1));
				printTotalGroup(idxRow++, preGroup);
				printTotalSuperGroup(idxRow++, preSuperGroup);
			}
		}

		book.groupRow(groupRow);

		// With an empty file this stays at row 3, since no rows were written.
		lastRowSheet = idxRow;
	}

	/**
	 *  <pre>
	 *  super_group, group, region, branch code,
	 *  MTD Submit/Approve/Cancel case and premium,
	 *  YTD Submit/Approve/Cancel case and premium
	 * </pre>
	 */
	public void printDetail(TempFile file, int count, int idxRow) throws Exception {

		int idxCol = 0;
		// The four key columns repeat the break keys. The SUMIF totals later match against these
		// cells, so they must be derived exactly as in printTempPerSheet.
		book.drawText(idxCol++, idxRow, 1, 1, file.get("group").substring(0, 1));
		book.drawText(idxCol++, idxRow, 1, 1, file.get("group"));
		book.drawText(idxCol++, idxRow, 1, 1, file.get("region").substring(5, 9));
		book.drawText(idxCol++, idxRow, 1, 2, file.get("branchCode"));


		book.drawText(idxCol++, idxRow, 0, 4,
				file.get("MTD_Submit_Case"));
		book.drawText(idxCol++, idxRow, 0, 4,
				file.get("MTD_Submit_Premium"));

		book.drawText(idxCol++, idxRow, 0, 4,
				file.get("MTD_Approve_Case"));
		book.drawText(idxCol++, idxRow, 0, 4,
				file.get("MTD_Approve_Premium"));

		book.drawText(idxCol++, idxRow, 0, 4,
				file.get("MTD_Cancel_Case"));
		book.drawText(idxCol++, idxRow, 0, 4,
				file.get("MTD_Cancel_Premium"));

		book.drawText(idxCol++, idxRow, 0, 4,
				file.get("YTD_Submit_Case"));
		book.drawText(idxCol++, idxRow, 0, 4,
				file.get("YTD_Submit_Premium"));

		book.drawText(idxCol++, idxRow, 0, 4,
				file.get("YTD_Approve_Case"));
		book.drawText(idxCol++, idxRow, 0, 4,
				file.get("YTD_Approve_Premium"));

		book.drawText(idxCol++, idxRow, 0, 4,
				file.get("YTD_Cancel_Case"));
		book.drawText(idxCol++, idxRow, 0, 4,
				file.get("YTD_Cancel_Premium"));

		book.setRowHeight(idxRow, (short) 600);

	}

	/**
	 * sums the rows of one region above idxRow
	 * @param idxRow
	 * @throws Exception
	 */
	public void printTotalRegion(int idxRow, String preRegion) throws Exception {

		// 7 is the zero-based first data row; adding 1 gives 8, its one-based row number in the
		// formula. The range ends at one-based row idxRow, which is the zero-based row just above
		// this total. For a total at row 12 the ranges run from row 8 to row 12.
		int idxStart = idxRow_startTable + 4;

		int idxColRegion = 2;
		String s = "";

		book.drawText(0, idxRow, 1, 2, preRegion);

		book.mergeCell(0, idxRow, 3, idxRow);

		int[] arrayIdxCol = new int[] {
			4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15
		};

		// Each value column gets a SUMIF over all rows from the first data row that match
		// preRegion in column 2. Earlier total rows fall inside the range, but their column 2
		// holds no matching key, so they are not added.
		for (int i = 0; i < arrayIdxCol.length; i++) {
			s = "SUMIF("
					+ book.getColName(idxColRegion) + (idxStart + 1) + ":" + book.getColName(idxColRegion) + idxRow
					+ ","
					+ "\"" + preRegion + "\","
					+ book.getColName(arrayIdxCol[i]) + (idxStart + 1) + ":" + book.getColName(arrayIdxCol[i]) + idxRow
					+ ")";
			book.drawText(arrayIdxCol[i], idxRow, 2, 4,
					s);
		}

		book.setRowHeight(idxRow, (short) 600);

	}

	/**
	 * sums the rows of one group above idxRow
	 * @param idxRow
	 * @throws Exception
	 */
	public void printTotalGroup(int idxRow, String preGroup) throws Exception {

		int idxStart = idxRow_startTable + 4;

		int idxColGroup = 1;
		String s = "", name = "";

		// Labels start with the first character of the group. Group "P12" gives "Total SME P12",
		// and a group not starting with P or M gives "Total " plus the group. An empty group
		// throws at charAt.
		if (preGroup.charAt(0) == 'P')
			name = "Total SME P" + preGroup.substring(1);
		else if (preGroup.charAt(0) == 'M')
			name = "Total SME M" + preGroup.substring(1);


		else
			name = "Total " + preGroup;

		book.drawText(0, idxRow, 1, 9, name);

		book.mergeCell(0, idxRow, 3, idxRow);

		int[] arrayIdxCol = new int[] {
			4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15
		};

		for (int i = 0; i < arrayIdxCol.length; i++) {
			s = "SUMIF("
					+ book.getColName(idxColGroup) + (idxStart + 1) + ":" + book.getColName(idxColGroup) + idxRow
					+ ","
					+ "\"" + preGroup + "\","
					+ book.getColName(arrayIdxCol[i]) + (idxStart + 1) + ":" + book.getColName(arrayIdxCol[i]) + idxRow
					+ ")";
			book.drawText(arrayIdxCol[i], idxRow, 2, 8,
					s);
		}

		book.setRowHeight(idxRow, (short) 600);

	}

	/**
	 * sums the rows of one super group above idxRow
	 * @param idxRow
	 * @throws Exception
	 */
	public void printTotalSuperGroup(int idxRow, String preSuperGroup) throws Exception {

		int idxStart = idxRow_startTable + 4;

		int idxColSuperGroup = 0;
		String s = "", name = "";

		// A one-character super group such as "M" gives "Total Metro " with nothing after it,
		// because substring(1) is empty.
		if (preSuperGroup.charAt(0) == 'P')
			name = "Total Province " + preSuperGroup.substring(1);
		else if (preSuperGroup.charAt(0) == 'M')
			name = "Total Metro " + preSuperGroup.substring(1);


		else
			name = "Total " + preSuperGroup;

		book.drawText(0, idxRow, 1, 11, name);

		book.mergeCell(0, idxRow, 3, idxRow);

		int[] arrayIdxCol = new int[] {
			4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15
		};

		// Matches column 0 against the one-character super group. Region totals there hold
		// four-character region codes, and group totals hold "Total" labels, so neither matches.
		for (int i = 0; i < arrayIdxCol.length; i++) {
			s = "SUMIF("
					+ book.getColName(idxColSuperGroup) + (idxStart + 1) + ":" + book.getColName(idxColSuperGroup) + idxRow
					+ ","
					+ "\"" + preSuperGroup + "\","
					+ book.getColName(arrayIdxCol[i]) + (idxStart + 1) + ":" + book.getColName(arrayIdxCol[i]) + idxRow
					+ ")";
			book.drawText(arrayIdxCol[i], idxRow, 2, 10,
					s);
		}

		// Stores the one-based row of this total, for example zero-based row 20 is stored as "21".
		rowSuperGroup.add(M.itoc(idxRow + 1));

		book.setRowHeight(idxRow, (short) 600);

	}

	/**
	 * sums the super group total rows
	 * @param idxRow
	 * @throws Exception
	 */
	public void printGrandTotal(int idxRow) throws Exception {

		int idxStart = idxRow_startTable + 4;

		String s = "";

		book.drawText(0, idxRow, 1, 13, "Grand Total");

		book.mergeCell(0, idxRow, 3, idxRow);

		int[] arrayIdxCol = new int[] {
			4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15
		};

		for (int i = 0; i < arrayIdxCol.length; i++) {
			// Builds a SUM over single cells, one per stored super group row. Rows 21 and 40 give
			// SUM(E21,E40) when the column name is E. With an empty list the string stays "SUM("
			// with no closing parenthesis.
			s = "SUM(";
			for (int j = 0; j < rowSuperGroup.size(); j++) {
				s = s + book.getColName(arrayIdxCol[i]) + M.ctoi(rowSuperGroup.get(j));
				if (j + 1 < rowSuperGroup.size())
					s = s + ",";
				else
					s = s + ")";
			}
			book.drawText(arrayIdxCol[i], idxRow, 2, 12,
					s);
		}

	}

	public static void main(String[] args) {
		try {

			new DetailTemplate();

			// Without an argument, args[0] throws and the catch prints the error message.
			System.out.println("   DATE  ==>  " + args[0]);

		} catch (Exception e) {
			System.out.println("ERROR  :  " + e.getMessage());
		}
	}

}
