/*
 * Builds a daily spreadsheet report of per-staff submit, withdraw, issue, pending and cancel
 * figures, month-to-date and year-to-date, from the records of a TempMasicFile. printReport
 * creates the workbook and names the main sheet, fixes column widths and freeze pane, then calls
 * writeHeader for the title and three header rows, printData for one row per record plus a totals
 * row and notes, and optionally printDetail, which copies a colon-separated text file into a
 * second sheet. All steps draw into the shared book field, and writeHeader reads the endDate
 * field, so printReport must set both first. The workbook is saved only after every sheet has been
 * drawn.
 */
package rte.bl.adc.report;

import java.io.BufferedReader;
import java.io.FileReader;

import manit.M;
import manit.Mrecord;

import rte.bl.underwrite.TempMasicFile;

import utility.cfile.CFile;
import utility.support.DateInfo;

public class RptDailyCIMB {

    /**
     * Workbook that every drawing method writes to. printReport replaces it on each call, so the
     * other methods work only after printReport has set it.
     */
    TemplateRptDaily book;

    /**
     * Package-private and empty; all state is set up per call in printReport.
     */
    RptDailyCIMB(  ){
    }

    /**
     * Report end date as passed to printReport. writeHeader reads it for the "As of" title line,
     * which is why printReport stores it before calling writeHeader.
     */
    String endDate = "";
    
    
    /**
     * Convenience overload that always includes the detail sheet by passing true for pPrintDetail.
     */
    void printReport( TempMasicFile file ,String endDate , String pathName , String rptDtl ){
        printReport(file,endDate,pathName,rptDtl,true);
    }
    
    
    /**
     * Builds, fills and saves the whole workbook to pathName. rptDtl is read only when
     * pPrintDetail is true. Any failure is printed to standard output and rethrown as an unchecked
     * RuntimeException, so callers need not declare checked exceptions.
     */
    void printReport( TempMasicFile file ,String endDate , String pathName , String rptDtl , boolean pPrintDetail ){
            int WIDTH    = 14;
            int MIN_WIDTH = 6;

            this.endDate = endDate;
            try{

                // Thirty-two widths, one for each sheet column 0 to 31: five identity columns,
                // then case/premium pairs (MIN_WIDTH for case counts, WIDTH for premiums) with a
                // plain 10 at index 11 for the ranking column.
                int COLUMN_WIDTH[] = {10,25,10,25,20,MIN_WIDTH,WIDTH,MIN_WIDTH,WIDTH,MIN_WIDTH,WIDTH,  10,MIN_WIDTH,WIDTH,MIN_WIDTH,WIDTH,MIN_WIDTH,WIDTH,MIN_WIDTH,WIDTH,MIN_WIDTH,WIDTH,MIN_WIDTH,WIDTH,MIN_WIDTH,WIDTH,MIN_WIDTH,WIDTH, MIN_WIDTH,WIDTH,MIN_WIDTH,WIDTH};
                for( int i=0 ; i < COLUMN_WIDTH.length; i++ ){
                    // Widens every column by 20 percent, truncated by the int cast: 14 becomes 16
                    // (16.8), 6 becomes 7 (7.2), 10 becomes 12, 25 becomes 30 and 20 becomes 24.
                    COLUMN_WIDTH[i] = (int)(COLUMN_WIDTH[i]*1.2);
                }

                book = new TemplateRptDaily();
                book.newSheet("RptByEmployeeID");
                // The arguments match the five identity columns (0 to 4) and the seven rows (0 to
                // 6) that hold the titles and headers, so those stay in view while the data
                // scrolls.
                book.freezePane(5, 7);
                book.setColumnWidth( COLUMN_WIDTH );
                // Writes the run date into the top cell of the last column, 31, on row 0.
                book.drawText(31,0,1,2,DateInfo.formatDate(5,DateInfo.sysDate()));
                // Header must come first because printData starts at row 7, directly below header
                // rows 4 to 6.
                writeHeader();
                printData(file);
                
                if( pPrintDetail ){
                    // Runs after the main sheet is finished because it opens a second sheet named
                    // "Detail" before drawing.
                    printDetail( rptDtl );
                }
                
                // Saving happens last. An exception in any earlier step skips it, so no partial
                // file is written from this call.
                book.saveBook( pathName );
                
            }catch( Exception e ){
                e.printStackTrace( System.out );
                throw new RuntimeException( e );
            }
    }
    
