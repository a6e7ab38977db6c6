/*
 * Builds and saves a read-only spreadsheet of per-branch MTD and YTD submit, approve and cancel
 * case and premium figures. It makes one sheet per temp file and adds subtotal rows. The
 * constructor does all the work through createdExcelSuperRegion, which calls printTempPerSheet
 * once for each of the two temp files. That method walks the records, which must be ordered so
 * equal keys are adjacent, writes details with printDetail and inserts SUMIF total rows whenever
 * the region, the group or the group's first character changes. Fields carry layout state between
 * these calls: header and last rows for print settings, grouping row ranges, and super-group total
 * rows.
 */
package rte.bl.adc.bay.daily;

import java.io.File;
import java.util.ArrayList;

import manit.M;

import routine.bancassurance.bay.TestPending;

import utility.cfile.TempFile;
import utility.support.DateInfo;

public class ShowDetail_SuperRegionSME_New {
	private String fileName;
	/**
	 * 0-based row where the four header rows begin, below the pre-header on rows 0 and 1. Every
	 * total method derives its formula start from it: 3 + 4 = 7 is the first detail index, which
	 * is row 8 in 1-based formulas.
	 */
	private int idxRow_startTable = 3;

	private TempFile tempOL;
	private TempFile tempMRTA;

	private DetailTemplate book;
	private String year;

	/**
	 * Row indexes as strings, added in start/end pairs around each run of detail rows and passed
	 * to book.groupRow once the sheet is done.
	 */
	private ArrayList<String> groupRow;
	/**
	 * 1-based rows of the super-group totals, read by printGrandTotal. It is created once in the
	 * constructor and is not cleared per sheet.
	 */
	private ArrayList<String> rowSuperGroup;

	/**
	 * One entry per output column (16). printTableHeader overwrites index 4 according to the sheet
	 * type.
	 */
	private String[] firstLine = new String[] { "Region", "", "", "",
			"Ordinary Products", "", "", "", "", "", "", "", "", "", "", "" };

	private String[] secondLine = new String[] { "", "", "", "", "MTD", "", "",
			"", "", "", "YTD", "", "", "", "", "" };

	private String[] thirdLine = new String[] { "", "", "", "", "Submit", "",
			"Approve", "", "Cancel", "", "Submit", "", "Approve", "", "Cancel",
			"" };

	private String[] fourthLine = new String[] { "super_group", "group",
			"Region", "BranchCode", "Case", "Premium", "Case", "Premium",
			"Case", "Premium", "Case", "Premium", "Case", "Premium", "Case",
			"Premium" };
	/**
	 * Row after the last one written on the sheet just printed, used as the end of its print area.
	 */
	private int lastRowSheet;
	/**
	 * Index of the last header row (6 with the default start), repeated on every printed page.
	 */
	private int lastRowHeader;
	Object[] arr;

	public ShowDetail_SuperRegionSME_New(TempFile tempSuperRegionSME_OL,
			TempFile tempSuperRegionSME_MRTA, String year, String fileName,
			Object[] arr) throws Exception {
		System.out
				.println("================= ==> ShowDetail_SuperRegionSME <===============");

		this.tempOL = tempSuperRegionSME_OL;
		this.tempMRTA = tempSuperRegionSME_MRTA;
		this.year = year;
		this.fileName = fileName;

		groupRow = new ArrayList<String>();
		rowSuperGroup = new ArrayList<String>();

		this.arr = arr;

		// Building and saving both happen here, so constructing the object produces the file.
		createdExcelSuperRegion(tempOL, tempMRTA);

	}

