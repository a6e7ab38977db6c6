/*
 * Builds a one-sheet workbook of daily KSE sales figures from a temp file grouped by team manager,
 * then saves it read-only. The constructor opens the employee and KSE member record files, runs
 * createdExcelSuperTeam and then closes whichever files opened, so name and position lookups
 * happen during construction. printTempPerSheet writes the headers, then walks the records, adding
 * a formula total row whenever teamManagerID changes. Each total's row is logged for outline
 * grouping and for the closing grand total.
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

public class ShowDetail_SuperTeamKSE_New {

    private String fileName;
    /**
     * 0-based header start. The four header rows put the first detail row at 7, which the formulas
     * rebuild as idxRow_startTable + 4.
     */
    private int idxRow_startTable = 3;
    private TempFile tempOL;
    private DetailTemplate book;
    private String year;
    private ArrayList<String> groupRow;
    private ArrayList<String> rowSuperGroup;
    /**
     * Sixteen columns: 0-3 are labels, 4-9 the MTD figures and 10-15 the YTD figures, each as
     * Case/Premium pairs. printTableHeader sets firstLine[4] on each call.
     */
    private String firstLine[] = {"Team Manager Name", "", "", "", "Ordinary Products", "", "", "", "", "", "", "", "", "", "", ""};
    private String secondLine[] = {"", "", "", "", "MTD", "", "", "", "", "", "YTD", "", "", "", "", ""};
    private String thirdLine[] = {"", "", "", "", "Submit", "", "Approve", "", "Cancel", "", "Submit", "", "Approve", "", "Cancel", ""};
    private String fourthLine[] = {"Team Lead", "Center/Area", "KSE ID", "KSE Name", "Case", "Premium", "Case", "Premium", "Case", "Premium", "Case", "Premium", "Case", "Premium", "Case", "Premium"};
    String bankCode = BankAssure.BAY;
    private int lastRowSheet;
    private int lastRowHeader;
    Object arr[];
    
    Mrecord empFile = null, kseFile = null;
    /**
     * Both lookups return the raw ID when no record is found. Employee keys carry the bankCode
     * prefix, while KSE member keys are the bare employee ID.
     */
    String getName(String empID) {
    	if (empFile.equal(bankCode+empID)) {
    		return empFile.get("firstName") + " " + empFile.get("lastName");
    	} else {
    		return empID;
    	}
    }
    String getPosition(String empID) {
    	if (kseFile.equal(empID)) {
    		return kseFile.get("position");
    	} else {
    		return empID;
    	}
    }
    
    /**
     * The opens sit inside the try, so if the second open throws, the first file is still closed;
     * the null checks skip files that never opened.
     */
    public ShowDetail_SuperTeamKSE_New(TempFile tempOL, String year, String fileName, Object arr[]) throws Exception {
        System.out.println("================= ==> ShowDetail_SuperTeam <===============");
        try {
        empFile = CFile.opens("distributorEmployee@cunderwrite");        
        kseFile = CFile.opens("ksemember@adc");
        
        this.tempOL = tempOL;
        this.year = year;
        this.fileName = fileName;
        groupRow = new ArrayList<String>();
        rowSuperGroup = new ArrayList<String>();
        this.arr = arr;
        createdExcelSuperTeam(this.tempOL);
        } finally {
            if (empFile != null) empFile.close();
            if (kseFile != null) kseFile.close();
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
     * Starting at row 3, this draws header rows 3-6, sets lastRowHeader to 6 and returns 7.
     * Columns 0-3 are merged over the first three rows.
     */
    public int printTableHeader(int row, String fchar) throws Exception {
        //row 1
        book.mergeCell(0, row, 3, row + 2);
        // "O" selects the ordinary title and any other type the credit life title; this class only
        // passes "O".
        if (fchar.compareTo("O") == 0) {
            firstLine[4] = "Ordinary Products";
        } else {
            firstLine[4] = "Credit Life Products";
        }
        for (int c = 0; c < firstLine.length; c++) {
            book.drawText(c, row, 1, 13, firstLine[c]);
        }
        book.mergeCell(4, row, firstLine.length - 1, row);
        book.setRowHeight(row, (short) 500);
        row++;

        //row 2
        for (int c = 0; c < secondLine.length; c++) {
            book.drawText(c, row, 1, 13, secondLine[c]);
        }
        book.mergeCell(4, row, 9, row);
        book.mergeCell(10, row, secondLine.length - 1, row);
        book.setRowHeight(row, (short) 500);
        row++;

        //row 3
        for (int c = 0; c < thirdLine.length; c++) {
            book.drawText(c, row, 1, 13, thirdLine[c]);
        }
        book.mergeCell(4, row, 5, row);
        book.mergeCell(6, row, 7, row);
        book.mergeCell(8, row, 9, row);
        book.mergeCell(10, row, 11, row);
        book.mergeCell(12, row, 13, row);
        book.mergeCell(14, row, 15, row);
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
     * The print settings read lastRowHeader and lastRowSheet left by printTempPerSheet, so they
     * must come after it. They are skipped for an empty file, which creates no sheet.
     */
    public void createdExcelSuperTeam(TempFile tempOL) throws Exception {
        System.out.println("==== size tempSuperRegionOL \t=" + tempOL.fileSize());
        book = new DetailTemplate();
        rowSuperGroup = new ArrayList<String>();
        printTempPerSheet(tempOL, "KSE", "O");
        if (tempOL.fileSize() != 0) {
            book.setRepeatingRowsAndColumns(0, firstLine.length - 1, 0, lastRowHeader);
            book.setPrintArea(0, fourthLine.length, 0, lastRowSheet);
            book.setNoOfPage(false, DetailTemplate.A4, 1);
        }

        System.out.println("== file start Pending ShowDetail_SuperTeamDSA_New =");
        // TestPending gets the book and arr before the save, so anything it adds is saved with the
        // report.
        new TestPending(book, arr, 4, 0, false);
        System.out.println("== file end Pending ShowDetail_SuperTeamDSA_New =");     
        
        System.out.println("===== print Book Complete  =====");
        System.out.println("== fileName ="+fileName);
        book.saveBook(fileName);
        System.out.println("===== save file " + fileName);
        File f = new File(fileName);
        f.setReadOnly();
    }

    /**
     * Records must come grouped by teamManagerID; a manager who appears again later opens a second
     * block with its own total.
     */
    public void printTempPerSheet(TempFile temp, String sheetName, String ftype) throws Exception {
        System.out.println("===== printTempPerSheet " + sheetName);
        groupRow = new ArrayList<String>();
        int row = idxRow_startTable;
        int count = 1;

        // An empty file creates no sheet and no totals; count stays at 1 and lastRowSheet is 3.
        boolean b = temp.first();
        String group = "";
        if (b) {
            //=====new Sheet=================
            book.newSheet(sheetName);
            book.sheetValidation(0, 0, 0, 0, new String[]{""});

            //set width
            int[] width = {18, 10, 10, 18, 6, 12, 6, 12, 6, 12, 6, 12, 6, 12, 6, 12};
            for (int i = 0; i < width.length; i++) {
                width[i] = (int) (width[i] * 1.2);
            }
            book.setColumnWidth(width);
            printPreHeader();

            //=====print Header Table=================
            int firstRow = row;
            row = printTableHeader(row, ftype);

            group = temp.get("teamManagerID");
            groupRow.add(M.itoc(row));       //first row
        }

        // Trace with managers M1,M1,M2: details at rows 7-8, M1 total at 9, M2 detail at 10, M2
        // total at 11 and grand total at 12. groupRow ends as 7,8,10,10 and rowSuperGroup holds
        // the 1-based rows 10 and 12.
        while (b) {
            if (group.equals(temp.get("teamManagerID"))) {

                printDetail(temp, count++, row++);
                b = temp.next();

            } else {
                // Writing the total does not advance temp, so the record that changed the key is
                // printed next as the first detail row of the new block.
                groupRow.add(M.itoc(row - 1));                   //last row in group
                printTotalGroup(row++, group + "   ",getName(group));

				// first row in new group
                group = temp.get("teamManagerID");
                groupRow.add(M.itoc(row));
            }
            if (!b) {
                groupRow.add(M.itoc(row - 1));                   //last row in group
                printTotalGroup(row++, group + "   ",getName(group));
            }
        }
        // A printed detail row means at least one team total exists, so rowSuperGroup is not empty
        // and each SUM formula is closed.
        if (count != 1) {
            printGrandTotal(row++);
        }
        book.groupRow(groupRow);
        lastRowSheet = row;
    }

    /**
     * Column 0 repeats the manager's name on every row, and printTotalGroup's SUMIF matches
     * against that text. Column 1 shows the KSE member position, or the employee ID when none is
     * found.
     */
    public void printDetail(TempFile temp, int count, int row) throws Exception {
        int c = 0;
        book.drawText(c++, row, 1, 1, getName(temp.get("teamManagerID")));
        book.drawText(c++, row, 1, 1, getPosition(temp.get("employeeID")));
        book.drawText(c++, row, 1, 1, temp.get("employeeID"));
        book.drawText(c++, row, 1, 1, getName(temp.get("employeeID")));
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
     * The column 0 label starts with "   Team Lead", so it never equals a bare name, which keeps
     * earlier total rows out of the SUMIF. Each formula sums its column over 1-based rows 8 to
     * row, from the first detail row to the row just above this total, where column 0 equals type;
     * a total at 0-based row 9 covers rows 8-9.
     */
    public void printTotalGroup(int row, String ptype, String type) throws Exception {
        int firstRow = idxRow_startTable + 4;
        int firstColumn = 0;
        String formula = "";
        String text = "   Team Lead     " + ptype + type;
        book.drawText(0, row, 1, 16, text);
        book.mergeCell(0, row, 3, row);

        int[] column_sum = {4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15};
        for (int i = 0; i < column_sum.length; i++) {
            formula = "SUMIF(" + book.getColName(firstColumn) + (firstRow + 1) + ":" + book.getColName(firstColumn) + row
                    + "," + "\"" + type + "\"," + book.getColName(column_sum[i]) + (firstRow + 1) + ":" + book.getColName(column_sum[i]) + row
                    + ")";
            book.drawText(column_sum[i], row, 2, 8, formula);
        }
        book.setRowHeight(row, (short) 600);

        // Add row Super Region +1
        rowSuperGroup.add(M.itoc(row + 1));

    }

    /**
     * Each figure column gets a SUM over the team total cells listed in rowSuperGroup, such as
     * rows 10 and 12 in that column.
     */
    public void printGrandTotal(int row) throws Exception {

        int firstRow = idxRow_startTable + 4;
        book.drawText(0, row, 1, 13, "Total KSE");
        book.mergeCell(0, row, 3, row);

        int[] column_sum = {4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15};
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
        book.setRowHeight(row, (short) 600);

    }

    /**
     * Only creates a DetailTemplate and prints args[0]; a missing argument is caught and its
     * message printed.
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