    /**
     * Copies the text file line by line into the Detail sheet, one row per line and one cell per
     * colon-separated field. Fields at indexes 31, 32, 35, 36, 37 and 38 are dropped, and the
     * remaining fields close up so no empty columns are left. The first line and fields 0 to 14
     * except field 4 use style (1,2). Field 4 on later lines and every field from 15 onward use
     * style (0,4), the same pair printData uses for raw figures.
     */
    private void printDetail( String pDtlFile ) throws Exception{
        
        book.newSheet( "Detail" );

        FileReader fstream = new FileReader(pDtlFile);
        
        BufferedReader in = new BufferedReader(fstream);
        String ls;
        String iS = "";
        String [] data;
        int rowPosition = 0;
        int colPosition = 0;
        Object vC = null;
        
        
        while ((ls = in.readLine()) != null) {
            
            // split drops trailing empty strings, so a line ending in colons gives fewer fields
            // and so fewer cells in that row.
            data = ls.split(":");
            // Restarts at column 0 for each line. Columns are counted separately from j so that
            // skipped fields leave no gaps: for a 40-field line, fields 39 land in column 33 and
            // the row has 34 cells.
            colPosition = 0;

            for (int j = 0; j < data.length; j++) {
                if( j != 31 && j != 32 && j != 35 && j != 36 && j != 37  && j != 38){
                    if( rowPosition == 0 || j != 4 && j < 15   ){
                        book.drawText( colPosition  , rowPosition , 1 ,2 , data[j]);
                    }else{
                        book.drawText(colPosition  , rowPosition   , 0 ,4 , data[j]);
                    }                
                    colPosition++;
                }
            }
            rowPosition++;
        }//endwhile
        in.close();
    }
    