	/**
	 * Fills rows 0 and 1, leaving row 2 blank above the header. Row 1 carries the report date
	 * formatted from year.
	 */
	public void printPreHeader() throws Exception {

		book.drawText(0, 0, 1, 14, "Recipients:");
		book.drawText(9, 0, 1, 15, "Insurer Co.");
		book.setRowHeight(0, (short) 500);

		book.drawText(0, 1, 1, 14, "Partner Bank: K.Somchai T., K.Malee W.");
		book.drawText(8, 1, 1, 15, "Daily Report " + " As of " + DateInfo.formatDate(1, year));
		book.setRowHeight(1, (short) 500);
		

	}

	/**
	 * Writes four header rows starting at idxRow_startTable and returns the first detail row: with
	 * 3 it fills rows 3 to 6, sets lastRowHeader to 6 and returns 7. Type "O" labels the product
	 * block Ordinary, and any other value labels it Credit Life. Columns 0 to 3 are merged down
	 * the first three rows. Then 4 to 15 are merged, then MTD over 4 to 9 and YTD over 10 to 15,
	 * then each Case/Premium pair.
	 */
	public int printTableHeader(int idxRow_startTable,String type) throws Exception {
		// header1
		book.mergeCell(0, idxRow_startTable, 3, idxRow_startTable + 2);
		if(type.compareTo("O")==0){
			firstLine[4] = "Ordinary Products";
		}else{
			firstLine[4] = "Credit Life Products";
		}

		for (int iCol = 0; iCol < firstLine.length; iCol++) {
			book.drawText(iCol, idxRow_startTable, 1, 13, firstLine[iCol]);
		}
		book.mergeCell(4, idxRow_startTable, firstLine.length - 1, idxRow_startTable);
		book.setRowHeight(idxRow_startTable, (short) 500);

		idxRow_startTable++;
		// header2
		for (int iCol = 0; iCol < secondLine.length; iCol++) {
			book.drawText(iCol, idxRow_startTable, 1, 13, secondLine[iCol]);
		}
		book.mergeCell(4, idxRow_startTable, 9, idxRow_startTable);
		book.mergeCell(10, idxRow_startTable, secondLine.length - 1, idxRow_startTable);

		book.setRowHeight(idxRow_startTable, (short) 500);

		idxRow_startTable++;
		// header3
		for (int iCol = 0; iCol < thirdLine.length; iCol++) {
			book.drawText(iCol, idxRow_startTable, 1, 13, thirdLine[iCol]);
		}
		book.mergeCell(4, idxRow_startTable, 5, idxRow_startTable);
		book.mergeCell(6, idxRow_startTable, 7, idxRow_startTable);
		book.mergeCell(8, idxRow_startTable, 9, idxRow_startTable);
		book.mergeCell(10, idxRow_startTable, 11, idxRow_startTable);
		book.mergeCell(12, idxRow_startTable, 13, idxRow_startTable);
		book.mergeCell(14, idxRow_startTable, 15, idxRow_startTable);

		book.setRowHeight(idxRow_startTable, (short) 500);

		idxRow_startTable++;
		// header4
		for (int iCol = 0; iCol < fourthLine.length; iCol++) {
			book.drawText(iCol, idxRow_startTable, 1, 13, fourthLine[iCol]);
		}
		book.setRowHeight(idxRow_startTable, (short) 500);

		this.lastRowHeader = idxRow_startTable;
		idxRow_startTable++;
		return idxRow_startTable;

	}

