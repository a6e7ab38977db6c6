/*
 * Builds a workbook of daily DSA sales figures from two temp files, one sheet each, and saves it
 * read-only. The constructor opens the employee record file, runs createdExcelSuperTeam and then
 * closes the file, so every name lookup happens during construction. For each file,
 * printTempPerSheet writes a pre-header and a four-row table header. It then walks the records
 * grouped by vpID and teamHeadID, writing detail rows and adding formula total rows whenever
 * either key changes. Total rows log their positions in groupRow for outline grouping and in
 * rowSuperGroup for the grand total; both lists are reset for each sheet.
 */
package rte.bl.adc.bay.daily;

import java.io.File;
import java.util.ArrayList;

import manit.M;
import manit.Mrecord;

import routine.bancassurance.bay.TestPending;

import utility.cfile.CFile;
import utility.cfile.TempFile;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class ShowDetail_SuperTeamDSA_New {

    private String fileName;
    /**
     * 0-based row where the table header starts. The four header rows fill rows 3 to 6, so detail
     * rows begin at row 7, which every total formula rebuilds as idxRow_startTable + 4.
     */
    private int idxRow_startTable = 3;
    private TempFile tempOL;
    private TempFile tempMRTA;
    private DetailTemplate book;
    private String year;
    private ArrayList<String> groupRow;
    private ArrayList<String> rowSuperGroup;
    /**
     * The header arrays are indexed by column: 0-2 hold names, 3-8 the MTD figures and 9-14 the
     * YTD figures, each as Case/Premium pairs. printTableHeader overwrites firstLine[3] for every
     * sheet.
     */
    private String firstLine[] = {"VP Name", "", "", "Ordinary Products", "", "", "", "", "", "", "", "", "", "", ""};
    private String secondLine[] = {"", "", "", "MTD", "", "", "", "", "", "YTD", "", "", "", "", ""};
    private String thirdLine[] = {"", "", "", "Submit", "", "Approve", "", "Cancel", "", "Submit", "", "Approve", "", "Cancel", ""};
    private String fourthLine[] = {"VP Name", "TH Name", "TM Name", "Case", "Premium", "Case", "Premium", "Case", "Premium", "Case", "Premium", "Case", "Premium", "Case", "Premium"};
    String bankCode = BankAssure.BAY;
    private int lastRowSheet;
    private int lastRowHeader;
    Object arr[];
    
    Mrecord empFile = null;
    /**
     * Looks up the key bankCode + empID and returns the first and last name, or the ID itself when
     * no record matches. Detail cells and total formulas both use this same string, so a total
     * still matches its rows when the lookup falls back to the ID.
     */
    String getName(String empID) {
    	if (empFile.equal(bankCode+empID)) {
    		return empFile.get("firstName") + " " + empFile.get("lastName");
    	} else {
    		return empID;
    	}
    }
    
    public ShowDetail_SuperTeamDSA_New(TempFile tempOL, TempFile tempMRTA, String year, String fileName, Object arr[]) throws Exception {
        System.out.println("================= ==> ShowDetail_SuperTeam <===============");
        empFile = CFile.opens("distributorEmployee@cunderwrite");
        
        this.tempOL = tempOL;
        this.tempMRTA = tempMRTA;
        this.year = year;
        this.fileName = fileName;
        groupRow = new ArrayList<String>();
        rowSuperGroup = new ArrayList<String>();
        this.arr = arr;
        try {
            createdExcelSuperTeam(this.tempOL, this.tempMRTA);
        } finally {
            empFile.close();
        }
    }

    public void printPreHeader() throws Exception {
        book.drawText(0, 0, 1, 14, "Recipients:");
        book.drawText(9, 0, 1, 15, "Thailife");
        book.setRowHeight(0, (short) 500);
        book.drawText(8, 1, 1, 15, "Daily Report  As of " + DateInfo.formatDate(1, year));
        book.setRowHeight(1, (short) 500);
    }

    /**
     * Returns the first detail row. Starting at row 3, it draws rows 3-6, sets lastRowHeader to 6
     * and returns 7. Columns 0-2 are merged over the first three header rows, above the fourth
     * row's separate VP, TH and TM labels.
     */
    public int printTableHeader(int row, String fchar) throws Exception {
        //row 1
        book.mergeCell(0, row, 2, row + 2);
        // Only "O" gives the ordinary title; any other type, such as the "M" passed for the second
        // sheet, gets the credit life title.
        if (fchar.compareTo("O") == 0) {
            firstLine[3] = "Ordinary Products";
        } else {
            firstLine[3] = "Credit Life Products";
        }
        for (int c = 0; c < firstLine.length; c++) {
            book.drawText(c, row, 1, 13, firstLine[c]);
        }
        book.mergeCell(3, row, firstLine.length - 1, row);
        book.setRowHeight(row, (short) 500);
        row++;

        //row 2
        for (int c = 0; c < secondLine.length; c++) {
            book.drawText(c, row, 1, 13, secondLine[c]);
        }
        book.mergeCell(3, row, 8, row);
        book.mergeCell(9, row, secondLine.length - 1, row);
        book.setRowHeight(row, (short) 500);
        row++;

        //row 3
        for (int c = 0; c < thirdLine.length; c++) {
            book.drawText(c, row, 1, 13, thirdLine[c]);
        }
        book.mergeCell(3, row, 4, row);
        book.mergeCell(5, row, 6, row);
        book.mergeCell(7, row, 8, row);
        book.mergeCell(9, row, 10, row);
        book.mergeCell(11, row, 12, row);
        book.mergeCell(13, row, 14, row);
        book.setRowHeight(row, (short) 500);
        row++;

        //row 4
        for (int c = 0; c < fourthLine.length; c++) {
            book.drawText(c, row, 1, 13, fourthLine[c]);
        }
        book.setRowHeight(row, (short) 500);

        lastRowHeader = row;
        row++;
        return row;
    }

    /**
     * The OL sheet is printed before the MRTA sheet. Each sheet's print settings are applied
     * straight after it, because they read lastRowHeader and lastRowSheet from the sheet just
     * printed. rowSuperGroup is emptied before each sheet, so a grand total never refers to the
     * other sheet's rows.
     */
    public void createdExcelSuperTeam(TempFile tempOL, TempFile tempMRTA) throws Exception {
        System.out.println("==== size tempSuperRegionOL \t=" + tempOL.fileSize());
        System.out.println("==== size tempSuperRegionMRTA \t=" + tempMRTA.fileSize());

        book = new DetailTemplate();
        rowSuperGroup = new ArrayList<String>();
        printTempPerSheet(tempOL, "DSA_OL", "O");
        // An empty temp file creates no sheet, so the page settings are applied only when the file
        // has records.
        if (tempOL.fileSize() != 0) {
            book.setRepeatingRowsAndColumns(0, firstLine.length - 1, 0, lastRowHeader);
            book.setPrintArea(0, fourthLine.length, 0, lastRowSheet);
            book.setNoOfPage(false, DetailTemplate.A4, 1);
        }
        rowSuperGroup = new ArrayList<String>();
        printTempPerSheet(tempMRTA, "DSA_CL", "M");
        if (tempMRTA.fileSize() != 0) {
            book.setRepeatingRowsAndColumns(0, firstLine.length - 1, 0, lastRowHeader);
            book.setPrintArea(0, fourthLine.length, 0, lastRowSheet);
            book.setNoOfPage(false, DetailTemplate.A4, 1);
        }
        
        System.out.println("== file start Pending ShowDetail_SuperTeamDSA_New =");
        // Both TestPending calls get the same book and arr before the save, so anything they add
        // to the book ends up in the saved file.
        new TestPending(book, arr, 2, 0);
        new TestPending(book, arr, 2, 1);        
        System.out.println("== file end Pending ShowDetail_SuperTeamDSA_New =");     
        
        System.out.println("===== print Book Complete  =====");
        System.out.println("== fileName ="+fileName);
        book.saveBook(fileName);
        System.out.println("===== save file " + fileName);
        File f = new File(fileName);
        f.setReadOnly();
    }

    /**
     * Expects each vpID, and each teamHeadID within it, to form one contiguous run of records; a
     * key that appears again later starts a new block with its own total.
     */
    public void printTempPerSheet(TempFile temp, String sheetName, String ftype) throws Exception {
        System.out.println("===== printTempPerSheet " + sheetName);
        groupRow = new ArrayList<String>();
        int row = idxRow_startTable;
        int count = 1;

        // With an empty file the loop never runs: no sheet, no header, no grand total, and
        // lastRowSheet stays at 3.
        boolean b = temp.first();
        String group = "";
        String region = "";
        if (b) {
            //=====new Sheet=================
            book.newSheet(sheetName);
            book.sheetValidation(0, 0, 0, 0, new String[]{""});

            //set width
            int[] width = {20, 20, 20, 6, 12, 6, 12, 6, 12, 6, 12, 6, 12, 6, 12};
            for (int i = 0; i < width.length; i++) {
                width[i] = (int) (width[i] * 1.2);
            }
            book.setColumnWidth(width);
            printPreHeader();

            //=====print Header Table=================
            int firstRow = row;
            row = printTableHeader(row, ftype);

            group = temp.get("vpID");
            region = temp.get("teamHeadID");
            // groupRow collects first/last row pairs for outline grouping. This first entry is the
            // first detail row.
            groupRow.add(M.itoc(row));       //first row
        }

        // Trace with records (V1,T1),(V1,T1),(V1,T2),(V2,T3): details at rows 7-8, T1 total at 9,
        // T2 detail at 10, T2 total at 11, V1 total at 12, V2 detail at 13, then the T3 total at
        // 14, the V2 total at 15 and the grand total at 16. groupRow ends as 7,8,10,10,13,13.
        while (b) {
            if (group.equals(temp.get("vpID"))) {

                if (region.equals(temp.get("teamHeadID"))) {
                    printDetail(temp, count++, row++);
                    b = temp.next();
                } else {
                    // A key change writes totals without calling temp.next, so the same record is
                    // read again on the next pass and printed as the first detail row of the new
                    // block.
                    groupRow.add(M.itoc(row - 1));                   //last row in group
                    printTotalRegion(row++, getName(region));
                    // first row in new region
                    region = temp.get("teamHeadID");
                    groupRow.add(M.itoc(row));
                }
            } else {
                // A VP change also ends the current team-head block, so that block's total is
                // written first and the VP total follows on the next row.
                groupRow.add(M.itoc(row - 1));                   //last row in group
                printTotalRegion(row++, getName(region));
                region = temp.get("teamHeadID");
                printTotalGroup(row++, getName(group));

				// first row in new group
                group = temp.get("vpID");
                groupRow.add(M.itoc(row));
            }
            if (!b) {
                groupRow.add(M.itoc(row - 1));                   //last row in group
                printTotalRegion(row++, getName(region));
                printTotalGroup(row++, getName(group));
            }
        }
        // count is above 1 only when a detail row was printed. In that case at least one VP total
        // exists, so rowSuperGroup is not empty and each grand total SUM gets its closing
        // parenthesis.
        if (count != 1) {
            printGrandTotal(row++);
        }
        book.groupRow(groupRow);
        lastRowSheet = row;
    }

    public void printDetail(TempFile temp, int count, int row) throws Exception {
        int c = 0;
        book.drawText(c++, row, 1, 1, getName(temp.get("vpID")));
        book.drawText(c++, row, 1, 1, getName(temp.get("teamHeadID")));
        book.drawText(c++, row, 1, 2, getName(temp.get("teamManagerID")));
        //MTD
        book.drawText(c++, row, 0, 4, temp.get("MTD_Submit_Case"));
        book.drawText(c++, row, 0, 4, temp.get("MTD_Submit_Premium"));
        book.drawText(c++, row, 0, 4, temp.get("MTD_Approve_Case"));
        book.drawText(c++, row, 0, 4, temp.get("MTD_Approve_Premium"));
        book.drawText(c++, row, 0, 4, temp.get("MTD_Cancel_Case"));
        book.drawText(c++, row, 0, 4, temp.get("MTD_Cancel_Premium"));
        //YTD
        book.drawText(c++, row, 0, 4, temp.get("YTD_Submit_Case"));
        book.drawText(c++, row, 0, 4, temp.get("YTD_Submit_Premium"));
        book.drawText(c++, row, 0, 4, temp.get("YTD_Approve_Case"));
        book.drawText(c++, row, 0, 4, temp.get("YTD_Approve_Premium"));
        book.drawText(c++, row, 0, 4, temp.get("YTD_Cancel_Case"));
        book.drawText(c++, row, 0, 4, temp.get("YTD_Cancel_Premium"));

        book.setRowHeight(row, (short) 600);
    }

    /**
     * Sums each figure column over the rows whose TH column (index 1) equals type. Each range runs
     * from 1-based row firstRow + 1 = 8, the first detail row, down to 1-based row number row,
     * which is the row just above this total; a total at 0-based row 9 covers rows 8-9. Total rows
     * leave the TH cell blank inside the merged label, so they never match.
     */
    public void printTotalRegion(int row, String type) throws Exception {
        int firstRow = idxRow_startTable + 4;
        int firstColumn = 1;
        String formula = "";

        book.drawText(0, row, 1, 2, type);
        book.mergeCell(0, row, 2, row);
        int[] column_sum = {3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14};
        for (int i = 0; i < column_sum.length; i++) {
            formula = "SUMIF(" + book.getColName(firstColumn) + (firstRow + 1) + ":" + book.getColName(firstColumn) + row
                    + "," + "\"" + type + "\"," + book.getColName(column_sum[i]) + (firstRow + 1) + ":" + book.getColName(column_sum[i]) + row
                    + ")";
            book.drawText(column_sum[i], row, 2, 4, formula);
        }
        book.setRowHeight(row, (short) 600);
    }

    /**
     * Each figure cell gets a SUMPRODUCT over the rows from the first detail row down to just
     * above this one. It counts only rows whose column 0 equals type and whose TH column is not
     * empty.
     */
    public void printTotalGroup(int row, String type) throws Exception {
        int firstRow = idxRow_startTable + 4;
        int firstColumn = 0;
        String formula = "";
        // The "Total " prefix keeps this row's column 0 from matching later totals on the same VP
        // name. Team-head total rows have a blank TH column, so only detail rows are summed.
        String text = "Total " + type;
        book.drawText(0, row, 1, 9, text);
        book.mergeCell(0, row, 2, row);
        int[] column_sum = {3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14};
        for (int i = 0; i < column_sum.length; i++) {
            formula = "SUMPRODUCT((" + book.getColName(firstColumn) + (firstRow + 1) + ":" + book.getColName(firstColumn) + row
                    + "=\"" + type + "\")*(" + book.getColName(firstColumn + 1) + (firstRow + 1) + ":" + book.getColName(firstColumn + 1) + row
                    + "<>\"\")," + book.getColName(column_sum[i]) + (firstRow + 1) + ":" + book.getColName(column_sum[i]) + row
                    + ")";
            book.drawText(column_sum[i], row, 2, 8, formula);
        }
        book.setRowHeight(row, (short) 600);

        // Add row Super Region +1
        rowSuperGroup.add(M.itoc(row + 1));
    }

    /**
     * Each figure column gets a SUM of only the VP total cells listed in rowSuperGroup. With VP
     * totals at 1-based rows 13 and 16, it sums that column's cells in rows 13 and 16.
     */
    public void printGrandTotal(int row) throws Exception {

        int firstRow = idxRow_startTable + 4;
        book.drawText(0, row, 1, 13, "Grand Total");
        book.mergeCell(0, row, 2, row);

        int[] column_sum = {3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14};
        String formula = "";
        System.out.println("rowSuperGroup.size() = " + rowSuperGroup.size());
        for (int i = 0; i < column_sum.length; i++) {
            formula = "SUM(";
            int j = 0;
            while (j < rowSuperGroup.size()) {
                formula += book.getColName(column_sum[i]) + M.ctoi(rowSuperGroup.get(j));
                j++;
                if (j < rowSuperGroup.size()) {
                    formula += ",";
                } else {
                    formula += ")";
                }
            }
            book.drawText(column_sum[i], row, 2, 12, formula);
        }

    }

    /**
     * Only creates a DetailTemplate and prints args[0]; with no argument, the index error is
     * caught and its message printed.
     */
    public static void main(String[] args) {
        try {
            new DetailTemplate();
            System.out.println("   DATE  ==>  " + args[0]);

        } catch (Exception e) {
            System.out.println("ERROR  :  " + e.getMessage());
        }
    }

}