    /**
     * Draws the four title rows (0 to 3) and a three-row header block (rows 4 to 6) whose merges
     * and labels line up with the columns printData fills. Exceptions here are printed and
     * swallowed, so a header failure still lets printReport go on and save the data.
     */
    private void writeHeader() throws Exception{
        try{
            book.drawText(0 ,0 , 1 ,18 , "Bancassurance Business ");         
            book.drawText(0 ,1 , 1 ,18 , "Daily New Business By Staff ID" );
            book.drawText(0 ,2 , 1 ,18 , "Ordinary Product" );
            // endDate goes through M.subnum with a fixed value before formatting, and the result
            // is shown on the "As of" line.
            book.drawText(0,3 , 1 , 18 , "As of "+DateInfo.formatDate(0,M.subnum(endDate, "5430000")));

            // Header occupies rows 4, 5 and 6. printData begins at row 7 to match, and freezePane
            // in printReport assumes the same layout.
            int headerRow  = 4;//starting row
            // Columns 0 to 4 (ID, seller name, branch code, branch name, zone) are each merged
            // down all three header rows.
            book.mergeCell( 0  , 0+headerRow  , 0  , 2+headerRow );
            book.mergeCell( 1  , 0+headerRow  , 1  , 2+headerRow );
            book.mergeCell( 2  , 0+headerRow  , 2  , 2+headerRow );
            book.mergeCell( 3  , 0+headerRow  , 3  , 2+headerRow );
            book.mergeCell( 4  , 0+headerRow  , 4  , 2+headerRow );
            // Row 4 carries two group titles: MTD over columns 5 to 17 and YTD over columns 18 to
            // 31.
            book.mergeCell( 5  , 0+headerRow  , 17  , 0+headerRow ); //MTD
            book.mergeCell( 18  , 0+headerRow  , 31  , 0+headerRow ); //YTD
            // Row 5 merges each case/premium pair under one label. Column 11 is left unmerged
            // because it holds a single ranking column.
            book.mergeCell( 5  , 1+headerRow  , 6  , 1+headerRow );
            book.mergeCell( 7  , 1+headerRow  , 8  , 1+headerRow );
            book.mergeCell( 9  , 1+headerRow  , 10  , 1+headerRow );
            book.mergeCell( 12  , 1+headerRow  , 13  , 1+headerRow );
            book.mergeCell( 14  , 1+headerRow  , 15  , 1+headerRow );
            book.mergeCell( 16  , 1+headerRow  , 17  , 1+headerRow ); //net issued
            book.mergeCell( 18  , 1+headerRow  , 19  , 1+headerRow );
            book.mergeCell( 20  , 1+headerRow  , 21  , 1+headerRow );
            book.mergeCell( 22  , 1+headerRow  , 23  , 1+headerRow );
            book.mergeCell( 24  , 1+headerRow  , 25  , 1+headerRow );
            book.mergeCell( 26  , 1+headerRow  , 27  , 1+headerRow );
            book.mergeCell( 28  , 1+headerRow  , 29  , 1+headerRow );
            book.mergeCell( 30  , 1+headerRow  , 31  , 1+headerRow ); // net issued

            book.drawText(0 ,0+headerRow , 1 ,6 , M.stou("ID"));
            // Empty labels are drawn into every cell covered by a merge so each of those cells
            // gets the same style code as the label that spans it.
            book.drawText(0 ,1+headerRow , 1 ,6 , M.stou(""));
            book.drawText(0 ,2+headerRow , 1 ,6 , M.stou(""));
            book.drawText(1 ,0+headerRow , 1 ,6 , M.stou("Seller Name"));
            book.drawText(1 ,1+headerRow , 1 ,6 , M.stou(""));
            book.drawText(1 ,2+headerRow , 1 ,6 , M.stou(""));
            book.drawText(2 ,0+headerRow , 1 ,6 , M.stou("Branch Code"));
            book.drawText(2 ,0+headerRow+1 , 1 ,6 , M.stou(""));
            book.drawText(2 ,2+headerRow , 1 ,6 , M.stou(""));
            book.drawText(3 ,0+headerRow , 1 ,6 , M.stou("Branch Name"));
            book.drawText(3 ,1+headerRow , 1 ,6 , M.stou(""));
            book.drawText(3 ,2+headerRow  , 1 ,6 , M.stou(""));
            book.drawText(4 ,0+headerRow , 1 ,6 , M.stou("Zone"));
            book.drawText(4 ,1+headerRow , 1 ,6 , M.stou(""));
            book.drawText(4 ,2+headerRow , 1 ,6 , M.stou(""));
            book.drawText(5 ,0+headerRow , 1 ,6 , M.stou("MTD"));
            book.drawText(6 ,0+headerRow , 1 ,6 , M.stou(""));
            book.drawText(7 ,0+headerRow , 1 ,6 , M.stou(""));
            book.drawText(8 ,0+headerRow , 1 ,6 , M.stou(""));
            book.drawText(9 ,0+headerRow , 1 ,6 , M.stou(""));
            book.drawText(10 ,0+headerRow , 1 ,6 , M.stou(""));
            book.drawText(11 ,0+headerRow , 1 ,6 , M.stou(""));
            book.drawText(12 ,0+headerRow , 1 ,6 , M.stou(""));
            book.drawText(13 ,0+headerRow , 1 ,6 , M.stou(""));
            book.drawText(14 ,0+headerRow , 1 ,6 , M.stou(""));
            book.drawText(15 ,0+headerRow , 1 ,6 , M.stou(""));
            book.drawText(16 ,0+headerRow , 1 ,6 , M.stou(""));
            book.drawText(17 ,0+headerRow , 1 ,6 , M.stou(""));
            //YTD
            book.drawText(18 ,0+headerRow , 1 ,6 , M.stou("YTD"));
            book.drawText(19 ,0+headerRow , 1 ,6 , M.stou(""));
            book.drawText(20 ,0+headerRow , 1 ,6 , M.stou(""));
            book.drawText(21 ,0+headerRow , 1 ,6 , M.stou(""));
            book.drawText(22 ,0+headerRow , 1 ,6 , M.stou(""));
            book.drawText(23 ,0+headerRow , 1 ,6 , M.stou(""));
            book.drawText(24 ,0+headerRow , 1 ,6 , M.stou(""));
            book.drawText(25 ,0+headerRow , 1 ,6 , M.stou(""));
            book.drawText(26 ,0+headerRow , 1 ,6 , M.stou(""));
            book.drawText(27 ,0+headerRow , 1 ,6 , M.stou(""));
            book.drawText(28 ,0+headerRow , 1 ,6 , M.stou(""));
            book.drawText(29 ,0+headerRow , 1 ,6 , M.stou(""));
            book.drawText(30 ,0+headerRow , 1 ,6 , M.stou(""));
            book.drawText(31 ,0+headerRow , 1 ,6 , M.stou(""));
            // Row 5 names each measure and row 6 splits it into Case and Premium. The MTD block
            // has Submit, Withdraw, Net Submit, Ranking, Issue, Cancel and Net Issue. The YTD
            // block in columns 18 to 31 has no ranking column but adds Pending.
            book.drawText(5 ,1+headerRow , 1 ,6 , M.stou("Submit"));
            book.drawText(6 ,1+headerRow , 1 ,6 , M.stou(""));
            book.drawText(5 ,2+headerRow , 1 ,6 , M.stou("Case"));
            book.drawText(6 ,2+headerRow , 1 ,6 , M.stou("Premium"));
            book.drawText(7 ,1+headerRow , 1 ,6 , M.stou("Withdraw"));
            book.drawText(8 ,1+headerRow , 1 ,6 , M.stou(""));
            book.drawText(7 ,2+headerRow , 1 ,6 , M.stou("Case"));
            book.drawText(8 ,2+headerRow , 1 ,6 , M.stou("Premium"));
            book.drawText(9  ,1+headerRow , 1 ,6 , M.stou("Net Submit"));
            book.drawText(10 ,1+headerRow , 1 ,6 , M.stou(""));
            book.drawText(9  ,2+headerRow , 1 ,6 , M.stou("Case"));
            book.drawText(10 ,2+headerRow , 1 ,6 , M.stou("Premium"));
            // The ranking label has embedded line breaks and a style code of its own (14), also
            // used by the Net Issue columns.
            book.drawText(11 ,1+headerRow , 1 ,14 , M.stou("Ranking \nSubmit by\n prem"));
            book.drawText(11 ,2+headerRow , 1 ,14 , M.stou("No"));
            book.drawText(12 ,1+headerRow , 1 ,6 , M.stou("Issue"));
            book.drawText(13 ,1+headerRow , 1 ,6 , M.stou(""));
            book.drawText(12 ,2+headerRow , 1 ,6 , M.stou("Case"));
            book.drawText(13 ,2+headerRow , 1 ,6 , M.stou("Premium"));
            book.drawText(14 ,1+headerRow , 1 ,12 , M.stou("Cancel"));
            book.drawText(15 ,1+headerRow , 1 ,12 , M.stou("") );
            book.drawText(14 ,2+headerRow , 1 ,12 , M.stou("Case"));
            book.drawText(15 ,2+headerRow , 1 ,12 , M.stou("Premium"));
            book.drawText(16 ,1+headerRow , 1 ,14 , M.stou("Net Issue"));
            book.drawText(17 ,1+headerRow , 1 ,14 , M.stou(""));
            book.drawText(16 ,2+headerRow , 1 ,14 , M.stou("Case"));
            book.drawText(17 ,2+headerRow , 1 ,14 , M.stou("Premium"));
            //YTD
            book.drawText(18 ,1+headerRow , 1 ,6 , M.stou("Submit"));
            book.drawText(19 ,1+headerRow , 1 ,6 , M.stou("") );
            book.drawText(18 ,2+headerRow , 1 ,6 , M.stou("Case"));
            book.drawText(19 ,2+headerRow , 1 ,6 , M.stou("Premium"));
            book.drawText(20 ,1+headerRow , 1 ,6 , M.stou("Withdraw"));
            book.drawText(21 ,1+headerRow , 1 ,6 , M.stou(""));
            book.drawText(20 ,2+headerRow , 1 ,6 , M.stou("Case"));
            book.drawText(21 ,2+headerRow , 1 ,6 , M.stou("Premium"));
            book.drawText(22  ,1+headerRow , 1 ,6 , M.stou("Net Submit"));
            book.drawText(23 ,1+headerRow , 1 ,6 , M.stou(""));
            book.drawText(22  ,2+headerRow , 1 ,6 , M.stou("Case"));
            book.drawText(23 ,2+headerRow , 1 ,6 , M.stou("Premium"));
            book.drawText(24 ,1+headerRow , 1 ,6 , M.stou("Issue"));
            book.drawText(25 ,1+headerRow , 1 ,6 , M.stou(""));
            book.drawText(24 ,2+headerRow , 1 ,6 , M.stou("Case"));
            book.drawText(25 ,2+headerRow , 1 ,6 , M.stou("Premium"));
            book.drawText(26 ,1+headerRow , 1 ,6 , M.stou("Pending"));
            book.drawText(27 ,1+headerRow , 1 ,6 , M.stou(""));
            book.drawText(26 ,2+headerRow , 1 ,6 , M.stou("Case"));
            book.drawText(27 ,2+headerRow , 1 ,6 , M.stou("Premium"));
            book.drawText(28  ,1+headerRow , 1 ,12 , M.stou("Cancel"));
            book.drawText(29 ,1+headerRow , 1 ,12 , M.stou(""));
            book.drawText(28  ,2+headerRow , 1 ,12 , M.stou("Case"));
            book.drawText(29 ,2+headerRow , 1 ,12 , M.stou("Premium"));
            book.drawText(30 ,1+headerRow , 1 ,14 , M.stou("Net Issue"));
            book.drawText(31 ,1+headerRow , 1 ,14 , M.stou(""));
            book.drawText(30 ,2+headerRow , 1 ,14 , M.stou("Case"));
            book.drawText(31 ,2+headerRow , 1 ,14 , M.stou("Premium"));
        }catch( Exception e ){
            e.printStackTrace( System.out );
        }
    }
    