	public void createdExcelSuperRegion(TempFile tempSuperRegionSME_OL,
			TempFile tempSuperRegionSME_MRTA) throws Exception {

		System.out.println("==== size tempSuperRegionSME_OL \t=" + tempSuperRegionSME_OL.fileSize());
		System.out.println("==== size tempSuperRegionSME_MRTA \t=" + tempSuperRegionSME_MRTA.fileSize());

		book = new DetailTemplate();
		// Each sheet's print settings are applied right after that sheet is printed, because they
		// read the lastRowHeader and lastRowSheet it just left.
		printTempPerSheet(tempSuperRegionSME_OL, "SuperRegion_OL","O");

		// An empty temp file creates no sheet, so settings are skipped rather than applied again
		// to the previous sheet.
		if(tempSuperRegionSME_OL.fileSize() != 0) {
			book.setRepeatingRowsAndColumns(0, firstLine.length - 1, 0, lastRowHeader);
			book.setPrintArea(0, fourthLine.length, 0, this.lastRowSheet);
			book.setNoOfPage(false, DetailTemplate.A4, 1);
		}
			
		printTempPerSheet(tempSuperRegionSME_MRTA, "SuperRegion_CL","M");

		if(tempSuperRegionSME_MRTA.fileSize() != 0) {
			book.setRepeatingRowsAndColumns(0, firstLine.length - 1, 0, lastRowHeader);
			book.setPrintArea(0, fourthLine.length, 0, this.lastRowSheet);
			book.setNoOfPage(false, DetailTemplate.A4, 1);
		}

		System.out.println("SuperRegionSME");
		System.out.println("== file start Pending =");
		// Both TestPending runs get the same book before it is saved.
		new TestPending(book, arr, 1,0);
		new TestPending(book, arr, 1,1);
		System.out.println("== file end Pending =");
		
		System.out.println("===== print Book Complete  =====");
		System.out.println("== fileName =" + fileName);

		book.saveBook(fileName);
		System.out.println("===== save file " + fileName);

		//set read only
		File f = new File(fileName);
		f.setReadOnly();

	}

	/**
	 * An empty temp file writes nothing, not even a sheet. Otherwise this is a control-break loop:
	 * a record is printed and advanced only when its super group (first character of group), group
	 * and region all equal the previous ones. On a break a total row is written without advancing,
	 * so the same record is compared again with the updated keys and printed on the next pass.
	 */
	public void printTempPerSheet(TempFile tempSuperRegionSME, String sheetName,String type) throws Exception {
		System.out.println("===== printTempPerSheet " + sheetName);

		// A fresh list per sheet keeps the second sheet from regrouping the first sheet's rows.
		this.groupRow = new ArrayList<String>();

		int offsetDetail = idxRow_startTable;
		int detailNo = 1;

		boolean found = tempSuperRegionSME.first();

		String prevSuperGroup = "";
		String prevGroup = "";
		String prevRegion = "";
		
		if(found){
			book.newSheet(sheetName);
			book.sheetValidation(0, 0, 0, 0,new String[] { "" });
			
			
			// Base widths for the 16 columns are scaled by 1.2 and truncated: 10 becomes 12, 6
			// becomes 7 and 12 becomes 14.
			int[] colSize = new int[] {10, 6, 6, 10, 6, 12, 6, 12, 6, 12, 6, 12, 6, 12, 6, 12};
			
			for(int i=0;i<colSize.length;i++) {
				colSize[i] = (int) (colSize[i]*1.2);
			}
			book.setColumnWidth(colSize);
			
			
			
			printPreHeader();
			int temp = offsetDetail;
			offsetDetail = printTableHeader(offsetDetail,type);
			// Seeding the previous keys from the first record makes the first pass print it. An
			// empty group value throws here.
			prevSuperGroup = tempSuperRegionSME.get("group").substring(0, 1);
			prevGroup = tempSuperRegionSME.get("group");
			prevRegion = tempSuperRegionSME.get("region");

			// The first detail row.
			groupRow.add(M.itoc(offsetDetail));
			
		}

		while (found) {
			
			if (prevSuperGroup.equals(tempSuperRegionSME.get("group").substring(0, 1))) {

				if (prevGroup.equals(tempSuperRegionSME.get("group"))) {

					if (prevRegion.equals(tempSuperRegionSME.get("region"))) {
						printDetail(tempSuperRegionSME, detailNo++, offsetDetail++);
						found = tempSuperRegionSME.next();
					} else {
						
						// Closes the run at the last detail row and totals it, then opens the next
						// run at the row after the total.
						groupRow.add(M.itoc(offsetDetail-1));
						printTotalRegion(offsetDetail++, prevRegion);
						prevRegion = tempSuperRegionSME.get("region");
						
						groupRow.add(M.itoc(offsetDetail));
					}
				} else {
					
					// A group change writes only a group total. Resetting prevRegion first keeps
					// the next pass from also raising a region break.
					groupRow.add(M.itoc(offsetDetail-1));
					prevRegion = tempSuperRegionSME.get("region");
					printTotalGroup(offsetDetail++, prevGroup);
					
					prevGroup = tempSuperRegionSME.get("group");
					
					groupRow.add(M.itoc(offsetDetail));
				}
			} else {
				
				// A super-group change writes the group total and then the super-group total, two
				// rows, before reopening a run.
				groupRow.add(M.itoc(offsetDetail-1));
				prevRegion = tempSuperRegionSME.get("region");
				printTotalGroup(offsetDetail++, prevGroup);
				
				prevGroup = tempSuperRegionSME.get("group");
				printTotalSuperGroup(offsetDetail++, prevSuperGroup);
				prevSuperGroup = tempSuperRegionSME.get("group").substring(0, 1);
				
				groupRow.add(M.itoc(offsetDetail));
			}
			
			// found only turns false after a detail, so the closing totals are written once after
			// the last record. For example, details on rows 7 to 9 give totals on rows 10 and 11
			// and leave lastRowSheet at 12.
			if (!found) {

				groupRow.add(M.itoc(offsetDetail-1));
				
				printTotalGroup(offsetDetail++, prevGroup);
				printTotalSuperGroup(offsetDetail++, prevSuperGroup);
			}

		}

		book.groupRow(groupRow);
		lastRowSheet = offsetDetail;

	}

