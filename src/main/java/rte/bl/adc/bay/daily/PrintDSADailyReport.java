/*
 * Builds a three-sheet report workbook from prepared temp files and saves it to fileName, all from
 * within the constructor. The Summary sheet holds premium and case totals per team head and
 * manager, per VP and per status. The Detail sheet has one row per structure record, with pending,
 * month-to-date and per-day figures. The Data sheet lists each application grouped by status. The
 * header and body printers record the last header column, header row and body row in fields, and
 * createdExcel reads these back for repeating rows and print areas.
 */
package rte.bl.adc.bay.daily;

import manit.M;
import manit.Mrecord;

import rte.bl.adc.GetPending;

import utility.adc.BF;
import utility.cfile.CFile;
import utility.cfile.TempFile;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class PrintDSADailyReport {

    /**
     * tempStruc drives the Detail rows, and tempDetail holds the per-employee figures looked up
     * for them. tempData feeds the Data sheet, and tempTm, tempVp and tempStatus feed the three
     * Summary tables.
     */
    private TempFile tempData, tempDetail, tempStruc, tempTm, tempVp, tempStatus;
    /**
     * Workbook being filled. It is created fresh in createdExcel, so every drawing method depends
     * on createdExcel having started first.
     */
    private DSADailyTemplate book;
    /**
     * Report date handled as eight-character text. Characters 4-5 are read as the month, and it is
     * compared as a string with other dates of the same form.
     */
    private String atDate;
    /**
     * Monthly target, written unchanged into every Detail row and used as the divisor of the vs
     * Target ratio.
     */
    private String target = "";
    private String fileName = "";
    /**
     * Data sheet's last header column, header row count and next free body row. The print methods
     * set them and createdExcel reads them.
     */
    private int maxColHData = 0, maxRowHData = 0, lastRowData = 0;
    /**
     * Same for the Detail sheet. maxColHDetail grows with the number of days printed in the
     * header.
     */
    private int maxColHDetail = 0, maxRowHDetail = 0, lastRowDetail = 0;
    /**
     * Row of the team table's Grand Total, used as the last row of the Summary print area.
     */
    private int lastRowSummary = 0;
    /**
     * Row of the VP table's Grand Total. printTable_Status starts two rows below it, so
     * printTable_VP must run first.
     */
    private int lastRowVP = 0;

    /**
     * Prefix put in front of every employee ID when names are looked up in distributorEmployee.
     */
    String bankCode = BankAssure.BAY;
    /**
     * Used only for Data rows of status P, to fetch their pending text.
     */
    GetPending pendingClass = new GetPending();

    /**
     * Does all the work on construction: it stores the inputs, then calls createdExcel, so
     * creating an instance writes the workbook file.
     */
    public PrintDSADailyReport(
            TempFile tempStruc,
            TempFile tempData,
            TempFile tempDetail,
            TempFile tempTm,
            TempFile tempVp,
            TempFile tempStatus,
            String fileName,
            String atDate,
            String target) throws Exception {
        System.out.println("================= ==> PrintDSADailyReport <===============");
        this.tempStruc = tempStruc;
        this.tempData = tempData;
        this.tempDetail = tempDetail;
        this.tempTm = tempTm;
        this.tempVp = tempVp;
        this.tempStatus = tempStatus;
        this.fileName = fileName;
        this.atDate = atDate;
        this.target = target;

        createdExcel(tempData, tempDetail);

    }

    /**
     * Fills the sheets in a fixed order (Summary, Detail, Data). Each sheet's page settings are
     * issued after it is filled and before the next newSheet call. These settings use the max and
     * last fields that the print methods set, so they cannot move above those calls. An empty
     * tempDetail or tempData leaves that sheet without repeating rows, print area or page
     * settings.
     */
    public void createdExcel(TempFile tempData, TempFile tempDetail) throws Exception {
        System.out.println("==== size tempData  =" + tempData.fileSize());
        System.out.println("==== size tempDetail=" + tempDetail.fileSize());
        book = new DSADailyTemplate();
        printTempSheetSummary(tempTm, tempVp, tempStatus);
        // Columns 0-11 cover both the left team table and the right VP and status tables. Rows run
        // down to the team table's Grand Total.
        book.setPrintArea(0, 11, 0, lastRowSummary);
        book.setNoOfPage(true, DSADailyTemplate.A4, 1);
        // The structure file supplies the Detail rows, while tempDetail is only the lookup file
        // for their figures; the size check below tests tempDetail.
        printTempSheetDetail(tempStruc, tempDetail);
        if (tempDetail.fileSize() != 0) {
            book.setRepeatingRowsAndColumns(0, maxColHDetail, 0, maxRowHDetail);
            book.setPrintArea(0, maxColHDetail, 0, lastRowDetail);
            book.setNoOfPage(true, DSADailyTemplate.A4, 1);
        }
        printTempSheetData(tempData);
        if (tempData.fileSize() != 0) {
            book.setRepeatingRowsAndColumns(0, maxColHData, 0, maxRowHData);
            book.setPrintArea(0, maxColHData, 0, lastRowData);
            book.setNoOfPage(true, DSADailyTemplate.A4, 1);
        }
        book.saveBook(fileName);
    }

    /**
     * Writes a header on row 0. Then, for each status in the fixed order A, O, P, S, W, C, it
     * writes one row per record of that status whose tempPolicyNo is found in nbapplication.
     * Records of any other status get no row.
     */
    public void printTempSheetData(TempFile dataFile) throws Exception {
        int rowNo = 0;
        book.newSheet("Data");
        int col_width[] = {
            10, 25, 10, 25, 10, 25, 10, 25, 25, 10,
            15, 15, 15, 15, 15, 15, 15, 15, 15, 15, 15, 30, 15, 15};
        // The compound assignment narrows the product back to int: 25 becomes 30, 15 becomes 18
        // and 10 becomes 12.
        for (int i = 0; i < col_width.length; i++) {
            col_width[i] *= 1.2;
        }
        book.setColumnWidth(col_width);
        printHead_Data();
        String[] statusA = {"A", "O", "P", "S", "W", "C"};
        Mrecord app = CFile.opens("nbapplication@cbranch");
        Mrecord jList = CFile.opens("distributorEmployee@cunderwrite");
        Mrecord mdetail = CFile.opens("mortgage", "appdetail");
        rowNo = 1;
        // A single header row (row 0) is set to repeat on each printed page.
        maxRowHData = rowNo;
        for (int h = 0; h < statusA.length; h++) {
            String status = statusA[h];
            // cell styles of this status for name, text, premium and date columns
            int col_sum;
            int col_case;
            int col_apve;
            int col_aprc;
            // Example: status S takes styles 13, 14, 15 and 16.
            if (status.compareTo("A") == 0) {
                col_sum = 1;
                col_case = 2;
                col_apve = 3;
                col_aprc = 4;
            } else if (status.compareTo("O") == 0) {
                col_sum = 5;
                col_case = 6;
                col_apve = 7;
                col_aprc = 8;
            } else if (status.compareTo("P") == 0) {
                col_sum = 9;
                col_case = 10;
                col_apve = 11;
                col_aprc = 12;
            } else if (status.compareTo("S") == 0) {
                col_sum = 13;
                col_case = 14;
                col_apve = 15;
                col_aprc = 16;
            } else if (status.compareTo("W") == 0) {
                col_sum = 17;
                col_case = 18;
                col_apve = 19;
                col_aprc = 20;
            } else if (status.compareTo("C") == 0) {
                col_sum = 21;
                col_case = 22;
                col_apve = 23;
                col_aprc = 24;
            } else {
                // Reached only if statusA gains a code with no branch above.
                continue;
            }
            // The scan starts at the status key through great and ends at the first record whose
            // status field differs. Records of one status must therefore sit together in key order
            // to be read whole.
            for (boolean found = dataFile.great(status);
                    found && dataFile.get("status").compareTo(status) == 0;
                    found = dataFile.next()) {
                // A record without a matching application is skipped and takes no row.
                if (!app.equal(dataFile.get("tempPolicyNo"))) {
                    continue;
                }
                // The mortgage table suffix depends on yymm. When M.itis(yymm, '7') holds, the
                // suffix is 777777; otherwise 25 is put in front, so yymm 6503 opens table
                // app256503.
                String yymm = app.get("yymm");
                String yymmNb = "";
                if (M.itis(yymm, '7')) {
                    yymmNb = "777777";
                } else {
                    yymmNb = "25"+yymm;
                }
                Mrecord mortgageApp = CFile.opens("mortgage", "app"+yymmNb);
                // Both lookups key on planCode, then 000, then applicationNo, and appdetail also
                // puts the table suffix in front. When there is no match, the record goes through
                // BF.initRecord before this row is drawn from it.
                if (!mortgageApp.equal(app.get("planCode")+"000"+app.get("applicationNo"))) {
                    BF.initRecord(mortgageApp);
                }
                if (!mdetail.equal(yymmNb+app.get("planCode")+"000"+app.get("applicationNo"))) {
                    BF.initRecord(mdetail);
                }
                //data
                printDetail_Data(dataFile, app, mortgageApp, jList, mdetail, rowNo,
                        col_sum, col_case, col_apve, col_aprc);
                rowNo++;
            }

            // Refreshed after each status, so it ends as the row after the last one written. It
            // stays 1 when no row was printed.
            lastRowData = rowNo;
        }
    }

    /**
     * Writes the 24 headings across row 0 and records index 23 as the last header column.
     */
    public void printHead_Data() throws Exception {
        int rowNo = 0;
        int colNo = 0;
        String[] head = {
            "ID_SH", "SH Name", "ID_TH", "TH Name", "ID_TM", "TM Name", "ID_DSA", "DSA Name",
            M.stou("\u00c5\u00d9\u00a1\u00a4\u00e9\u00d2"), M.stou("\u00ca\u00d2\u00a2\u00d2"),
            M.stou("Loan App No."), M.stou("\u00e0\u00c5\u00a2\u00a1\u00c3\u00c1"),
            M.stou("\u00e1\u00ba\u00ba\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9"),
            M.stou("\u00e0\u00c5\u00a2\u00b7\u00d5\u00e8\u00ca\u00d4\u00b9\u00e0\u00aa\u00d7\u00e8\u00cd"),
            M.stou("\u00c7\u00d4\u00b8\u00d5\u00a8\u00e8\u00d2\u00c2"),
            M.stou("\u00e0\u00ba\u00d5\u00e9\u00c2\u00b7\u00d5\u00e8\u00a8\u00e8\u00d2\u00c2"),
            M.stou("\u00b7\u00d8\u00b9\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9"),
            M.stou("\u00c7\u00d1\u00b9\u00b7\u00d5\u00e8\u00a8\u00b4\u00a8\u00d3\u00b9\u00cd\u00a7"),
            M.stou("\u00c7\u00d1\u00b9\u00b7\u00d5\u00e8\u00ca\u00e8\u00a7\u00e1\u00cd\u00be\u00e0\u00a2\u00e9\u00d2\u00bb\u00c3\u00d4\u00c9\u00d1\u00b7"),
            M.stou("\u00c7\u00d1\u00b9\u00b7\u00d5\u00e8\u00cd\u00b9\u00d8\u00c1\u00d1\u00b5\u00d4"),
            M.stou("Status"), M.stou("\u00cb\u00c1\u00d2\u00c2\u00e0\u00cb\u00b5\u00d8"), "submitDate", "cancelDate"};
        //
        maxColHData = head.length - 1;
        for (String rb : head) {
            book.drawText(colNo++, rowNo, 1, 0, rb);
        }
    }

    /**
     * Writes one Data row in a column sequence that must match printHead_Data, using the four
     * style numbers chosen for the row's status. Each employee ID is followed by the name found
     * under bankCode plus that ID, or a blank when there is no match. 00000000 is written wherever
     * a date is to be hidden.
     */
    public void printDetail_Data(
            TempFile dataFile,
            Mrecord app,
            Mrecord mortgageApp,
            Mrecord jList,
            Mrecord mdetail,
            int rowNo, int col_sum, int col_case, int col_apve, int col_aprc
    ) throws Exception {
        int colNo = 0;
        String vpName = "";
        String thName = "";
        String tmName = "";
        String epName = "";
        // Each name is read right after its own equal call, before jList is looked up again.
        if (jList.equal(bankCode+dataFile.get("vpID"))) {
            vpName = jList.get("firstName").trim() + " " + jList.get("lastName").trim();
        }
        if (jList.equal(bankCode+dataFile.get("teamHeadID"))) {
            thName = jList.get("firstName").trim() + " " + jList.get("lastName").trim();
        }
        if (jList.equal(bankCode+dataFile.get("teamManagerID"))) {
            tmName = jList.get("firstName").trim() + " " + jList.get("lastName").trim();
        }
        if (jList.equal(bankCode+dataFile.get("employeeID"))) {
            epName = jList.get("firstName").trim() + " " + jList.get("lastName").trim();
        }
        
        book.drawText(colNo++, rowNo, 1, col_case, dataFile.get("vpID"));
        book.drawText(colNo++, rowNo, 1, col_sum, vpName);
        //
        book.drawText(colNo++, rowNo, 1, col_case, dataFile.get("teamHeadID"));
        book.drawText(colNo++, rowNo, 1, col_sum, thName);
        //
        book.drawText(colNo++, rowNo, 1, col_case, dataFile.get("teamManagerID"));
        book.drawText(colNo++, rowNo, 1, col_sum, tmName);
        //
        book.drawText(colNo++, rowNo, 1, col_case, dataFile.get("employeeID"));
        book.drawText(colNo++, rowNo, 1, col_sum, epName);
        //
        book.drawText(colNo++, rowNo, 1, col_sum, dataFile.get("firstName").trim() + " " + dataFile.get("lastName").trim());
        book.drawText(colNo++, rowNo, 1, col_case, dataFile.get("branchCode"));
        book.drawText(colNo++, rowNo, 1, col_case, mortgageApp.get("prmiseNo"));
        book.drawText(colNo++, rowNo, 1, col_case, dataFile.get("policyNo"));
        book.drawText(colNo++, rowNo, 1, col_case, displayPlan(app.get("planCode")));
        book.drawText(colNo++, rowNo, 1, col_case, mdetail.get("loanAcc1"));
        book.drawText(colNo++, rowNo, 1, col_case, displayPayBy(mortgageApp.get("cash")));
        book.drawText(colNo++, rowNo, 0, col_apve, app.get("totalPremium"));
        book.drawNumeric(colNo++, rowNo, 0, col_apve, mortgageApp.get("lifeSum"));
        book.drawDate(colNo++, rowNo, 1, col_case, mortgageApp.get("loanApproveDate"));
        book.drawDate(colNo++, rowNo, 1, col_aprc, dataFile.get("receiveDate"));
        // The issue date is shown only when M.itis(issueDate, '0') is false and the date is not
        // after atDate by string comparison. An issue date after atDate prints as 00000000, so the
        // row shows the state on the report date.
        if (M.itis(dataFile.get("issueDate"), '0')) {
            book.drawDate(colNo++, rowNo, 1, col_aprc, "00000000");
        } else {
            if (dataFile.get("issueDate").compareTo(atDate) <= 0) {
                book.drawDate(colNo++, rowNo, 1, col_aprc, dataFile.get("issueDate"));
            } else {
                book.drawDate(colNo++, rowNo, 1, col_aprc, "00000000");
            }
        }
        book.drawText(colNo++, rowNo, 1, col_case, displayStatus(dataFile.get("status")));
        // Only status P rows fetch text from GetPending, keyed by bankCode, tempPolicyNo and
        // atDate. Other rows get an empty cell so the later columns keep their place.
        if (dataFile.get("status").compareTo("P") == 0) {
            book.drawText(colNo++, rowNo, 1, col_sum, pendingClass.textPending(bankCode, dataFile.get("tempPolicyNo"), atDate));
        } else {
            book.drawText(colNo++, rowNo, 1, col_sum, "");
        }
        book.drawDate(colNo++, rowNo, 1, col_aprc, dataFile.get("submitDate"));
        // The cancel date follows the same rule as the issue date above.
        if (M.itis(dataFile.get("cancelDate"), '0')) {
            book.drawDate(colNo++, rowNo, 1, col_aprc, "00000000");
        } else {
            if (dataFile.get("cancelDate").compareTo(atDate) <= 0) {
                book.drawDate(colNo++, rowNo, 1, col_aprc, dataFile.get("cancelDate"));
            } else {
                book.drawDate(colNo++, rowNo, 1, col_aprc, "00000000");
            }
        }
        
        // This 25th value lands in column 24, to the right of the last heading and outside the
        // range held in maxColHData.
        book.drawText(colNo++, rowNo, 1, col_case, dataFile.get("tempPolicyNo"));
        

    }

    /**
     * Writes the header on rows 0-5, then one row per dataFile record from row 6 down, with each
     * row's figures looked up in pendFile by employee ID. createdExcel uses the 6 stored in
     * maxRowHDetail as the repeating-row bound.
     */
    public void printTempSheetDetail(TempFile dataFile, TempFile pendFile) throws Exception {
        int rowNo = 0;
        book.newSheet("Detail");
        // 80 widths: 18 fixed columns plus a pair for each of up to 31 days.
        int col_width[] = {
            10, 25, 10, 25, 10, 25, 10, 25, 10, 15, 10, 15, 10, 15, 10, 15, 10, 10,
            10, 15, 10, 15, 10, 15, 10, 15, 10, 15, 10, 15, 10, 15, 10, 15, 10, 15,
            10, 15, 10, 15, 10, 15, 10, 15, 10, 15, 10, 15, 10, 15, 10, 15, 10, 15,
            10, 15, 10, 15, 10, 15, 10, 15, 10, 15, 10, 15, 10, 15, 10, 15, 10, 15,
            10, 15, 10, 15, 10, 15, 10, 15
        };
        for (int i = 0; i < col_width.length; i++) {
            col_width[i] *= 1.2;
        }
        book.setColumnWidth(col_width);
        printHead_Detail();
        //
        rowNo = 6;
        maxRowHDetail = rowNo;
        Mrecord jList = CFile.opens("distributorEmployee@cunderwrite");
        for (boolean found = dataFile.first(); found; found = dataFile.next()) {
            printDetail_Detail(dataFile, pendFile, jList, rowNo);
            rowNo++;
        }
        //
        lastRowDetail = rowNo;
    }

    /**
     * Lays out a title over rows 0-2, the team table in columns 0-5 from row 4, the VP table in
     * columns 7-11 from row 4, and the status table below the VP table. The status table's start
     * row comes from lastRowVP, so the VP table must be printed before it.
     */
    public void printTempSheetSummary(TempFile dataFile, TempFile dataFile2, TempFile dataFile3) throws Exception {
        book.newSheet("Summary");
        int col_width[] = {25, 25, 15, 10, 15, 10, 15, 25, 15, 10, 15, 10};
        for (int i = 0; i < col_width.length; i++) {
            col_width[i] *= 1.2;
        }
        book.setColumnWidth(col_width);
        printHead_Summary();
        maxRowHDetail = 6;
        Mrecord jList = CFile.opens("distributorEmployee@cunderwrite");
        printTable_TM(dataFile, jList);
        printTable_VP(dataFile2, jList);
        printTable_Status(dataFile3);
    }

    /**
     * Merges columns 0-11 over rows 0-2 and writes the title, followed by atDate formatted by
     * DateInfo.formatDate(1, ...).
     */
    public void printHead_Summary() throws Exception {
        int row = 0;
        book.mergeCell(0, 0, 11, 2);
        book.drawText(0, 0, 1, 31, M.stou("\u00ca\u00c3\u00d8\u00bb\u00c2\u00cd\u00b4\u00a2\u00d2\u00c2\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9\u00a4\u00d8\u00e9\u00c1\u00a4\u00c3\u00cd\u00a7\u00c7\u00a7\u00e0\u00a7\u00d4\u00b9\u00ca\u00d4\u00b9\u00e0\u00aa\u00d7\u00e8\u00cd MRTA \u00bb\u00c3\u00d0\u00a8\u00d3\u00c7\u00d1\u00b9\u00b7\u00d5\u00e8 ") + DateInfo.formatDate(1, atDate));
    }

    /**
     * Builds the team table with a control break on teamHeadID. A group's first row carries the
     * head's name in column 0, each record adds a manager row, and a change of ID closes the group
     * with a Total row. The break fires on every change, so records must arrive ordered by
     * teamHeadID or one head gets several groups. totalTm sums the open group and endNum the Grand
     * Total, both as numeric strings added with M.addnum.
     */
    public void printTable_TM(TempFile dataFile, Mrecord jList) throws Exception {
        int row = 4;
        int colNo = 0;
        book.drawText(colNo++, row, 1, 32, "TH Name");
        book.drawText(colNo++, row, 1, 32, "TM Name");
        book.drawText(colNo++, row, 1, 32, "Submission");
        book.drawText(colNo++, row, 1, 32, "No.Case");
        book.drawText(colNo++, row, 1, 32, "Approve");
        book.drawText(colNo++, row, 1, 32, "No.Case");
        row++;
        String beforeTM = "";
        String beforeTmName = "";
        String beforeValue = "";
        String[] totalTm = {"0", "0", "0", "0"};
        String[] endNum = {"0", "0", "0", "0"};
        String field[] = {"submitPrem", "submitCase", "approvePrem", "approveCase"};
        for (boolean found = dataFile.first(); found; found = dataFile.next()) {
            // A record whose teamHeadID is empty matches the initial empty beforeTM, so it opens
            // no group and writes no Total row.
            if (dataFile.get("teamHeadID").compareTo(beforeTM) != 0) {
                if (beforeTM.trim().length() != 0) {
                    book.mergeCell(0, row, 1, row);
                    book.drawText(0, row, 1, 34, beforeTmName + " Total");
                    colNo = 2;
                    for (int i = 0; i < totalTm.length; i++) {
                        book.drawNumeric(colNo++, row, 0, 35, totalTm[i]);

                        // Reset here so the next group's sums start from zero.
                        totalTm[i] = "0";
                    }
                    row++;
                }
                // The name stays equal to the ID when the employee table has no match.
                beforeTM = beforeTmName = dataFile.get("teamHeadID");
                if (jList.equal(bankCode+beforeTM)) {
                    beforeTmName = jList.get("firstName").trim() + " " + jList.get("lastName").trim();
                }
                // The head's name shares its row with the first manager of the group; it gets no
                // row of its own.
                book.drawText(0, row, 1, 34, "   " + beforeTmName);
            }

            String tmName = dataFile.get("teamManagerID");
            if (jList.equal(bankCode+dataFile.get("teamManagerID"))) {
                tmName = jList.get("firstName").trim() + " " + jList.get("lastName").trim();
            }
            book.drawText(1, row, 1, 36, tmName);
            colNo = 2;
            for (int i = 0; i < field.length; i++) {
                book.drawNumeric(colNo++, row, 0, 37, dataFile.get(field[i]));

                // Example: submitPrem values 1000 and 2500 in one group give a group Total of
                // 3500, and both also add to the Grand Total.
                totalTm[i] = M.addnum(totalTm[i], dataFile.get(field[i]));
                endNum[i] = M.addnum(endNum[i], dataFile.get(field[i]));
            }
            row++;
        }
        // Closes the last group, since no ID change follows it. This is skipped when no group was
        // ever opened, as with an empty file.
        if (beforeTM.trim().length() != 0) {
            book.mergeCell(0, row, 1, row);
            book.drawText(0, row, 1, 34, beforeTmName + " Total");
            colNo = 2;
            for (int i = 0; i < totalTm.length; i++) {
                book.drawNumeric(colNo++, row, 0, 35, totalTm[i]);

            }
            row++;
        }

        book.mergeCell(0, row, 1, row);
        book.drawText(0, row, 1, 32, "Grand Total");
        colNo = 2;
        for (int i = 0; i < endNum.length; i++) {
            book.drawNumeric(colNo++, row, 0, 33, endNum[i]);
        }
        // createdExcel uses this as the last row of the Summary print area.
        lastRowSummary = row;
    }

    /**
     * Builds the VP table in columns 7-11: a Values banner on row 4, headings on row 5, then one
     * row per dataFile2 record from row 6. A Grand Total is summed as in the team table, and names
     * fall back to the vpID when there is no employee match.
     */
    public void printTable_VP(TempFile dataFile2, Mrecord jList) throws Exception {
        int row = 4;
        int colNo = 7;
        book.drawText(colNo++, row, 1, 38, "");
        // The banner spans value columns 8-11, while column 7 gets an empty styled cell.
        book.mergeCell(8, row, 11, row);
        book.drawText(colNo++, row, 1, 38, "Values");
        row++;
        colNo = 7;
        book.drawText(colNo++, row, 1, 38, "SH Name");
        book.drawText(colNo++, row, 1, 38, "Submission");
        book.drawText(colNo++, row, 1, 38, "No.Case");
        book.drawText(colNo++, row, 1, 38, "Approve");
        book.drawText(colNo++, row, 1, 38, "No.Case");
        row++;
        String[] endNum = {"0", "0", "0", "0"};
        String field[] = {"submitPrem", "submitCase", "approvePrem", "approveCase"};
        for (boolean found = dataFile2.first(); found; found = dataFile2.next()) {
            String vpName = dataFile2.get("vpID");
            if (jList.equal(bankCode+dataFile2.get("vpID"))) {
                vpName = jList.get("firstName").trim() + " " + jList.get("lastName").trim();
            }
            book.drawText(7, row, 1, 40, vpName);
            colNo = 8;
            for (int i = 0; i < field.length; i++) {
                book.drawNumeric(colNo++, row, 0, 41, dataFile2.get(field[i]));

                endNum[i] = M.addnum(endNum[i], dataFile2.get(field[i]));
            }
            row++;
        }

        book.drawText(7, row, 1, 38, "Grand Total");
        {
            colNo = 8;
            for (int i = 0; i < endNum.length; i++) {
                book.drawNumeric(colNo++, row, 0, 39, endNum[i]);
            }
        }
        // With no records, the Grand Total sits on row 6 and the status table starts on row 8.
        lastRowVP = row;
    }

    /**
     * Always writes exactly four rows, for A, O, P and S, each looked up by key in dataFile3 and
     * shown as zeros when absent. A Grand Total of premium and case count follows. Statuses W and
     * C are not listed and do not enter this total.
     */
    public void printTable_Status(TempFile dataFile3) throws Exception {
        int row = lastRowVP + 2;
        int colNo = 7;
        book.drawText(colNo++, row, 1, 42, "Row Labels");
        book.drawText(colNo++, row, 1, 42, "FYP");
        book.drawText(colNo++, row, 1, 42, "No.Case");
        row++;
        String[] endNum = {"0", "0"};
        String status[] = {"A", "O", "P", "S"};
        for (int s = 0; s < status.length; s++) {
            String check = status[s];
            String[] value = {"0", "0"};
            if (dataFile3.equal(check)) {
                value[0] = dataFile3.get("statusPrem");
                value[1] = dataFile3.get("statusCase");
            }

            book.drawText(7, row, 1, 44, displayStatus(check));
            colNo = 8;
            for (int i = 0; i < value.length; i++) {
                book.drawNumeric(colNo++, row, 0, 45, value[i]);

                endNum[i] = M.addnum(endNum[i], value[i]);
            }
            row++;
        }

        book.drawText(7, row, 1, 42, "Grand Total");
        {
            colNo = 8;
            for (int i = 0; i < endNum.length; i++) {
                book.drawNumeric(colNo++, row, 0, 43, endNum[i]);
            }
        }

    }

    /**
     * Puts a title and atDate on rows 1-2 and fixed headings for columns 0-17 over rows 4-5. The
     * four groups in columns 8-15 each have a title merged over its Case/FYP pair.
     */
    public void printHead_Detail() throws Exception {
        int rowNo = 0;
        ////////////////////////////////////////////////////       Head Report Name
        book.mergeCell(1, 1, 3, 2);
        book.drawText(1, 1, 1, 25, "DSA Submit Report");
        book.drawText(5, 1, 1, 26, DateInfo.formatDate(7, atDate));
        book.mergeCell(0, 4, 0, 5);
        book.drawText(0, 4, 1, 27, "ID_SH");
        book.mergeCell(1, 4, 1, 5);
        book.drawText(1, 4, 1, 27, "SH_NAME");
        book.mergeCell(2, 4, 2, 5);
        book.drawText(2, 4, 1, 27, "ID_TH");
        book.mergeCell(3, 4, 3, 5);
        book.drawText(3, 4, 1, 27, "TH_NAME");
        book.mergeCell(4, 4, 4, 5);
        book.drawText(4, 4, 1, 28, "ID_TM");
        book.mergeCell(5, 4, 5, 5);
        book.drawText(5, 4, 1, 28, "TM_NAME");
        book.mergeCell(6, 4, 6, 5);
        book.drawText(6, 4, 1, 28, "ID_DSA");
        book.mergeCell(7, 4, 7, 5);
        book.drawText(7, 4, 1, 28, "DSA_NAME");
        book.mergeCell(8, 4, 9, 4);
        book.drawText(8, 4, 1, 29, "Pending");
        book.drawText(8, 5, 1, 28, "Case");
        book.drawText(9, 5, 1, 28, "FYP");
        book.mergeCell(10, 4, 11, 4);
        book.drawText(10, 4, 1, 29, "MTD Submit");
        book.drawText(10, 5, 1, 28, "Case");
        book.drawText(11, 5, 1, 28, "FYP");
        book.mergeCell(12, 4, 13, 4);
        book.drawText(12, 4, 1, 29, "Total Submission");
        book.drawText(12, 5, 1, 28, "Case");
        book.drawText(13, 5, 1, 28, "FYP");
        book.mergeCell(14, 4, 15, 4);
        book.drawText(14, 4, 1, 29, "MTD Approve");
        book.drawText(14, 5, 1, 28, "Case");
        book.drawText(15, 5, 1, 28, "FYP");
        book.mergeCell(16, 4, 16, 5);
        book.drawText(16, 4, 1, 28, "M Target");
        book.mergeCell(17, 4, 17, 5);
        book.drawText(17, 4, 1, 28, "vs Target");
        // one Case/FYP column pair per day from the first of the month up to atDate
        int c1 = 16;
        int c2 = 17;
        // The month number comes from characters 4-5 of atDate and is shown as the first three
        // letters of DateInfo.fullEngMonth.
        String ddmm = atDate.substring(4, 6);
        String MMM = DateInfo.fullEngMonth(Integer.parseInt(ddmm));
        MMM = MMM.substring(0, 3);
        String dd = atDate.substring(0, 6) + "01";
        // Example: an atDate on day 15 gives 15 pairs in columns 18 to 47, so maxColHDetail
        // becomes 47. On day 1 it becomes 19.
        while (dd.compareTo(atDate) <= 0) {
            c1 += 2;
            c2 += 2;
            book.mergeCell(c1, 4, c2, 4);
            book.drawText(c1, 4, 1, 30, dd.substring(6) + "-" + MMM);
            book.drawText(c1, 5, 1, 30, "Case");
            book.drawText(c2, 5, 1, 30, "FYP");
            dd = DateInfo.nextDay(dd, 1);
        }
        maxColHDetail = c2;

    }

    /**
     * Writes one Detail row whose columns line up with printHead_Detail: four ID/name pairs, ten
     * summary figures from pendFile, then a Case/Prem pair per day up to atDate. When pendFile has
     * no record for the employee, the same number of cells is written with zeros (target still
     * shown), so later columns stay aligned.
     */
    public void printDetail_Detail(TempFile dataFile, TempFile pendFile, Mrecord jList, int rowNo) throws Exception {
        int colNo = 0;
        String vpName = "";
        String thName = "";
        String tmName = "";
        String epName = "";
        if (jList.equal(bankCode+dataFile.get("vpID"))) {
            vpName = jList.get("firstName").trim() + " " + jList.get("lastName").trim();
        }
        if (jList.equal(bankCode+dataFile.get("teamHeadID"))) {
            thName = jList.get("firstName").trim() + " " + jList.get("lastName").trim();
        }
        if (jList.equal(bankCode+dataFile.get("teamManagerID"))) {
            tmName = jList.get("firstName").trim() + " " + jList.get("lastName").trim();
        }
        if (jList.equal(bankCode+dataFile.get("employeeID"))) {
            epName = jList.get("firstName").trim() + " " + jList.get("lastName").trim();
        }

        //======SH ==========================
        book.drawText(colNo++, rowNo, 1, 14, dataFile.get("vpID"));
        book.drawText(colNo++, rowNo, 1, 13, vpName);
        //=====TH==========================
        book.drawText(colNo++, rowNo, 1, 14, dataFile.get("teamHeadID"));
        book.drawText(colNo++, rowNo, 1, 13, thName);
        //=====TM==========================
        book.drawText(colNo++, rowNo, 1, 14, dataFile.get("teamManagerID"));
        book.drawText(colNo++, rowNo, 1, 13, tmName);

        //======DSA============
        book.drawText(colNo++, rowNo, 1, 14, dataFile.get("employeeID"));
        book.drawText(colNo++, rowNo, 1, 13, epName);

        if (pendFile.equal(dataFile.get("employeeID"))) {

            book.drawNumeric(colNo++, rowNo, 0, 15, pendFile.get("pendingCase"));
            book.drawNumeric(colNo++, rowNo, 0, 15, pendFile.get("pendingPrem"));
            book.drawNumeric(colNo++, rowNo, 0, 15, pendFile.get("submitCase"));
            book.drawNumeric(colNo++, rowNo, 0, 15, pendFile.get("submitPrem"));
            // Total Submission adds pending and MTD submit as numeric strings: 2 pending plus 3
            // submitted cases show 5.
            book.drawNumeric(colNo++, rowNo, 0, 15, M.addnum(pendFile.get("pendingCase"), pendFile.get("submitCase")));
            book.drawNumeric(colNo++, rowNo, 0, 15, M.addnum(pendFile.get("pendingPrem"), pendFile.get("submitPrem")));
            book.drawNumeric(colNo++, rowNo, 0, 15, pendFile.get("approveCase"));
            book.drawNumeric(colNo++, rowNo, 0, 15, pendFile.get("approvePrem"));
            book.drawNumeric(colNo++, rowNo, 0, 15, target);
            // vs Target divides approvePrem by target, passing 2 as the last argument to M.divide.
            book.drawNumeric(colNo++, rowNo, 0, 23, M.divide(pendFile.get("approvePrem"), target, 2));
            ///// table data////////////////
            String dd = atDate.substring(0, 6) + "01";
            while (dd.compareTo(atDate) <= 0) {
                // Each day's fields are named by its two-digit day; day 05 reads 05Case and
                // 05Prem.
                String key = dd.substring(6);

                book.drawNumeric(colNo++, rowNo, 0, 15, pendFile.get(key + "Case"));
                book.drawNumeric(colNo++, rowNo, 0, 15, pendFile.get(key + "Prem"));
                dd = DateInfo.nextDay(dd, 1);
            }
        } else {
            book.drawNumeric(colNo++, rowNo, 0, 15, "0");
            book.drawNumeric(colNo++, rowNo, 0, 15, "0");
            book.drawNumeric(colNo++, rowNo, 0, 15, "0");
            book.drawNumeric(colNo++, rowNo, 0, 15, "0");
            book.drawNumeric(colNo++, rowNo, 0, 15, "0");
            book.drawNumeric(colNo++, rowNo, 0, 15, "0");
            book.drawNumeric(colNo++, rowNo, 0, 15, "0");
            book.drawNumeric(colNo++, rowNo, 0, 15, "0");
            book.drawNumeric(colNo++, rowNo, 0, 15, target);
            book.drawNumeric(colNo++, rowNo, 0, 23, "0");
            ///// table data////////////////
            String dd = atDate.substring(0, 6) + "01";
            while (dd.compareTo(atDate) <= 0) {
                book.drawNumeric(colNo++, rowNo, 0, 15, "0");
                book.drawNumeric(colNo++, rowNo, 0, 15, "0");
                dd = DateInfo.nextDay(dd, 1);
            }
        }

    }

    /**
     * Turns a status code into its label for both the Data rows and the status table. An unknown
     * code is returned unchanged.
     */
    String displayStatus(String status) {
        if (status.compareTo("A") == 0) {
            return M.stou("\u00cd\u00b9\u00d8\u00c1\u00d1\u00b5\u00d4");
        } else if (status.compareTo("O") == 0) {
            return M.stou("\u00cd\u00b9\u00d8\u00c1\u00d1\u00b5\u00d4\u00c3\u00cd\u00a4\u00e8\u00d2\u00e0\u00ba\u00d5\u00e9\u00c2\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9");
        } else if (status.compareTo("P") == 0) {
            return M.stou("Pending");
        } else if (status.compareTo("S") == 0) {
            return M.stou("Submission");
        } else if (status.compareTo("C") == 0) {
            return M.stou("Cancelled");
        } else if (status.compareTo("W") == 0) {
            return M.stou("Rejected");
        }
        return status;
    }

    /**
     * Maps the cash flag Y or N to a label; other values pass through unchanged.
     */
    String displayPayBy(String by) {
        if (by.compareTo("Y") == 0) {
            return M.stou("\u00e0\u00a7\u00d4\u00b9\u00ca\u00b4");
        } else if (by.compareTo("N") == 0) {
            return M.stou("\u00a1\u00d9\u00e9\u00e0\u00ba\u00d5\u00e9\u00c2");
        }
        return by;
    }

    /**
     * Maps plan codes ML21, ML22, ML23 and ML29 to the names shown in the Data sheet; other codes
     * pass through unchanged.
     */
    String displayPlan(String by) {
        if (by.compareTo("ML21") == 0) {
            return M.stou("MRTA1");
        } else if (by.compareTo("ML22") == 0) {
            return M.stou("MRTA2");
        } else if (by.compareTo("ML23") == 0) {
            return M.stou("MRTA3");
        } else if (by.compareTo("ML29") == 0) {
            return M.stou("MLTA");
        }
        return by;
    }
}