    /**
     * Writes one row per record from row 7 downward, then a totals row, three rows later a block
     * of notes. Net issue columns are written as formulas on the cells of the same row. Net submit
     * columns get a value computed in code, and the ranking column gets a RANK formula over the
     * whole premium column. Errors are printed and rethrown to printReport.
     */
    void printData( TempMasicFile file ) throws Exception{
        try {
            int start_row   = 7;
            int ed_row = start_row;
            // ed_row is the 1-based spreadsheet row of the last data record. With 3 records, data
            // sits on 0-based rows 7, 8 and 9, which are spreadsheet rows 8 to 10, and ed_row is 7
            // + 3 = 10.
            ed_row += file.fileSize();
            String sumFormula = "";
            int currColumn = 0;
            // Lookup table used to replace a record's region code with a zone name.
            Mrecord mZone = CFile.opens("preferzone@cimb");
            String preferZone = "";
            // Walks the file from first to last record. An empty file skips the loop, so the
            // totals row lands right on row 7 and its ranges end at ed_row 7.
            for( boolean found = file.first(); found ; found = file.next() ){
                // The raw regionCode is the default zone text. It is replaced only when the lookup
                // on that code succeeds, in which case the matched entry's zoneName is used
                // instead.
                preferZone = file.get("regionCode");
                if( mZone.equal( file.get("regionCode")) ){
                    preferZone = mZone.get("zoneName");
                }
                

                        book.drawText(0  ,  start_row   , 1 ,2  , file.get("employeeID"));
                        book.drawText(1  ,  start_row   , 1 ,1  , file.get("employeeName"));
                        book.drawText(2  ,  start_row   , 1 ,1  , file.get("branchCode"));
                        book.drawText(3  ,  start_row   , 1 ,1  , file.get("branchName"));
                        book.drawText(4  ,  start_row   , 1 ,1  , preferZone);
                        book.drawText(5  ,  start_row   , 0 ,4  , file.get("submitCaseMTD"));
                        book.drawText(6  ,  start_row   , 0 ,4  , file.get("submitPremMTD"));
                        book.drawText(7  ,  start_row   , 0 ,4  , file.get("withdrawCaseMTD"));
                        book.drawText(8  ,  start_row   , 0 ,4  , file.get("withdrawPremMTD"));
                        //+== cal cell
                        sumFormula = book.getColName(5)+(start_row+1) +"-"+book.getColName(12)+(start_row+1);
                        // Net submit case and premium (columns 9 and 10) come from M.subnum on the
                        // submit and withdraw fields, not from a cell formula, yet they are drawn
                        // with the same type code 2 that the formula cells use.
                        book.drawText(9  ,  start_row   , 2 ,4  , M.subnum( file.get("submitCaseMTD") ,file.get("withdrawCaseMTD")));
                        book.drawText(10  , start_row   , 2 ,4  ,M.subnum( file.get("submitPremMTD") ,file.get("withdrawPremMTD")));

                        book.drawText(12  ,  start_row   , 0 ,4  , file.get("issueCaseMTD"));
                        book.drawText(13  ,  start_row   , 0 ,4  , file.get("issuePremMTD"));
                        book.drawText(14  ,  start_row   , 0 ,4  , file.get("cancelCaseMTD"));
                        book.drawText(15  ,  start_row   , 0 ,4  , file.get("cancelPremMTD"));
                        // start_row + 1 turns the 0-based drawing row into the 1-based row used in
                        // cell references. On the first record (start_row 7) this gives the
                        // issue-case cell minus the cancel-case cell, both on row 8.
                        sumFormula = book.getColName(12)+(start_row+1) +"-"+book.getColName(14)+(start_row+1);
                        book.drawText(16  ,  start_row   , 2 ,4  , sumFormula);
                        
                        sumFormula = book.getColName(13)+(start_row+1) +"-"+book.getColName(15)+(start_row+1);
                        book.drawText(17  ,  start_row   , 2 ,4  , sumFormula);
                        //YTD
                        book.drawText(18  ,  start_row   , 0 ,4  , file.get("submitCaseYTD"));
                        book.drawText(19  ,  start_row   , 0 ,4  , file.get("submitPremYTD"));
                        book.drawText(20  ,  start_row   , 0 ,4  , file.get("withdrawCaseYTD"));
                        book.drawText(21  ,  start_row   , 0 ,4  , file.get("withdrawPremYTD"));
                        //+== cal cell
                        book.drawText(22  ,  start_row   , 2 ,4  , M.subnum(file.get("submitCaseYTD") , file.get("withdrawCaseYTD")));
                        book.drawText(23  ,  start_row   , 2 ,4  , M.subnum(file.get("submitPremYTD") , file.get("withdrawPremYTD")));

                        book.drawText(24  ,  start_row    , 0 ,4  , file.get("issueCaseYTD"));
                        book.drawText(25  ,  start_row    , 0 ,4  , file.get("issuePremYTD"));
                        book.drawText(26  ,  start_row    , 0 ,4  , file.get("pendingCase"));
                        book.drawText(27  ,  start_row    , 0 ,4  , file.get("pendingPrem"));

                        book.drawText(28  ,  start_row    , 0 ,4  , file.get("cancelCaseYTD"));
                        book.drawText(29  ,  start_row    , 0 ,4  , file.get("cancelPremYTD"));
                        
                        // YTD net issue is issue minus cancel (columns 24 minus 28 for cases, 25
                        // minus 29 for premium). The pending columns 26 and 27 in between are not
                        // part of it.
                        sumFormula = book.getColName(24)+(start_row+1) +"-"+book.getColName(28)+(start_row+1);
                        book.drawText(30  ,  start_row   , 2 ,4  , sumFormula);
                        
                        sumFormula = book.getColName(25)+(start_row+1) +"-"+book.getColName(29)+(start_row+1);
                        book.drawText(31  ,  start_row   , 2 ,4  , sumFormula);

                        sumFormula = "" ;
                        // RANK with a last argument of 0 ranks in descending order, so the largest
                        // net submit premium in column 10 gets rank 1. The range is the fixed span
                        // from row 5 to ed_row, taken from column 10's name.
                        sumFormula = "RANK("+ book.getColName(10)+(start_row+1)
                                +","+ book.getColName(10)+"5"+":"+ book.getColName(10)+ed_row+",0)";
                        book.drawText(11  , start_row   , 2 ,16  ,sumFormula);
                        
                // Moves to the next row. After the loop start_row is 7 plus the record count,
                // which is the first row below the data.
                start_row++;//row
            }
////////// Footer /////
            book.mergeCell(0, start_row  , 4, start_row );
            book.drawText(0 ,start_row,1,10,"Total");
            book.drawText(1 ,start_row,1,10,"");
            book.drawText(2 ,start_row,1,10,"");
            book.drawText(3 ,start_row,1,10,"");
            book.drawText(4 ,start_row,1,10,"");
            
            // Sums every numeric column from 5 to 31 over rows 5 to ed_row. Column 11 is skipped
            // and left as a styled blank because adding ranks gives no useful total.
            for( int i=5;i<=31;i++ ){
                if( i == 11 ){
                    book.drawText(i,start_row,1,11,"");
                }else{
                    sumFormula = "SUM("+ book.getColName(i)+new Integer(5).toString() + ":"+ book.getColName(i)+ (ed_row) + ")";
                    book.drawText(i,start_row,2,11,sumFormula);
                }
            }
            // Three increments leave two empty rows between the totals row and the notes.
            start_row++;    
            start_row++;
            start_row++;
            
            // Note lines start here in column 0, one per row, in style 17. Each names a measure
            // (MTD/YTD Submit, Issue, Pending, Cancel, Withdraw) followed by text passed through
            // M.stou.
            book.drawText(0 ,start_row,1,17,M.stou("*** \u00cb\u00c1\u00d2\u00c2\u00e0\u00cb\u00b5\u00d8***"));
            start_row++;    
            book.drawText(0 ,start_row,1,17,M.stou("      - MTD Submit : \u00c3\u00d2\u00c2\u00a1\u00d2\u00c3\u00e3\u00ba\u00a4\u00d3\u00a2\u00cd\u00b7\u00d1\u00e9\u00a7\u00cb\u00c1\u00b4\u00b7\u00d5\u00e8\u00e4\u00b4\u00e9\u00c1\u00d5\u00a1\u00d2\u00c3\u00b9\u00d3\u00ca\u00e8\u00a7\u00bc\u00c5\u00a7\u00d2\u00b9\u00e0\u00a2\u00e9\u00d2\u00c1\u00d2\u00c0\u00d2\u00c2\u00e3\u00b9\u00e0\u00b4\u00d7\u00cd\u00b9"));
            start_row++;    
            book.drawText(0 ,start_row,1,17,M.stou("      - YTD Submit : \u00c3\u00d2\u00c2\u00a1\u00d2\u00c3\u00e3\u00ba\u00a4\u00d3\u00a2\u00cd\u00b7\u00d1\u00e9\u00a7\u00cb\u00c1\u00b4\u00b7\u00d5\u00e8\u00e4\u00b4\u00e9\u00c1\u00d5\u00a1\u00d2\u00c3\u00b9\u00d3\u00ca\u00e8\u00a7\u00bc\u00c5\u00a7\u00d2\u00b9\u00e0\u00a2\u00e9\u00d2\u00c1\u00d2\u00c0\u00d2\u00c2\u00e3\u00b9\u00bb\u00d5 (\u00c3\u00c7\u00c1\u00a7\u00c7\u00b4\u00b5\u00e8\u00cd\u00a2\u00cd\u00a7 Case \u00b7\u00d5\u00e8\u00b9\u00d3\u00ca\u00e8\u00a7\u00e0\u00a2\u00e9\u00d2\u00c1\u00d2\u00c0\u00d2\u00c2\u00e3\u00b9\u00bb\u00d5"));
            start_row++;    
            book.drawText(0 ,start_row,1,17,M.stou("      - MTD Issue : \u00c3\u00d2\u00c2\u00a1\u00d2\u00c3\u00a1\u00c3\u00c1\u00b8\u00c3\u00c3\u00c1\u00ec\u00b7\u00d1\u00e9\u00a7\u00cb\u00c1\u00b4\u00b7\u00d5\u00e8\u00ca\u00d2\u00c1\u00d2\u00c3\u00b6\u00be\u00d4\u00a8\u00d2\u00c3\u00b3\u00d2\u00cd\u00b9\u00d8\u00c1\u00d1\u00b5\u00d4\u00cd\u00cd\u00a1\u00a1\u00c3\u00c1\u00b8\u00c3\u00c3\u00c1\u00ec\u00e4\u00b4\u00e9\u00c0\u00d2\u00c2\u00e3\u00b9\u00e0\u00b4\u00d7\u00cd\u00b9"));
            start_row++;    
            book.drawText(0 ,start_row,1,17,M.stou("      - YTD Issue : \u00c3\u00d2\u00c2\u00a1\u00d2\u00c3\u00a1\u00c3\u00c1\u00b8\u00c3\u00c3\u00c1\u00ec\u00b7\u00d1\u00e9\u00a7\u00cb\u00c1\u00b4\u00b7\u00d5\u00e8\u00ca\u00d2\u00c1\u00d2\u00c3\u00b6\u00be\u00d4\u00a8\u00d2\u00c3\u00b3\u00d2\u00cd\u00b9\u00d8\u00c1\u00d1\u00b5\u00d4\u00cd\u00cd\u00a1\u00a1\u00c3\u00c1\u00b8\u00c3\u00c3\u00c1\u00ec\u00e4\u00b4\u00e9\u00c0\u00d2\u00c2\u00e3\u00b9\u00bb\u00d5 (\u00c3\u00c7\u00c1\u00a7\u00c7\u00b4\u00b5\u00e8\u00cd\u00a2\u00cd\u00a7 Case \u00b7\u00d5\u00e8\u00cd\u00b9\u00d8\u00c1\u00d1\u00b5\u00d4\u00cd\u00cd\u00a1\u00a1\u00c3\u00c1\u00b8\u00c3\u00c3\u00c1\u00ec\u00c0\u00d2\u00c2\u00e3\u00b9\u00bb"));
            start_row++;        
            book.drawText(0 ,start_row,1,17,M.stou("      - Pending : \u00c3\u00d2\u00c2\u00a1\u00d2\u00c3\u00e3\u00ba\u00a4\u00d3\u00a2\u00cd\u00b7\u00d1\u00e9\u00a7\u00cb\u00c1\u00b4\u00b7\u00d5\u00e8\u00a4\u00e9\u00d2\u00a7\u00be\u00d4\u00a8\u00d2\u00c3\u00b3\u00d2\u00cd\u00b9\u00d8\u00c1\u00d1\u00b5\u00d4"));
            start_row++;    
            book.drawText(0 ,start_row,1,17,M.stou("      - MTD Cancel :  \u00c3\u00d2\u00c2\u00a1\u00d2\u00c3\u00a1\u00c3\u00c1\u00b8\u00c3\u00c3\u00c1\u00ec\u00b7\u00d5\u00e8\u00c5\u00d9\u00a1\u00a4\u00e9\u00d2\u00c2\u00a1\u00e0\u00c5\u00d4\u00a1\u00cb\u00c5\u00d1\u00a7\u00be\u00d4\u00a8\u00d2\u00c3\u00b3\u00d2\u00cd\u00b9\u00d8\u00c1\u00d1\u00b5\u00d4 \u00e2\u00b4\u00c2\u00e0\u00bb\u00e7\u00b9\u00a4\u00d3\u00a2\u00cd\u00b7\u00d5\u00e8\u00c2\u00a1\u00e0\u00c5\u00d4\u00a1\u00c0\u00d2\u00c2\u00e3\u00b9\u00e0\u00b4\u00d7\u00cd\u00b9"));
            start_row++;        
            book.drawText(0 ,start_row,1,17,M.stou("      - YTD Cancel :  \u00c3\u00d2\u00c2\u00a1\u00d2\u00c3\u00a1\u00c3\u00c1\u00b8\u00c3\u00c3\u00c1\u00ec\u00b7\u00d5\u00e8\u00c5\u00d9\u00a1\u00a4\u00e9\u00d2\u00c2\u00a1\u00e0\u00c5\u00d4\u00a1\u00cb\u00c5\u00d1\u00a7\u00be\u00d4\u00a8\u00d2\u00c3\u00b3\u00d2\u00cd\u00b9\u00d8\u00c1\u00d1\u00b5\u00d4 \u00e2\u00b4\u00c2\u00e0\u00bb\u00e7\u00b9\u00a4\u00d3\u00a2\u00cd\u00b7\u00d5\u00e8\u00c2\u00a1\u00e0\u00c5\u00d4\u00a1\u00c0\u00d2\u00c2\u00e3\u00b9\u00bb\u00d5"));
            start_row++;        
            book.drawText(0 ,start_row,1,17,M.stou("      - MTD Withdraw : \u00c3\u00d2\u00c2\u00a1\u00d2\u00c3\u00e3\u00ba\u00a4\u00d3\u00a2\u00cd\u00b7\u00d5\u00e8\u00c5\u00d9\u00a1\u00a4\u00e9\u00d2\u00c2\u00a1\u00e0\u00c5\u00d4\u00a1\u00a1\u00e8\u00cd\u00b9\u00a1\u00c3\u00c1\u00b8\u00c3\u00c3\u00c1\u00ec\u00be\u00d4\u00a8\u00d2\u00c3\u00b3\u00d2\u00cd\u00b9\u00d8\u00c1\u00d1\u00b5\u00d4\u00e2\u00b4\u00c2\u00e0\u00bb\u00e7\u00b9\u00e3\u00ba\u00a4\u00d3\u00a2\u00cd\u00b9\u00d3\u00ca\u00e8\u00a7\u00e1\u00c5\u00d0\u00c2\u00a1\u00e0\u00c5\u00d4\u00a1\u00c0\u00d2\u00c2\u00e3\u00b9\u00e0\u00b4\u00d7\u00cd\u00b9"));
            start_row++;
            book.drawText(0 ,start_row,1,17,M.stou("      - YTD Withdraw : \u00c3\u00d2\u00c2\u00a1\u00d2\u00c3\u00e3\u00ba\u00a4\u00d3\u00a2\u00cd\u00b7\u00d5\u00e8\u00c5\u00d9\u00a1\u00a4\u00e9\u00d2\u00c2\u00a1\u00e0\u00c5\u00d4\u00a1\u00a1\u00e8\u00cd\u00b9\u00a1\u00c3\u00c1\u00b8\u00c3\u00c3\u00c1\u00ec\u00be\u00d4\u00a8\u00d2\u00c3\u00b3\u00d2\u00cd\u00b9\u00d8\u00c1\u00d1\u00b5\u00d4\u00e2\u00b4\u00c2\u00e0\u00bb\u00e7\u00b9\u00e3\u00ba\u00a4\u00d3\u00a2\u00cd\u00b7\u00d5\u00e8\u00c2\u00a1\u00e0\u00c5\u00d4\u00a1\u00c0\u00d2\u00c2\u00e3\u00b9\u00bb\u00d5"));
            start_row++;        
            // The last four notes state the net formulas in plain text. They must stay in step
            // with the net submit values and net issue formulas drawn above.
            book.drawText(0 ,start_row,1,17,"      - MTD Net Submit = MTD Submit - MTD Withdraw");
            start_row++;        
            book.drawText(0 ,start_row,1,17,"      - YTD Net Submit = YTD Submit - YTD Withdraw");
            start_row++;        
            book.drawText(0 ,start_row,1,17,"      - MTD Net Issued = MTD Issued - MTD Cancel");
            start_row++;        
            book.drawText(0 ,start_row,1,17,"      - YTD Net Issued = YTD Issued - YTD Cancel");
            start_row++;
            
        } catch (Exception e) {
            e.printStackTrace( System.out );
            // Rethrown after printing so printReport can wrap it and skip saving the workbook.
            throw e;
        }
    }
    
}