	/**
	 * Writes one record across the 16 columns in header order. Column 0 holds the group's first
	 * character, the key printTotalSuperGroup matches on.
	 */
	public void printDetail(TempFile tempSuperRegionSME, int rowNo, int offsetDetail) throws Exception {
		int col = 0;

		// chSuperGroup
		book.drawText(col++, offsetDetail, 1, 1, tempSuperRegionSME.get("group").substring(0, 1));

		// chGroup

		book.drawText(col++, offsetDetail, 1, 1, tempSuperRegionSME.get("group"));

		// region
		book.drawText(col++, offsetDetail, 1, 1, tempSuperRegionSME.get("region"));

		// BranchCode
		book.drawText(col++, offsetDetail, 1, 2, tempSuperRegionSME.get("branchCode"));

		// MTD_Submit_Case
		book.drawText(col++, offsetDetail, 0, 4, tempSuperRegionSME.get("MTD_Submit_Case"));

		// MTD_Submit_Premium
		book.drawText(col++, offsetDetail, 0, 4, tempSuperRegionSME.get("MTD_Submit_Premium"));

		// MTD_Approve_Case
		book.drawText(col++, offsetDetail, 0, 4, tempSuperRegionSME.get("MTD_Approve_Case"));

		// MTD_Approve_Premium
		book.drawText(col++, offsetDetail, 0, 4, tempSuperRegionSME.get("MTD_Approve_Premium"));

		// MTD_Cancel_Case
		book.drawText(col++, offsetDetail, 0, 4, tempSuperRegionSME.get("MTD_Cancel_Case"));

		// MTD_Cancel_Premium
		book.drawText(col++, offsetDetail, 0, 4, tempSuperRegionSME.get("MTD_Cancel_Premium"));

		// YTD_Submit_Case
		book.drawText(col++, offsetDetail, 0, 4, tempSuperRegionSME.get("YTD_Submit_Case"));

		// YTD_Submit_Premium
		book.drawText(col++, offsetDetail, 0, 4, tempSuperRegionSME.get("YTD_Submit_Premium"));

		// YTD_Approve_Case
		book.drawText(col++, offsetDetail, 0, 4, tempSuperRegionSME.get("YTD_Approve_Case"));

		// YTD_Approve_Premium
		book.drawText(col++, offsetDetail, 0, 4, tempSuperRegionSME.get("YTD_Approve_Premium"));

		// YTD_Cancel_Case
		book.drawText(col++, offsetDetail, 0, 4, tempSuperRegionSME.get("YTD_Cancel_Case"));

		// YTD_Cancel_Premium
		book.drawText(col++, offsetDetail, 0, 4, tempSuperRegionSME.get("YTD_Cancel_Premium"));

		book.setRowHeight(offsetDetail, (short) 600);
	}

	/**
	 * Writes a region total at 0-based row offsetDetail, with the name in merged columns 0 to 3.
	 * Columns 4 to 15 get SUMIF formulas matching column 2 against the name. The range runs from
	 * 1-based row behindRowNo + 1 = 8 to offsetDetail, which in 1-based terms is the row just
	 * above the total. For example, a total at index 10 sums rows 8 to 10.
	 */
	public void printTotalRegion(int offsetDetail,String prevRegion) throws Exception {
		int behindRowNo = idxRow_startTable + 4;
		int firstCol =2;
		String formulaOpen;
		String formulaClose;

		// Total Region
		String strRegion = prevRegion;
		book.drawText(0, offsetDetail, 1, 2,strRegion);
		book.mergeCell(0, offsetDetail, 3, offsetDetail);

		int[] col = new int[] { 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15 };

		for (int i = 0; i < col.length; i++) {

			formulaOpen = "SUMIF(";

			formulaClose = formulaOpen;
			formulaClose += book.getColName(firstCol);
			formulaClose += (behindRowNo + 1);
			formulaClose += ":";
			formulaClose += book.getColName(firstCol);
			formulaClose += offsetDetail;

			formulaClose += ",";
			formulaClose += "\"";
			formulaClose += strRegion;
			formulaClose += "\",";
			formulaClose += book.getColName(col[i]);
			formulaClose += (behindRowNo + 1);
			formulaClose += ":";
			formulaClose += book.getColName(col[i]);
			formulaClose += offsetDetail;
			formulaClose += ")";

			book.drawText(col[i], offsetDetail, 2, 4, formulaClose);

		}

		book.setRowHeight(offsetDetail, (short) 600);

	}

	/**
	 * Uses the same formula shape keyed on column 1, the full group. A group starting with P or M
	 * gets "SME " inserted, so "P3" reads "Total SME P3". Any other group reads "Total " plus the
	 * group. An empty group throws at charAt.
	 */
	public void printTotalGroup(int offsetDetail,String preGroup) throws Exception {
		int behindRowNo = idxRow_startTable + 4;

		String strGroup = "";
		int firstCol = 1;
		String formulaOpen = "";
		String formulaClose = "";

		// Total Group
		if(preGroup.charAt(0)=='P')
			strGroup = "Total SME P"+preGroup.substring(1);
		else if(preGroup.charAt(0)=='M')
			strGroup = "Total SME M"+preGroup.substring(1);
		else
			strGroup = "Total "+preGroup;
		
		book.drawText(0, offsetDetail, 1, 9, strGroup);
		book.mergeCell(0, offsetDetail, 3, offsetDetail);

		int[] col = new int[] { 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15 };

		for (int i = 0; i < col.length; i++) {

			formulaOpen = "SUMIF(";

			formulaClose = formulaOpen;
			formulaClose += book.getColName(firstCol);
			formulaClose += (behindRowNo + 1);
			formulaClose += ":";
			formulaClose += book.getColName(firstCol);
			formulaClose += offsetDetail;

			formulaClose += ",";
			formulaClose += "\"";
			formulaClose += preGroup;
			formulaClose += "\",";
			formulaClose += book.getColName(col[i]);
			formulaClose += (behindRowNo + 1);
			formulaClose += ":";
			formulaClose += book.getColName(col[i]);
			formulaClose += offsetDetail;
			formulaClose += ")";

			book.drawText(col[i], offsetDetail, 2, 8, formulaClose);

		}

		book.setRowHeight(offsetDetail, (short) 600);

	}

	/**
	 * Keyed on column 0, the one-character super group written by printDetail. Because the key is
	 * one character, substring(1) is empty, so "P" is labelled "Total Province " and "M" "Total
	 * Metro ".
	 */
	public void printTotalSuperGroup(int offsetDetail,String preSuperGroup) throws Exception {
		int behindRowNo = idxRow_startTable + 4;

		
		String strSuperGroup = "";
		
		int firstCol = 0;
		String formulaOpen = "";
		String formulaClose = "";

		// Total Super Group
		if(preSuperGroup.charAt(0)=='P')
			strSuperGroup = "Total Province "+preSuperGroup.substring(1);
		else if(preSuperGroup.charAt(0)=='M')
			strSuperGroup = "Total Metro "+preSuperGroup.substring(1);
		else
			strSuperGroup = "Total "+preSuperGroup;
		
		book.drawText(0, offsetDetail, 1, 11, strSuperGroup);
		book.mergeCell(0, offsetDetail, 3, offsetDetail);

		int[] col = new int[] { 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15 };

		for (int i = 0; i < col.length; i++) {

			formulaOpen = "SUMIF(";

			formulaClose = formulaOpen;
			formulaClose += book.getColName(firstCol);
			formulaClose += (behindRowNo + 1);
			formulaClose += ":";
			formulaClose += book.getColName(firstCol);
			formulaClose += offsetDetail;

			formulaClose += ",";
			formulaClose += "\"";
			formulaClose += preSuperGroup;
			formulaClose += "\",";
			formulaClose += book.getColName(col[i]);
			formulaClose += (behindRowNo + 1);
			formulaClose += ":";
			formulaClose += book.getColName(col[i]);
			formulaClose += offsetDetail;
			formulaClose += ")";

			book.drawText(col[i], offsetDetail, 2, 10, formulaClose);

		}
		// 1-based row number of this total, used by the grand total
		rowSuperGroup.add(M.itoc(offsetDetail+1));
		book.setRowHeight(offsetDetail, (short) 600);

	}

	/**
	 * For each of columns 4 to 15, builds SUM over that column's cells at the rows stored in
	 * rowSuperGroup. For example, rows 12 and 20 give SUM(<col>12,<col>20). The closing
	 * parenthesis is appended along with the last entry.
	 */
	public void printGrandTotal(int offsetDetail) throws Exception {
		int behindRowNo = idxRow_startTable + 4;

		// Grand Total
		book.drawText(0, offsetDetail, 1, 13, "Grand Total");
		book.mergeCell(0, offsetDetail, 3, offsetDetail);

		int[] col = new int[] { 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15 };
		String consFormula = "";
		String formulaClose = "";
		String formulaOpen = "";

		for (int i = 0; i < col.length; i++) {

			formulaOpen = "SUM(";
			formulaClose = formulaOpen;
			
			for(int j=0;j<rowSuperGroup.size();j++) {
				
				formulaClose += book.getColName(col[i]);
				formulaClose += (M.ctoi(rowSuperGroup.get(j)));
				if(j+1< rowSuperGroup.size()) {
					formulaClose += ",";
				}else {
					formulaClose += ")";
				}	
				
			}

			book.drawText(col[i], offsetDetail, 2, 12, formulaClose);

		}

	}

	/**
	 * Only creates a DetailTemplate and echoes the first argument. With no argument the index
	 * exception is caught and its message printed.
	 */
	public static void main(String args[]) {
		try {
			new DetailTemplate();

			System.out.println("   DATE  ==>  " + args[0]);

		} catch (Exception ex) {
			System.out.println("ERROR  :  " + ex.getMessage());
		}
	}
}
