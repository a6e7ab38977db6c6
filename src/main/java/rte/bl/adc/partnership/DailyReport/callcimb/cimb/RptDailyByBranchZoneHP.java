/*
 * Builds an Excel workbook with one "Summary" sheet of branch sales figures read from a keyed
 * Mrecord, and does it all from the constructor: it counts branches per region, then makeExcel
 * draws title rows and a series of tables and saves the file. Each table walks the record cursor
 * from the first zone at or after MIN_ZONE and keeps records by their extra code. Consecutive
 * records of one branch are summed into one detail row, and each zone ends with a SUM row. Every
 * drawing method writes at the shared row field and most advance it, so calls must follow the
 * order makeExcel uses. Rank cells compare totals that printTotalEachZones and
 * printPrivateBankingTable copy into hidden columns, indexed by rowForRank.
 */
package rte.bl.adc.partnership.DailyReport.callcimb.cimb;

import java.util.ArrayList;
import java.util.Vector;

import manit.M;
import manit.Mrecord;

import utility.cimb.CIMB;
import utility.support.DateInfo;

public class RptDailyByBranchZoneHP {

	/**
	 * Workbook wrapper that every drawing call goes through; it is created in the constructor and
	 * saved once at the end of makeExcel.
	 */
	private TemplateRptDaily book;
	/**
	 * Record set shared by all methods, and its cursor position is shared state.
	 * setCountBranchOfRegion, chkData and printTemp walk it to the end, so code that reads
	 * afterwards seeks again with equalGreat.
	 */
	private Mrecord temp;
	/**
	 * Running totals kept as numeric strings and added with M.addnum; the constructor sets them to
	 * "0". setRowData updates the four cancel...X totals and the four sub totals.
	 */
	private String lastDay,	pendingCase, pendingPrem,
			cancelCaseXMTD,	cancelPremXMTD,	cancelCaseXYTD,
			cancelPremXYTD,	testPendingCase, testPendingPrem,
			subCaseMTD,	subPremMTD,	subCaseYTD,	subPremYTD; 
	
	/**
	 * Zero-based sheet row where the next drawText goes. Formulas add 1 because spreadsheet
	 * references are one-based, so row 9 is referenced as 10.
	 */
	private int row;

	/**
	 * Four header rows of 35 cells that map one to one onto sheet columns 0-34: a banner row (MTD
	 * is merged over columns 4-18, YTD over 19-34), the measure names, the Case/Premium labels,
	 * and a fourth row drawn unmerged below them. makeExcel swaps cell [0][0] to BSM and back for
	 * the branch-9 table.
	 */
	private String [][] headType0 = {{"Zones", "", "Areas", "Zone Head", "MTD", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "YTD", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""},
            {"", "", "", "", "Submit", "", "Withdraw", "", "Net Submit", "", "Ranking\nSubmit\nby prem.", "Issue", "",
            "Cancel", "", "Collected", "", "Net Issue", "", "Submit", "", "Withdraw", "", "Net Submit", "", "Issue", "",
            "Pending", "", "Cancel", "", "Collected", "", "Net Issue", ""},
            {"", "", "", "", "Case", "Premium", "Case", "Premium", "Case", "Premium", "No", "Case", "Premium", "Case",
            "Premium", "Case", "Premium", "Case", "Premium", "Case", "Premium", "Case", "Premium", "Case", "Premium",
            "Case", "Premium", "Case", "Premium", "Case", "Premium", "Case", "Premium", "Case", "Premium"},
            {"zone", "branchCode", "branchName", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "", "", "", "", ""}};
	
	private String [][] headType1 = {{"Region\nCode", "", "Region\nName", "Zone Head", "MTD", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "YTD", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""},
            {"", "", "", "", "Submit", "", "Withdraw", "", "Net Submit", "", "Ranking\nSubmit\nby prem.", "Issue", "",
            "Cancel", "", "Collected", "", "Net Issue", "", "Submit", "", "Withdraw", "", "Net Submit", "", "Issue", "",
            "Pending", "", "Cancel", "", "Collected", "", "Net Issue", ""},
            {"", "", "", "", "Case", "Premium", "Case", "Premium", "Case", "Premium", "No", "Case", "Premium", "Case",
            "Premium", "Case", "Premium", "Case", "Premium", "Case", "Premium", "Case", "Premium", "Case", "Premium",
            "Case", "Premium", "Case", "Premium", "Case", "Premium", "Case", "Premium", "Case", "Premium"},
            {"zone", "branchCode", "branchName", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "", "", "", "", ""}};
	
	/**
	 * Header for the RM tables; makeExcel draws it once for "all" and once for each code in
	 * rmTeamCodeOK.
	 */
	private String [][] headType2 = {{"Prefer RM\n", "", "Areas", "Team Lead", "MTD", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "YTD", "", "", "", "", "", "", "", "", "", "", "", "", ""},
            {"", "", "", "", "Submit", "", "Withdraw", "", "Net Submit", "", "Ranking\nSubmit\nby prem.", "Issue", "",
            "Cancel", "", "Collected", "", "Net Issue", "", "Submit", "", "Withdraw", "", "Net Submit", "", "Issue", "",
            "Pending", "", "Cancel", "", "Collected", "", "Net Issue", ""},
            {"", "", "", "", "Case", "Premium", "Case", "Premium", "Case", "Premium", "No", "Case", "Premium", "Case",
            "Premium", "Case", "Premium", "Case", "Premium", "Case", "Premium", "Case", "Premium", "Case", "Premium",
            "Case", "Premium", "Case", "Premium", "Case", "Premium", "Case", "Premium", "Case", "Premium"},
            {"zone", "branchCode", "branchName", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "", "", "", "", ""}};

	/**
	 * Header for the private banking table; columns 2 and 3 show "-" in place of the area and head
	 * labels.
	 */
	private String [][] headType3 = {{"Private Banking", "", "-", "-", "MTD", "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "YTD", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""},
            {"", "", "", "", "Submit", "", "Withdraw", "", "Net Submit", "", "Ranking\nSubmit\nby prem.", "Issue", "",
            "Cancel", "", "Collected", "", "Net Issue", "", "Submit", "", "Withdraw", "", "Net Submit", "", "Issue", "",
            "Pending", "", "Cancel", "", "Collected", "", "Net Issue", ""},
            {"", "", "", "", "Case", "Premium", "Case", "Premium", "Case", "Premium", "No", "Case", "Premium", "Case",
            "Premium", "Case", "Premium", "Case", "Premium", "Case", "Premium", "Case", "Premium", "Case", "Premium",
            "Case", "Premium", "Case", "Premium", "Case", "Premium", "Case", "Premium", "Case", "Premium"},
            {"zone", "branchCode", "branchName", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "", "", "", "", ""}};

	private String [][] headType4 = {{M.stou("\u00ca\u00d3\u00b9\u00d1\u00a1\u00a7\u00d2\u00b9\u00e3\u00cb\u00ad\u00e8"),
            "", "-", "-", "MTD", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "YTD", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", ""},
            {"", "", "", "", "Submit", "", "Withdraw", "", "Net Submit", "", "ranking\nSubmit\nby prem.", "Issue", "",
            "Cancel", "", "Collected", "", "Net Issue", "", "Submit", "", "Withdraw", "", "Net Submit", "", "Issue", "",
            "Pending", "", "Cancel", "", "Collected", "", "Net Issue", ""},
            {"", "", "", "", "Case", "Premium", "Case", "Premium", "Case", "Premium", "No", "Case", "Premium", "Case",
            "Premium", "Case", "Premium", "Case", "Premium", "Case", "Premium", "Case", "Premium", "Case", "Premium",
            "Case", "Premium", "Case", "Premium", "Case", "Premium", "Case", "Premium", "Case", "Premium"},
            {"zone", "branchCode", "branchName", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "", "", "", "", ""}};
	
	/**
	 * Header for the CIMB@WORK table, whose fourth row labels column 2 Team instead of branchName.
	 */
	private String [][] headType5 = {{M.stou("CIMB@WORK"), "", "-", "-", "MTD", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "YTD", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""},
            {"", "", "", "", "Submit", "", "Withdraw", "", "Net Submit", "", "ranking\nSubmit\nby prem.", "Issue", "",
            "Cancel", "", "Collected", "", "Net Issue", "", "Submit", "", "Withdraw", "", "Net Submit", "", "Issue", "",
            "Pending", "", "Cancel", "", "Collected", "", "Net Issue", ""},
            {"", "", "", "", "Case", "Premium", "Case", "Premium", "Case", "Premium", "No", "Case", "Premium", "Case",
            "Premium", "Case", "Premium", "Case", "Premium", "Case", "Premium", "Case", "Premium", "Case", "Premium",
            "Case", "Premium", "Case", "Premium", "Case", "Premium", "Case", "Premium", "Case", "Premium"},
            {"zone", "branchCode", "Team", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "", "", "", ""}};
			

    //  --------- pointer ----------
    private int numBranch_B00 = 0 ;
    /**
     * Each region code has a count of distinct branches (numBranch_*), filled by
     * setCountBranchOfRegion, and a first detail row (startBranch_*), set through setStartRegion.
     * getStartRegion and getEndRegion turn the pair into the J-column range of the region rank
     * formula in printDetail.
     */
    private int startBranch_B00 = 0 ;
    private int numBranch_B01 = 0 ;
    private int startBranch_B01 = 0 ;
    private int numBranch_B02 = 0 ;
    private int startBranch_B02 = 0 ;
    private int numBranch_B03 = 0 ;
    private int startBranch_B03 = 0 ;
    private int numBranch_B04 = 0 ;
    private int startBranch_B04 = 0 ;
    private int numBranch_B05 = 0 ;
    private int startBranch_B05 = 0 ;
    private int numBranch_B06 = 0 ;
    private int startBranch_B06 = 0 ;
    private int numBranch_H01 = 0 ;
    private int startBranch_H01 = 0 ;
    private int numBranch_P01 = 0 ;
    private int startBranch_P01 = 0 ;
    private int numBranch_P02 = 0 ;
    private int startBranch_P02 = 0 ;
    private int numBranch_P03 = 0 ;
    private int startBranch_P03 = 0 ;
    private int numBranch_P04 = 0 ;
    private int startBranch_P04 = 0 ;
    private int numBranch_P05 = 0 ;
    private int startBranch_P05 = 0 ;
    private int numBranch_PRE = 0 ;
    private int startBranch_PRE = 0 ;
    private int numBranch_MOB = 0 ;
    private int startBranch_MOB = 0 ;
    //  -----------
    
    private int rowForRank = 0 ;
    
    /**
     * Lowest key used to seek the first zone record; every table scan in
     * printTableWithBranchDetail starts from here.
     */
    private String MIN_ZONE = "001";
    /**
     * The constructor replaces this with the zoneCode it reads. printTotalEachZones parses it with
     * Integer.parseInt to size the rank range, so a non-numeric value there throws
     * NumberFormatException.
     */
    private String MAX_ZONE = "009";
    private String startDate;
    /**
     * Read as yyyymmdd by position: header takes characters 0-3, 4-5 and 6-7. getTotalCancelled
     * compares it as a string, which orders correctly only for values of eight digits.
     */
    private String endDate;
    /**
     * Only the value "01" turns on row grouping in makeExcel.
     */
    private String rpttype;

  /**
   * Prints one debug line per record. It walks from temp.first() to the end, so any reader
   * afterwards must seek again.
   */
  public  void printTemp(Mrecord temp) {
	  
	  for (boolean b = temp.first(); b; b = temp.next()) {
		  System.out.println("zone:" + temp.get("zoneCode") + " reg:" + temp.get("regionCode") + 
				             " bcode:" + temp.get("branchCode") + " plan:" + temp.get("planCode") +
				             " extra:" + temp.get("extra") + " submitCaseM:"  + temp.get("submitCaseMTD")
				             + " submitPremM:" + temp.get("submitPremMTD"));
				             
	  }

  }

  /**
   * Prints the current record without moving the cursor; the RM table uses it to log records it
   * skips before its second matching record.
   */
  public  void printTempCurRec(Mrecord temp) {
	  
		  System.out.println("zone:" + temp.get("zoneCode") + " reg:" + temp.get("regionCode") + 
				             " bcode:" + temp.get("branchCode") + " plan:" + temp.get("planCode") +
				             " extra:" + temp.get("extra") + " rm:"  + temp.get("rmTeamCode"));
				             
  }

  
	/**
	 * Does all the work during construction and leaves a saved file behind. nullafterHeader,
	 * date3, date0 and path1 go to makeExcel unchanged as head1 to head4, and path prefixes the
	 * file name. rmTeamCodeOK is changed, because makeExcel inserts "all" at index 0.
	 */
	public RptDailyByBranchZoneHP(Mrecord temp,
			Vector rmTeamCodeOK, 
			String nullafterHeader,
			String date3, String date0,
			String path1,
			String startDate, 
			String endDate, 
			String path,
			String rpttype) throws Exception {

		System.out.println("=== RptDailyByBranchZoneHP ===");
		
		book = new TemplateRptDaily();
		this.temp = temp;
		temp.equalLess("999");
		// highest numeric zone code in the data
		MAX_ZONE = temp.get("zoneCode");
		
		System.out.println("-- temp size:" + temp.recordSize());
		
		this.rpttype = rpttype;
		// Must run before any table is drawn, because it fills numBranch_*. It leaves the cursor
		// past the last record, and makeExcel later resets it with equalGreat.
		setCountBranchOfRegion();
		
		// These must hold "0" before the first setRowData call adds to them with M.addnum.
		cancelCaseXMTD = "0" ;
		cancelPremXMTD = "0" ;
		cancelCaseXYTD = "0" ;
		cancelPremXYTD = "0" ;
		testPendingCase = "0" ;
		testPendingPrem = "0" ;
		subCaseMTD = "0" ;
		subCaseYTD = "0" ;
		subPremMTD = "0" ;
		subPremYTD = "0" ;
		
		this.startDate = startDate;
		this.endDate = endDate;

		// header and tableHeader draw from the current row, so the counter is cleared before
		// makeExcel; it is cleared again after the file is saved.
		row = 0;
		// Joins path, the fixed text, endDate and ".xls" with no separator, so path must already
		// end with its own separator.
		String filenameXLS1 = path + "DailyByBranchHealthPlus" + endDate + ".xls";
		makeExcel(rmTeamCodeOK, filenameXLS1, nullafterHeader, date3, date0, path1);
		row = 0;

	}

	/**
	 * Draws the whole sheet and saves it to file, passing head1 to head4 to header. Nothing is
	 * created or saved when no record sits at or after MIN_ZONE. The four main tables are drawn
	 * only when the first such record has extra B, S, N or C. The private banking table is drawn
	 * only when the first record at or after H01 has extra P.
	 */
	public void makeExcel(Vector rmTeamCodeOK, String file, String head1, String head2, String head3, String head4) throws Exception {

		System.out.println("makeExcel");
		
		chkData();
		
		// Row numbers, as strings, that each table registers for grouping. One list is shared by
		// all tables, so the final groupRow call receives the rows of every table.
		ArrayList<String> detailRowWithBranch = new ArrayList<String>();

		if (temp.equalGreat(MIN_ZONE)) {

			createNewSheet("Summary");
			book.getWorkbook().getSheet("Summary").setDisplayGridlines(false);
			// The values 4 and 9 line up with the first table: five title rows (0-4) plus four
			// header rows (5-8) end before row 9, and columns 0-3 hold zone, branch code, branch
			// name and head.
			book.freezePane(4, 9);
			setColumnSize();
			header("", head1, head2, head3, head4);

			// The test reads only the record the seek above landed on, not the whole data set.
			if (temp.get("extra").compareTo("B") == 0 ||
			    temp.get("extra").compareTo("S") == 0 || 
				temp.get("extra").compareTo("N") == 0 ||
				temp.get("extra").compareTo("C") == 0) {

				
				System.out.println("do print NORMAL");
				// Each main table restarts its hidden rank column at row 0. The tables use columns
				// 55, 60, 65 and 70, so their copies of zone totals do not overlap.
				rowForRank = 0;
				// Zone table: all N records, with rank helper column 55. The row++ after each
				// table leaves one blank row between tables.
				printTableWithBranchDetail(headType0, temp, "N", detailRowWithBranch, "", false, 55);
				row++;
				
                // rowForRank is reset once for all RM tables, so each RM table writes its zone
                // totals below the previous one in column 60. Each table still ranks only its own
                // slice, because printTableWithBranchDetail remembers the rowForRank it started
                // from.
                rowForRank = 0;   
                // "all" goes first and makes the first RM table take every B record whatever its
                // rmTeamCode. This inserts into the caller's Vector.
                rmTeamCodeOK.add(0, "all");
                for (int i = 0; i < rmTeamCodeOK.size(); i++ ) {
                	String rmCode = (String) rmTeamCodeOK.get(i);
                	System.out.println("do print RM-Branch " + rmCode);
                	printTableWithBranchDetail(headType2, temp, "R", detailRowWithBranch, rmCode, false, 60);
                	row++;
                }

				System.out.println("do print CIMB@WORK");
				rowForRank = 0;
				// Takes records with extra C, with rank helper column 65.
				printTableWithBranchDetail(headType5, temp, "C", detailRowWithBranch,"",false, 65);
				row++;
                
				System.out.println("do print DSM");
				rowForRank = 0;
				// The BSM table reuses headType0 with a changed label and restores it after
				// drawing. It keeps N records whose branch code starts with '9', and because
				// isDsmRptType is true it draws no cancellation rows.
				headType0[0][0] = "BSM";
				printTableWithBranchDetail(headType0, temp, "N", detailRowWithBranch,"",true, 70);
				headType0[0][0] = "Zones";
				row++;
				
			}
			
			// Depends only on the first record at or after H01; the table is drawn when that
			// record's extra is P.
			if (temp.equalGreat("H01"))
				if (temp.get("extra").compareTo("P") == 0) {
					rowForRank = 0;
					printPrivateBankingTable(temp);
				}


			// Grouping needs at least two recorded rows and report type "01".
			if (detailRowWithBranch.size() > 1 && rpttype.compareTo("01") == 0)
				book.groupRow(detailRowWithBranch);

			book.saveBook(file);
			
			System.out.println("saveBook Complete");
			
		} else {
			System.out.println("no data to create Excel");
		}
	}

	/**
	 * Draws one table: header, one detail row per branch, a total row after each zone, a grand
	 * total, and the cancellation rows for the first N table. extraTypeCurrentTable picks the
	 * records. C takes extra C. R takes extra B whose rmTeamCode equals rmTeamCode, or every B
	 * record when rmTeamCode is "all". N takes extra N, and with isDsmRptType only branch codes
	 * starting with '9'. Records of one zone, and of one branch within it, must be adjacent in
	 * cursor order; a branch seen again after another branch gets a second row.
	 */
	public void printTableWithBranchDetail(String [][] headForThisTable, Mrecord temp,
			String extraTypeCurrentTable, 
			ArrayList<String> detailRowWithBranchWhole,
			String rmTeamCode,
			boolean isDsmRptType, int rankCol) throws Exception {
		
        temp.equalGreat(MIN_ZONE);
        boolean found = false;
        int colNoForRank = rankCol;
		// Remembers where this table's zone totals begin in the hidden rank column, so its rank
		// formula covers only them.
		int startRowRank  = rowForRank;

		System.out.println("do printTableWithBranchDetail");

		// check that rows of this table type exist first
		if (extraTypeCurrentTable.compareTo("C") == 0) {
			do {
				if (temp.get("extra").compareTo("C") == 0) {
					found = true;
					break;
				}
			} while (temp.next() == true);
		} else if (extraTypeCurrentTable.compareTo("R") == 0) {

			do {
				if (temp.get("extra").compareTo("B") == 0
						&& (temp.get("rmTeamCode").compareTo(rmTeamCode) == 0)
						|| (temp.get("extra").compareTo("B") == 0 && rmTeamCode.compareTo("all") == 0)) {
					found = true;
					break;
				}
			} while (temp.next() == true);
			
			// Falls back to S records with the same code test. A table found this way gets its
			// header but no rows, because the body below is skipped for extra S.
			if (found == false) {
	            temp.equalGreat(MIN_ZONE);
				
				do {
					if (temp.get("extra").compareTo("S") == 0
							&& (temp.get("rmTeamCode").compareTo(rmTeamCode) == 0)
							|| (temp.get("extra").compareTo("S") == 0 && rmTeamCode.compareTo("all") == 0)) {
						found = true;
						break;
					} 
				} while (temp.next() == true);
			}
			
		} else if (extraTypeCurrentTable.compareTo("N") == 0) {
			// With isDsmRptType false the first test matches any N record; the second test adds
			// the leading '9' check used by the BSM table.
			do {
				if (isDsmRptType == false && 
						temp.get("extra").compareTo("N") == 0 ) {
					found = true;
					break;
				} else if (temp.get("extra").compareTo("N") == 0
						&& temp.get("branchCode").charAt(0) == '9') {
					found = true;
					break;
				}
			} while (temp.next() == true);
		}
		
		if (found == false)
			return;
		
		// With b true all four header rows are drawn, so row advances by four.
		tableHeader(headForThisTable, true);

		String zoneCode = temp.get("zoneCode");
		String zoneName = temp.get("zoneName");
        String branchCodeThis = temp.get("branchCode");
        String regionCodeThis = temp.get("regionCode");
        String regionNameThis = temp.get("regionName");
        String regionCodeRpt = temp.get("regionCode");
        // Text for column 3 of each zone total: a fixed label for the all-RM table, another fixed
        // label when M.itis(rmTeamCode, '0') holds, the record's rmTeamName for other RM tables,
        // and managerName for the C and N tables.
        String rmTeamNameThis = extraTypeCurrentTable.compareTo("R") == 0 && rmTeamCode.compareTo("all") == 0 ? M.stou("\u00c3\u00c7\u00c1\u00b7\u00d1\u00e9\u00a7\u00cb\u00c1\u00b4")
                              : extraTypeCurrentTable.compareTo("R") == 0 && M.itis(rmTeamCode, '0')? M.stou("\u00e4\u00c1\u00e8\u00c1\u00d5\u00cb\u00d1\u00c7\u00cb\u00b9\u00e9\u00d2 RM") 		                  
        		                      : extraTypeCurrentTable.compareTo("R") == 0 ? temp.get("rmTeamName") 
                              : temp.get("managerName");
        		
        
		// row - 1 is the last header row, so the table's grouping list starts there.
		detailRowWithBranchWhole.add(M.itoc(row - 1));

		// First detail row of the current zone; printTotalEachZones sums from here up to the row
		// before the total.
		int rowStart = this.row ;
        boolean b = false;		
		ArrayList<String> rowDataWithBranch = new ArrayList<String>();
		
        ArrayList<String> rowDetailWithBranchEachZone = new ArrayList<String>();
        // Zero-based rows of the zone totals; printTotalAllZones adds these up for the grand
        // total.
        ArrayList<String> rowsForTotalEachZones = new ArrayList<String>();
		
		// When the start record is an S record the body is skipped, rowsForTotalEachZones stays
		// empty, and printTotalAllZones draws nothing.
		if (temp.get("extra").compareTo("S") != 0 ) {
		
			// The first matching record seeds the first branch row. Every later record is either
			// added to the pending row or causes it to be printed.
			rowDataWithBranch = setRowData(rowDataWithBranch, temp, true);
			b = temp.next();
			
			// Moves past records this table does not take. The R condition is the negation of the
			// pre-scan's B test, so S records never enter RM detail rows.
			if (extraTypeCurrentTable.compareTo("C") == 0) {
				while (b == true && temp.get("extra").compareTo("C") != 0) {
					b = temp.next();
				}
			} else if (extraTypeCurrentTable.compareTo("R") == 0) {
				while ((b == true)
						&& ((temp.get("extra").compareTo("B") != 0 || rmTeamCode.compareTo("all") != 0)
						&& (temp.get("rmTeamCode").compareTo(rmTeamCode) != 0 || temp.get("extra").compareTo("B") != 0))) {
					printTempCurRec(temp);
					b = temp.next();
				}
			} else if (extraTypeCurrentTable.compareTo("N") == 0) {
				if (isDsmRptType == false) {
					while (b == true && temp.get("extra").compareTo("N") != 0)
						b = temp.next();
				} else {
					while ((b == true) && ((temp.get("extra").compareTo("N") != 0)
							|| (temp.get("branchCode").charAt(0) != '9')))
						b = temp.next();
				}
			}
			
			// While b is true, rowDataWithBranch holds the branch not yet printed and temp sits on
			// the next matching record. Example from row 9: branches 101 and 102 in zone 001, then
			// 201 in zone 002. 101 is drawn at 9, 102 at 10, the zone 001 total at 11, 201 at 12
			// and the zone 002 total at 13.
			while (true) {

				if (b == false) {
					// print the last detail row and the total of its zone
					printDetail(rowDataWithBranch, row++, zoneCode, regionCodeThis, false, false, "");
					// Registers the final detail row for grouping. The next two adds record row,
					// which after the increment is the zero-based row where the last zone total is
					// drawn.
					detailRowWithBranchWhole.add(M.itoc(row - 1));
					rowDetailWithBranchEachZone.add(M.itoc(row));
					rowsForTotalEachZones.add(M.itoc(row));
					System.out.println("add rowS cause: !b " + !b + " row " + row);

					// The last zone's total goes directly below its last detail row.
					printTotalEachZones(zoneCode, zoneName, rowStart, row++,
							extraTypeCurrentTable,
							rmTeamNameThis, startRowRank, colNoForRank);
					break;
				}

				// A new zone code closes the current zone before the record is used. The pending
				// branch row is printed, the zone total is written, and the next zone starts on
				// the row after that total.
				if (zoneCode.compareTo(temp.get("zoneCode")) == 0) {
				} else {
					///// print detail before total /////

					printDetail(rowDataWithBranch, row++, zoneCode, regionCodeThis, false, false, "");
					detailRowWithBranchWhole.add(M.itoc(row-1));
					rowsForTotalEachZones.add(M.itoc(row));

					System.out.println("add rowS cause:" +  zoneCode + " != " + temp.get("zoneCode") + " row " + row);
					// ///// print TOTAL EACH ZONE
					printTotalEachZones(zoneCode, zoneName, rowStart, row++,
							extraTypeCurrentTable,
							rmTeamNameThis, startRowRank, colNoForRank);

					// The next zone's SUM range starts on the row just after this total.
					rowStart = row;
					rowDataWithBranch = new ArrayList<String>();

					zoneCode = temp.get("zoneCode");
					zoneName = temp.get("zoneName");
					regionCodeThis = temp.get("regionCode");
		            regionNameThis = temp.get("regionName");
					branchCodeThis = temp.get("branchCode");
					rmTeamNameThis = extraTypeCurrentTable.compareTo("R") == 0 && rmTeamCode.compareTo("all") == 0 ? M.stou("\u00c3\u00c7\u00c1\u00b7\u00d1\u00e9\u00a7\u00cb\u00c1\u00b4")
                                   : extraTypeCurrentTable.compareTo("R") == 0 && M.itis(rmTeamCode, '0')? M.stou("\u00e4\u00c1\u00e8\u00c1\u00d5\u00cb\u00d1\u00c7\u00cb\u00b9\u00e9\u00d2 RM")
							               : extraTypeCurrentTable.compareTo("R") == 0 ? temp
									.get("rmTeamName") : temp.get("managerName");
							
					rowDetailWithBranchEachZone = new ArrayList<String>();

					// The new zone's row starts from zeros with this record's branch.
					// branchCodeThis now equals that branch, so the check below adds this record's
					// figures to it.
					rowDataWithBranch = initRowData(temp.get("branchCode"), temp.get("branchName"), " ");
					detailRowWithBranchWhole.add(M.itoc(row));
				}

				
				// Same branch as the pending row: the record's figures are added to it. A
				// different branch prints the pending row and starts a fresh one from this record.
				if (temp.get("branchCode").equals(branchCodeThis)) {
                    rowDataWithBranch = setRowData(rowDataWithBranch, temp, false);    
				} else {
					printDetail(rowDataWithBranch, row++, zoneCode, regionCodeThis, false, false, "");
					rowDataWithBranch = setRowData(new ArrayList<String>(), temp, true);
					branchCodeThis = temp.get("branchCode");
				}
				
				// Advances and skips unmatched records the same way as before the loop; b turns
				// false at the end of the data, which sends the next pass into the closing branch.
				if (temp.next() == false)
					b = false;
				
				if (extraTypeCurrentTable.compareTo("C") == 0) {
					while ((b == true)
							&& (temp.get("extra").compareTo("C") != 0))
						b = temp.next();
				} else if (extraTypeCurrentTable.compareTo("R") == 0) {
					while (((b == true)
							&& ((temp.get("extra").compareTo("B") != 0 || rmTeamCode.compareTo("all") != 0)
									&& (temp.get("rmTeamCode").compareTo(rmTeamCode) != 0 || temp.get("extra").compareTo("B") != 0)))) {
						b = temp.next();
					}
				} else if (extraTypeCurrentTable.compareTo("N") == 0) {
					if (isDsmRptType == false) {
						while ((b == true)
								&& (temp.get("extra").compareTo("N") != 0))
							b = temp.next();
					} else {
						while ((b == true)
								&& ((temp.get("extra").compareTo("N") != 0)
										|| (temp.get("branchCode").charAt(0) != '9'))) {
							b = temp.next();
						}
					}
				}
			}
		}

		if (extraTypeCurrentTable.compareTo("R") == 0) {
		}
		
		// print TOTAL ALL ZONES
		printTotalAllZones(rowsForTotalEachZones, extraTypeCurrentTable);
		// Steps past the grand total row. getTotalCancelled starts on the very next row, and its
		// formulas depend on that.
		row++;
		
		// Only the first N table gets the adjustment and cancellation rows. In makeExcel's order,
		// the cancel totals read there hold only what setRowData added while drawing that first
		// table.
		if (extraTypeCurrentTable.compareTo("N") == 0 &&
		    isDsmRptType == false) {
			getTotalCancelled();
			row++;
		}
	}

	/**
	 * Draws up to three detail rows, one each for branch codes PB1, PB2 and PB3 in zone H01,
	 * followed by a total. Each block is drawn only when the cursor lands on that branch, and
	 * records of one branch must be adjacent. Each row's rank compares its column 11 with hidden
	 * column 53, rows 1-3.
	 */
	public void printPrivateBankingTable(Mrecord temp) throws Exception {

		System.out.println("\t== do printPrivateBankingTable ==");

        temp.equalGreat("H01");
        // Returns before drawing when the first record at or after H01 is not in zone H01.
        if (temp.get("zoneCode").compareTo("H01") != 0) {
        	return;
        }

		tableHeader(headType3, true);
		String zoneCode = "";
        String regionCodeThis = "";
        String branchCodeThis = "";
        String branchNameThis = "";
        
		boolean b = false;		
		ArrayList<String> rowDataWithBranch = null;
		
        ArrayList<String> rowsForTotalAllZones = new ArrayList<String>();			

    	String PB1 = "PB1";
    	String PB2 = "PB2";
    	String PB3 = "PB3";

    	// When CIMB.afterConvert() is true the PB codes are compared at length 5, so they are
    	// first set to that length with M.setlen.
    	if(CIMB.afterConvert()) {
    		PB1 = M.setlen(PB1, 5);
    		PB2 = M.setlen(PB2, 5);
    		PB3 = M.setlen(PB3, 5);
    	}

		// Block 1 reads from where the H01 seek left the cursor, so PB1 must be the first H01
		// record; blocks 2 and 3 seek their own keys.
		if (temp.get("branchCode").compareTo(PB1) == 0) {

			zoneCode = temp.get("zoneCode");
			regionCodeThis = temp.get("regionCode");
			branchCodeThis = temp.get("branchCode");
			branchNameThis = temp.get("branchName");
			rowDataWithBranch = setRowData(new ArrayList<String>(), temp, true);
            b = temp.next();
			
			while (b == true && temp.get("branchCode").compareTo(PB1) ==0) {
                rowDataWithBranch = setRowData(rowDataWithBranch, temp, false);
				b = temp.next();
			}

            // Unlike printTableWithBranchDetail, this list gets the detail row itself, so the
            // grand total sums the PB rows directly.
            rowsForTotalAllZones.add(M.itoc(row));		
    		printDetail(rowDataWithBranch, row++, zoneCode, regionCodeThis, false, false, "");
    		
       		// After row++, row is the one-based number of the row just drawn. With zero-based
       		// column letters, column 11 is L and column 53 is BB, so a row drawn at 20 gets
       		// RANK(L21,BB1:BB3,0).
       		String rankRef = "RANK(" + book.getColName(11) + row + "," + "BB1:BB3" + "," + "0)";
    		book.drawText(10, row-1, 2, 4, rankRef);			

    		String rankSum = "SUM(" + book.getColName(11) + row + ":" + book.getColName(11) + row + ")";
    		// SUM(L21:L21) copies that cell into hidden column 53 at rowForRank. makeExcel reset
    		// rowForRank to 0, so the three blocks fill rows 1-3 of that column, the range the
    		// rank formula reads.
    		book.drawText(53, rowForRank++, 2, 4, rankSum);

    		book.getWorkbook().getSheet("Summary").setColumnHidden(53, true);
    		
		}
		
		// branch 2
		b = temp.equalGreat("H01" + "H01"  + PB2 );
		String branch = "";

		if (temp.get("branchCode").compareTo(PB2) == 0) {
			zoneCode = temp.get("zoneCode");
			regionCodeThis = temp.get("regionCode");
			branchCodeThis = temp.get("branchCode");
			branchNameThis = temp.get("branchName");
            branch = temp.get("branchCode");
			// Starts from a zeroed row, so the loop below adds every PB2 record, the first one
			// included. Block 1 instead seeds its row with setRowData(..., true).
			rowDataWithBranch = initRowData(branch, branchNameThis, " ");

			while (b == true && temp.get("branchCode").compareTo(PB2) == 0) {
                rowDataWithBranch = setRowData(rowDataWithBranch, temp, false);
				b = temp.next(); 
			}

            rowsForTotalAllZones.add(M.itoc(row));		
    		printDetail(rowDataWithBranch, row++, zoneCode, regionCodeThis, false, false, "");
	    	
       		String rankRef = "RANK(" + book.getColName(11) + row + "," + "BB1:BB3" + "," + "0)";
    		book.drawText(10, row-1, 2, 4, rankRef);			

    		String rankSum = "SUM(" + book.getColName(11) + row + ":" + book.getColName(11) + row + ")";
    		book.drawText(53, rowForRank++, 2, 4, rankSum);

    		book.getWorkbook().getSheet("Summary").setColumnHidden(53, true);
	    	
		} 
		
		// branch 3
		b = temp.equalGreat("H01H01" + PB3);
		branch = "";
		if (temp.get("branchCode").compareTo(PB3) == 0) {
			zoneCode = temp.get("zoneCode");
			regionCodeThis = temp.get("regionCode");
			branchCodeThis = temp.get("branchCode");
			branchNameThis = temp.get("branchName");
            branch = temp.get("branchCode");
			rowDataWithBranch = initRowData( branch , branchNameThis, " ");
			while (b == true && temp.get("branchCode").compareTo(PB3) == 0) {
                rowDataWithBranch = setRowData(rowDataWithBranch, temp, false);
				b = temp.next();
			}  

            rowsForTotalAllZones.add(M.itoc(row));		
    		printDetail(rowDataWithBranch, row++, zoneCode, regionCodeThis, false, false, "");
	    	
       		String rankRef = "RANK(" + book.getColName(11) + row + "," + "BB1:BB3" + "," + "0)";
    		book.drawText(10, row-1, 2, 4, rankRef);			

    		String rankSum = "SUM(" + book.getColName(11) + row + ":" + book.getColName(11) + row + ")";
    		book.drawText(53, rowForRank++, 2, 4, rankSum);

    		book.getWorkbook().getSheet("Summary").setColumnHidden(53, true);
		} 

		// Mode P labels and sums only the PB rows that were actually drawn.
		printTotalAllZones(rowsForTotalAllZones, "P");

		// Overwrites the label cells that printTotalAllZones wrote on the same row. These two
		// cells are drawn even when no PB block was found.
		book.drawText(0, row, 1, 2, "Private Banking Total");
		book.drawText(2, row, 1, 2, "");
	}
	
	/**
	 * Returns a 34-slot row: branch code, branch name, head text, then 31 figures set to "0".
	 * setRowData fills slots 3-31, and printDetail reads slots 0-29.
	 */
	public ArrayList<String> initRowData( String branchCode, String branchName, String managerName) throws Exception {
		
		System.out.println("\t== do initRowData ==");

		ArrayList<String> rowData = new ArrayList<String>();
		
		rowData.add(branchCode);
		rowData.add(branchName);
		rowData.add(managerName);  // column for RM managerName

		
        // initial data 0
		for (int i = 0; i < 31 ; i++) {
			rowData.add("0");
		}

		return rowData;
	}
	
	/**
	 * Adds one record's figures to rowData and returns the row. With b true it ignores rowData and
	 * starts a fresh row holding this record's branch code and name. Only plan codes GW01 and GW02
	 * add figures; for other plans the row comes back unchanged, or as zeros when b is true. It
	 * also updates the class-level cancel and sub totals.
	 */
	@SuppressWarnings("unchecked")
	public ArrayList<String> setRowData(ArrayList<String> rowData, Mrecord temp, boolean b) throws Exception {

	   int i = 0;

		if (b) {
			
			rowData = initRowData(" ", " ", " ");
		    rowData.set(i, temp.get("branchCode"));
		    i++;
		    rowData.set(i, temp.get("branchName"));
		    i++;	
		    rowData.set(i, " ");
		    i++;
		}
		
		if (temp.get("planCode").compareTo("GW01") == 0
				| temp.get("planCode").compareTo("GW02") == 0) {

			////// MTD /////////
			
			// figures start after branch code, branch name and manager name
			i = 3;
			// Figures stay numeric strings: a pending submit case of "3" plus a record's "2"
			// becomes "5" through M.addnum.
			rowData.set(i, M.addnum(rowData.get(i),
					temp.get("submitCaseMTD")));
			i++;
			rowData
					.set(i, M.addnum(rowData.get(i), temp.get("submitPremMTD")));
			i++;
						   
			// For scan Total
			if (temp.get("extra").compareTo("N") == 0) {
				
				// Sub totals count only extra N records, whichever table is being drawn.
				subCaseMTD = M.addnum(subCaseMTD, temp.get("submitCaseMTD"));
				subPremMTD = M.addnum(subPremMTD, temp.get("submitPremMTD")); 
			}
			
			rowData.set(i, M.addnum(rowData.get(i), temp
					.get("withdrawCaseMMTD")));
			i++;
			rowData.set(i, M.addnum(rowData.get(i), temp
					.get("withdrawPremMMTD")));
			i++;

			// Net submit is added per record as submit minus withdraw: submit 5 and withdraw 1 add
			// 4 to slot 7.
			rowData.set(
					i,
					M.addnum(rowData.get(i), M.subnum(temp
							.get("submitCaseMTD"), temp
							.get("withdrawCaseMMTD"))));
			i++;
			rowData.set(
					i,
					M.addnum(rowData.get(i), M.subnum(temp
							.get("submitPremMTD"), temp
							.get("withdrawPremMMTD"))));
			i++;

			// ranking
			rowData.set(i, " ");
			i++;

			rowData
					.set(i, M.addnum(rowData.get(i), temp.get("issueCaseMTD")));
			i++;
			rowData
					.set(i, M.addnum(rowData.get(i), temp.get("issuePremMTD")));
			i++;
			rowData.set(i, M.addnum(rowData.get(i), temp.get("cancelCaseMTD")));
			i++;
			rowData.set(i, M.addnum(rowData.get(i), temp.get("cancelPremMTD")));
			i++;
			// Slot 14 holds a "-" placeholder; printDetail draws it in column 15, which total rows
			// also fill with "-".
			rowData.set(i, "-");
			i++;
			rowData.set(i, M.addnum(rowData.get(i), temp
					.get("collectedPremMTD")));
			i++;
			
			// These four cancel totals grow for every GW record in every table, and
			// getTotalCancelled prints them.
			cancelCaseXMTD =  M.addnum(cancelCaseXMTD, temp.get("cancelCaseXMTD"));
			cancelPremXMTD =  M.addnum(cancelPremXMTD, temp.get("cancelPremXMTD"));
			
			// //// YTD /////////
			rowData.set(i, M.addnum(rowData.get(i), temp.get("submitCaseYTD")));
			i++;
			rowData.set(i, M.addnum(rowData.get(i), temp.get("submitPremYTD")));
			i++;
			
			if (temp.get("extra").compareTo("N") == 0) {
				
				subCaseYTD = M.addnum(subCaseYTD, temp.get("submitCaseYTD"));
				subPremYTD = M.addnum(subPremYTD, temp.get("submitPremYTD")); 				
			}
			
			rowData
					.set(i, M.addnum(rowData.get(i), temp
							.get("withdrawCaseYTD")));
			i++;
			rowData
					.set(i, M.addnum(rowData.get(i), temp
							.get("withdrawPremYTD")));
			i++;

			rowData
					.set(
							i,
							M.addnum(rowData.get(i), M.subnum(temp
									.get("submitCaseYTD"), temp
									.get("withdrawCaseYTD"))));
			i++;
			rowData
					.set(
							i,
							M.addnum(rowData.get(i), M.subnum(temp
									.get("submitPremYTD"), temp
									.get("withdrawPremYTD"))));
			i++;
			rowData.set(i, M.addnum(rowData.get(i), temp.get("issueCaseYTD")));
			i++;
			rowData.set(i, M.addnum(rowData.get(i), temp.get("issuePremYTD")));
			i++;
			// Pending figures exist only on the YTD side; the sheet shows them in columns 27-28.
			rowData.set(i, M.addnum(rowData.get(i), temp.get("pendingCase")));
			i++;
			rowData.set(i, M.addnum(rowData.get(i), temp.get("pendingPrem")));
			i++;
			rowData
					.set(i, M.addnum(rowData.get(i), temp.get("cancelCaseYTD")));
			i++;
			rowData
					.set(i, M.addnum(rowData.get(i), temp.get("cancelPremYTD")));
			i++;
			rowData.set(i, "-");
			i++;
			rowData.set(i, M.addnum(rowData.get(i), temp
					.get("collectedPremYTD")));
			i++;
            
			cancelCaseXYTD =  M.addnum(cancelCaseXYTD, temp.get("cancelCaseXYTD"));
			cancelPremXYTD =  M.addnum(cancelPremXYTD, temp.get("cancelPremXYTD"));

			rowData.set(i, M.addnum(rowData.get(i), temp.get("withdrawCaseYTD")));
			i++;
			rowData.set(i, M.addnum(rowData.get(i), temp.get("withdrawPremYTD")));
			i++;
			
		}
		
		return rowData;
	}	
	
	/**
	 * Creates the sheet and sets one-page A4 printing. Other methods look the sheet up by the name
	 * "Summary", so makeExcel must pass that name.
	 */
	public void createNewSheet(String branchNameThis) throws Exception {

		book.newSheet(branchNameThis);
		book.setNoOfPage(true, TemplateRptDaily.A4, 1);

	}

	/**
	 * Sets widths for the 35 sheet columns, each scaled by 1.2 and truncated by the int cast: 10
	 * becomes 12, 25 becomes 30, 8 becomes 9 and 12 becomes 14.
	 */
	public void setColumnSize() {

		int[] width = { 10, 10, 25, 20, 8, 12, 8, 12, 8, 12, 8, 8, 12, 8, 12, 8, 12,
				8, 12, 8, 12, 8, 12, 8, 12, 8, 12, 8, 12, 8, 12, 8, 12, 8,
				12 };

		// set bigger size
		for (int i = 0; i < width.length; i++) {
			width[i] = (int) (width[i] * 1.2);
		}
		book.setColumnWidth(width);
	}

	/**
	 * Draws five title rows starting at the current row. makeExcel calls it at row 0, so the
	 * titles fill rows 0-4 and the first table header starts at row 5. In the two date lines,
	 * characters 6-7 of endDate are the day and 4-5 the month, and DateInfo.toAD converts
	 * characters 0-3 for the year.
	 */
	public void header(String channelThis, String head1,
			String head2,
			String head3,
			String head4) throws Exception {

		System.out.println("\t == init header ==");

		String dd = this.endDate.substring(6, 8);
		String mm = this.endDate.substring(4, 6);
		String yyyy = DateInfo.toAD(this.endDate.substring(0, 4));

		book.drawText(7, row++, 1, 9, "Bancassurance Business");
		book.drawText(7, row++, 1, 9, "Daily New Business By Branch");
		book.drawText(7, row++, 1, 9, "Ordinary Product");
		book.drawText(0, row++, 1, 8, "For the month of "
				+ DateInfo.fullEngMonth(Integer.parseInt(this.endDate.substring(4, 6))) + " " + yyyy);
		book.drawText(0, row++, 1, 8, "As of " + dd + "/" + mm + "/" + yyyy);

	}

	/**
	 * Draws headForThisTable one array row per sheet row, then merges the label cells. With b
	 * false it stops before the third array row. Cells at chosen positions get style 14 or 15
	 * instead of 6. With four rows drawn from rowStart 5, row ends at 9 and the vertical merges of
	 * columns 0-3 cover rows 5-7, leaving the fourth row unmerged.
	 */
	public void tableHeader(String [][] headForThisTable, boolean b) throws Exception {

 
		System.out.println("\t == tableHeader ==");

		// For MERGE //
		int rowStart = row;

		for (int tbRow = 0; tbRow < headForThisTable.length; tbRow++) {

			int noCol = 0;

			// Stops the table at the third array row when b is false, so only the banner and
			// measure rows are drawn.
			if (tbRow == 2 && b == false)
				break;

			for (int i = 0; i < headForThisTable[tbRow].length; i++) {
				if ((tbRow == 1 && i == 10 || tbRow == 2 && i == 10)
						|| (tbRow == 1 && i == 17 || tbRow == 2 && i == 17)
						|| (tbRow == 2 && i == 18 || tbRow == 1 && i == 33)
						|| (tbRow == 2 && i == 33 || tbRow == 2 && i == 34)) {
					if (tbRow == 2 && b == false)
						break;
					book.drawText(noCol++, row, 1, 14, M
							.stou(headForThisTable[tbRow][i]));
				} else if ((tbRow == 1 && i == 13 || tbRow == 2 && i == 13)
						|| (tbRow == 2 && i == 14 || tbRow == 1 && i == 29)
						|| (tbRow == 2 && i == 29 || tbRow == 2 && i == 30)) {
					if (tbRow == 2 && b == false)
						break;
					book.drawText(noCol++, row, 1, 15, M
							.stou(headForThisTable[tbRow][i]));
				} else {
					if (tbRow == 2 && b == false)
						break;
					book.drawText(noCol++, row, 1, 6, M
							.stou(headForThisTable[tbRow][i]));
				}
			}
			row++;
		}

		//////// Table Head ///////

		book.mergeCell(0, rowStart, 1, row - 2);
		book.mergeCell(2, rowStart, 2, row - 2);
		book.mergeCell(3, rowStart, 3, row - 2);
		// The banner row puts MTD over columns 4-18 and YTD over 19-34. The second row pairs each
		// measure's Case and Premium columns and leaves column 10, the ranking, as a single cell.
		book.mergeCell(4, rowStart, 18, rowStart);
		book.mergeCell(19, rowStart, 34, rowStart);

		book.mergeCell(4, rowStart + 1, 5, rowStart + 1);
		book.mergeCell(6, rowStart + 1, 7, rowStart + 1);
		book.mergeCell(8, rowStart + 1, 9, rowStart + 1);
		book.mergeCell(11, rowStart + 1, 12, rowStart + 1);
		book.mergeCell(13, rowStart + 1, 14, rowStart + 1);
		book.mergeCell(15, rowStart + 1, 16, rowStart + 1);
		book.mergeCell(17, rowStart + 1, 18, rowStart + 1);
		book.mergeCell(19, rowStart + 1, 20, rowStart + 1);
		book.mergeCell(21, rowStart + 1, 22, rowStart + 1);
		book.mergeCell(23, rowStart + 1, 24, rowStart + 1);
		book.mergeCell(25, rowStart + 1, 26, rowStart + 1);
		book.mergeCell(27, rowStart + 1, 28, rowStart + 1);
		book.mergeCell(29, rowStart + 1, 30, rowStart + 1);
		book.mergeCell(31, rowStart + 1, 32, rowStart + 1);
		book.mergeCell(33, rowStart + 1, 34, rowStart + 1);

	}

	/**
	 * Writes one branch row at the row passed in, not at the row field, so callers pass row++
	 * themselves. Column 0 is the zone label. Columns 1-16 take rowData slot k-1 and columns 19-32
	 * take slot k-3. Columns 17-18 and 33-34 are formulas.
	 */
	public void printDetail(ArrayList<String> rowData, int row, String z,
			String regionCodeThis, boolean usefut, boolean b, String tA)
			throws Exception {

		System.out.println("\t== do printDetail at row " + (row + 1) + " ==");

		int k = 0;
		int i = 0;
		String zone = "";

		// zone
		if (M.numeric(z))
			zone = "Zone " + Integer.parseInt(z);
		else
			zone = z;

		// A numeric zone code becomes "Zone " plus its int value, so "003" is shown as Zone 3;
		// codes such as H01 are shown as they are.
		book.drawText(k++, row, 1, 1, zone);

		// branch code
		if (M.numeric(rowData.get(0))) {
			// Numeric branch codes are passed through M.setlen with length 5 before drawing.
			book.drawText(k++, row, 1, 1, M.setlen(rowData.get(i++), 5));
		} else {
			book.drawText(k++, row, 1, 1, rowData.get(i++));
		}

		// branch name
		book.drawText(k++, row, 1, 1, rowData.get(i++));
		
		// RM manager name
		if (b) {
			// With b true the head column shows tA and slot 2 is skipped, which keeps the later
			// slots aligned.
			book.drawText(k++ , row, 1, 1, tA);
			i++;
		} else {
			book.drawText(k++ , row, 1, 1, rowData.get(i++));
		}

		book.drawText(k++, row, 0, 4, rowData.get(i++));  // column submitCase
		
		book.drawText(k++, row, 0, 4, rowData.get(i++));  // column submitPrem
		
		book.drawText(k++, row, 0, 4, rowData.get(i++));  // column withdrawCase
		
		book.drawText(k++, row, 0, 4, rowData.get(i++));  // column withdrawPrem
		
		book.drawText(k++, row, 0, 4, rowData.get(i++));  // column netSubmitCaseMTD
		
		book.drawText(k++, row, 0, 4, rowData.get(i++));  // column netSubmitPremMTD

		// column rankingMTD
		if (usefut) {
			// Reads the slot only to keep i aligned. The formula ranks this row's column J against
			// column J over the region's rows from getStartRegion to getEndRegion; start 12 with 4
			// branches gives J12:J15.
			rowData.get(i++);
			String f = "RANK(" + book.getColName(k - 1) + (row + 1) + "," + "J"
					+ getStartRegion(regionCodeThis) + ":J" + getEndRegion(regionCodeThis) + "," + "0)";
			book.drawText(k++, row, 2, 4, f);
		} else {
			book.drawText(k++, row, 1, 2, rowData.get(i++));
		}

		book.drawText(k++, row, 0, 4, rowData.get(i++));  // column issueCase
		
		book.drawText(k++, row, 0, 4, rowData.get(i++));  // column issuePrem

		book.drawText(k++, row, 0, 4, rowData.get(i++));  // column cancelCase
		
		book.drawText(k++, row, 0, 4, rowData.get(i++));  // column cancelPrem
		
		book.drawText(k++, row, 1, 2, rowData.get(i++));  // column collectCaseMTD

		book.drawText(k++, row, 0, 4, rowData.get(i++));  // column collectPremMTD

		// column netIssueCaseMTD
		String netIssueCaseMTD = book.getColName(11) + (row + 1) + "-" + book.getColName(13) + (row + 1);
		// Net issue case for MTD is column 11 minus column 13, issue minus cancel; for sheet row 9
		// the text is L10-N10.
		book.drawText(k++, row, 2, 4, netIssueCaseMTD);

		// column netIssuePremMTD
		String netIssuePremMTD = book.getColName(12) + (row + 1) + "-" + book.getColName(14) + (row + 1) + "+"
				+ book.getColName(16) + (row + 1);
		// Net issue premium for MTD is column 12 minus 14 plus 16: issue 100,000, cancel 20,000
		// and collected 5,000 give 85,000.
		book.drawText(k++, row, 2, 4, netIssuePremMTD);
		
		book.drawText(k++, row, 0, 4, rowData.get(i++));  // column submitCaseYTD
		
		book.drawText(k++, row, 0, 4, rowData.get(i++));  // column submitPremYTD

		book.drawText(k++, row, 0, 4, rowData.get(i++));  // column withdrawCaseYTD
		
		book.drawText(k++, row, 0, 4, rowData.get(i++));  // column withdrawPremYTD
		
		book.drawText(k++, row, 0, 4, rowData.get(i++));  // column netSubmitCaseYTD
		
		book.drawText(k++, row, 0, 4, rowData.get(i++));  // column netSubmitPremYTD

		book.drawText(k++, row, 0, 4, rowData.get(i++));  // column issueCaseYTD
		
		book.drawText(k++, row, 0, 4, rowData.get(i++));  // column issuePremYTD
		
		book.drawText(k++, row, 0, 4, rowData.get(i++));  // column pendingCaseYTD
		
		book.drawText(k++, row, 0, 4, rowData.get(i++));  // column pendingPremYTD
		
		book.drawText(k++, row, 0, 4, rowData.get(i++));  // column cancelCaseYTD
		
		book.drawText(k++, row, 0, 4, rowData.get(i++));  // column cancelPremYTD
		
		book.drawText(k++, row, 1, 2, rowData.get(i++));  // column collectCaseYTD

		book.drawText(k++, row, 0, 4, rowData.get(i++));  // column collectPremYTD

		// column netIssueCaseYTD
		String netIssueCaseYTD = book.getColName(25) + (row + 1) + "-" + book.getColName(29) + (row + 1);
		// YTD uses the same pattern on the YTD columns: 25 minus 29 for cases, and 26 minus 30
		// plus 32 for premium.
		book.drawText(k++, row, 2, 4, netIssueCaseYTD);

		// column netIssuePremYTD
		String netIssuePremYTD = book.getColName(26) + (row + 1) + "-" + book.getColName(30) + (row + 1) + "+"
				+ book.getColName(32) + (row + 1);
		book.drawText(k++, row, 2, 4, netIssuePremYTD);
	}
	
	/**
	 * Writes a zone total at the given row, summing each figure column from rowStart to the row
	 * above: rowStart 9 and row 11 give SUM(E10:E11). Column 10 ranks this row's column 9 against
	 * the hidden column, and the column 9 sum is also copied there. Nothing is drawn when row is
	 * 0.
	 */
	public void printTotalEachZones(String zone, String zoneName, int rowStart,
			int row, String extraTypeCurrentTable, String tA,
			int startRowRank, int colNoForRank) throws Exception {

		System.out.println("\t== do printTotalEachZones ==");

		if (row == 0)
			return ;

		String total = "";
		String totalA = extraTypeCurrentTable.compareTo("C") == 0 ? 
				"Total CIMB@WORK " : extraTypeCurrentTable.compareTo("R") == 0 ? "Total RM " : "Total ";

		// Zone MOB gets a fixed label; every other zone shows the table prefix and the zone name.
		if (zone.compareTo("MOB") == 0) {
			total = "RM " + M.stou("\u00ca\u00d3\u00b9\u00d1\u00a1\u00ca\u00d5\u00c5\u00c1") ;
		} else {
			total = totalA + " - " + zoneName;
		}
		
		// Columns 0-2 are merged for the label, so the label text sits in column 0.
		book.mergeCell(0, row, 2, row);

		book.drawText(0, row, 1, 10, total);
		book.drawText(1, row, 1, 10, "");
		book.drawText(2, row, 1, 10, "");
		
        book.drawText(3, row, 1, 10, tA);
		book.drawText(8, row, 1, 10, "");
			

		int[] colNo = { 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19,
				20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34
				};

		for (int i = 0; i < colNo.length; i++) {

			if (colNo[i] == 10) {
				
			       // The range covers startRowRank+1 to startRowRank+MAX_ZONE. With startRowRank
			       // 0, colNoForRank 55 and MAX_ZONE "009", a total at row 11 gets
			       // RANK(J12,BD1:BD9,0), where order 0 ranks the largest as 1. The range always
			       // has MAX_ZONE rows, however many zones this table has.
			       String rankCol = "RANK(" + book.getColName(colNo[i] - 1) + (row + 1) + "," + book.getColName(colNoForRank) 
			                      + (startRowRank + 1) + ":" + book.getColName(colNoForRank) 
			                      + (startRowRank + Integer.parseInt(MAX_ZONE))
			                      + "," + "0)";
				
					book.drawText(colNo[i], row, 2, 4, rankCol);
			}  else if (colNo[i] == 15 || colNo[i] == 31) {
				// Columns 15 and 31 hold placeholders, so they get "-" instead of a SUM.
				book.drawText(colNo[i], row, 1, 21, "-");
			} else {

				String formula = "SUM(" + book.getColName(colNo[i]) + (rowStart + 1) + ":"
						+ book.getColName(colNo[i]) + (row) + ")";
				
				// The net submit premium sum is also written into the hidden column at rowForRank,
				// which then advances; these copies are the values the rank formulas compare.
				if( colNo[i] == 9) {
					
	                // hidden column holding the zone totals used by the ranking
	                book.drawText(colNoForRank, rowForRank++, 2, 4, formula); 
	                book.getWorkbook().getSheet("Summary").setColumnHidden(colNoForRank, true);
	                
				}

              book.drawText(colNo[i], row, 2, 18, formula);
			}
		}
		
	}
	
	/**
	 * Writes the grand total at the current row and does not advance row. Each column sums the
	 * listed rows, which are stored zero-based and made one-based with M.addnum: rows "11" and
	 * "13" give SUM(E12,E14). Nothing is drawn when the list is empty.
	 */
	public void printTotalAllZones(ArrayList<String> rowsForTotalAllZones, String extractTotalMode) throws Exception {

		System.out.println("\t== printTotalAllZones ==");

		if (rowsForTotalAllZones.size() == 0)
			return;
		
		String tA = "";

		// The mode only chooses the label in column 0; every mode sums the same columns.
		if (extractTotalMode.compareTo("P") == 0) {
			book.drawText(0, row, 1, 12, "Total Private-Banking");
			book.drawText(10, row, 1, 12, ""); 	
		} else if (extractTotalMode.compareTo("C") == 0) {
			book.drawText(0, row, 1, 12, "Total CIMB@WORK");
			book.drawText(10, row, 1, 12, ""); 						
		} else if (extractTotalMode.compareTo("R") == 0) {
			book.drawText(0, row, 1, 12, "Total Prefer - All Zone");
			book.drawText(10, row, 1, 12, "");
		} else {
			book.drawText(0, row, 1, 12, "Total - All Zone");
			book.drawText(10, row, 1, 12, "");
		}

		book.drawText(1, row, 1, 12, "");
		book.drawText(2, row, 1, 12, "");
		book.drawText(3, row, 1, 12, "");
		book.drawText(8, row, 1, 12, "");

		book.mergeCell(0, row, 1, row);
		
       book.drawText(2, row, 1, 12, "");
		
		// except print all rank
		int[] colNo = { 4, 5, 6, 7, 8, 9, 11, 12, 13, 14, 15, 16, 17, 18, 19,
				20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30,
				31, 32, 33, 34
				 };
		

		// The column list leaves out 10, so grand totals show no rank; columns 15 and 31 get "-".
		for (int i = 0; i < colNo.length; i++) {

			if (colNo[i] == 15 || colNo[i] == 31 ) {
				book.drawText(colNo[i], row, 1, 22, "-");
			} else {

				String formula = "SUM(";
				for (int j = 0; j < rowsForTotalAllZones.size(); j++) {

					formula += book.getColName(colNo[i])
							+ M.addnum(rowsForTotalAllZones.get(j), "1");

					if (j + 1 < rowsForTotalAllZones.size())
						formula += ",";

				}

				formula += ")";
				
				book.drawText(colNo[i], row, 2, 20, formula);
			}
		}
	}

	/**
	 * Writes three rows starting at row and leaves row on the third: fixed adjustments, the
	 * cancelled-before totals from setRowData, and Total Net Issue formulas. MTD cells go in
	 * columns 17-18 and YTD cells in 33-34, below the net issue columns of the total rows.
	 */
	public void getTotalCancelled() throws Exception {
		
		int premAdjB = 0;  
		int premAdjH = 0;
		int caseAdjB = 0;
		int caseAdjH = 0;
		
		
		// fixed adjustment from 25580113: 1 case, premium 409,590
		if (endDate.compareTo("25580113") >= 0 && endDate.substring(0, 4).compareTo("2558") == 0) {
				// The B figures, drawn on the MTD side, take the adjustment only when the month is
				// 01. The H figures, drawn on the YTD side, take it for any later date in the same
				// year.
				if (endDate.substring(4, 6).compareTo("01") == 0) {
				caseAdjB++;
				premAdjB += 409590;
				}
			caseAdjH++;
			premAdjH += 409590;
		}
		
		// fixed adjustment from 25580123: 2 cases, premium 1,976,000 each
		if (endDate.compareTo("25580123") >= 0 && endDate.substring(0, 4).compareTo("2558") == 0) {
				// With both thresholds passed in month 01, each side shows 3 cases and 409590 + 2
				// × 1976000 = 4361590. In a later month of that year only the YTD side shows them,
				// and the MTD side stays 0.
				if (endDate.substring(4, 6).compareTo("01") == 0) {
				caseAdjB++;
				premAdjB += 1976000;
				caseAdjB++;
				premAdjB += 1976000;
				}
			caseAdjH++;
			premAdjH += 1976000;
			caseAdjH++;
			premAdjH += 1976000;
		}
		
		// The labels in columns 16 and 32 sit just left of the MTD and YTD values, which are
		// written as plain numbers with style 17.
		book.drawText(16, row, 1, 0, "Adjustment :");
		book.drawText(17, row, 0, 17, caseAdjB + "");
		book.drawText(18, row, 0, 17, premAdjB + "");
		book.drawText(32, row, 1, 0, "Adjustment :");
		book.drawText(33, row, 0, 17, caseAdjH + "");
		book.drawText(34, row, 0, 17, premAdjH + "");

		
		row++;
		
		// Shows the cancel...X totals accumulated by setRowData, for MTD and YTD.
		book.drawText(16, row, 1, 0, "MTD - Cancelled Case : (Issue before)");
		book.drawText(17, row, 0, 17, cancelCaseXMTD );  
		book.drawText(18, row, 0, 17, cancelPremXMTD );
		
		book.drawText(32, row, 1, 0, "YTD - Cancelled Case : (Issue before)");
		book.drawText(33, row, 0, 17, cancelCaseXYTD );
		book.drawText(34, row, 0, 17, cancelPremXYTD );
		
		row++;
		
		book.drawText(16, row, 1, 0, "MTD - Total Net Issue");

		// On entry row was the grand total row plus one, so row is now the grand total row plus
		// three. In one-based references, row - 2 is the grand total, row - 1 the adjustment row
		// and row the cancellation row. A grand total at 40 gives R41+R42-R43 for column 17.
		String formula1 = book.getColName(17 ) +
	                M.subnum(M.itoc(row),"2") +
                    "+" + book.getColName(17 ) +
                    M.subnum(M.itoc(row),"1") +
                    "-" + book.getColName(17 ) +
                    row ;
        
		book.drawText(17, row, 2, 7, formula1);

		String formula2 = book.getColName(18 ) +
                    M.subnum(M.itoc(row),"2") +
                    "+" + book.getColName(18 ) +
                    M.subnum(M.itoc(row),"1") +
                    "-" + book.getColName(18 ) +
                    row ;
		
        book.drawText(18, row, 2, 7, formula2);
		
		book.drawText(32, row, 1, 0, "YTD - Total Net Issue");

		String formula3 = book.getColName(33 ) +
	                M.subnum(M.itoc(row),"2") +
                    "+" + book.getColName(33 ) +
                    M.subnum(M.itoc(row),"1") +
                    "-" + book.getColName(33 ) +
                    row ;
		
        book.drawText(33, row, 2, 7, formula3);
		
		
		String formula4 = book.getColName(34 ) +
                    M.subnum(M.itoc(row),"2") +
                    "+" + book.getColName(34 ) +
                    M.subnum(M.itoc(row),"1") +
                    "-" + book.getColName(34 ) +
                    row ;
		
        book.drawText(34, row, 2, 7, formula4);

	}
	
	/**
	 * Returns the English month name, or its three-letter form when fullMonth is false, for
	 * characters 4-5 of dateStr as read by M.ctoi. Null or blank input gives "", and a month
	 * outside 1-12 returns dateStr itself. A non-blank string shorter than six characters makes
	 * substring throw StringIndexOutOfBoundsException.
	 */
	public String getEngMonth(String dateStr, boolean fullMonth) {

		if (dateStr == null || (dateStr.trim().length() == 0))
		return "";

		int m = M.ctoi(dateStr.substring(4, 6));

		String eng = "";
		switch (m) {
		case 1:
			if (fullMonth)
				eng = "January";
			else
				eng = "Jan";
			break;

		case 2:
			if (fullMonth)
				eng = "February";
			else
				eng = "Feb";
			break;

		case 3:
			if (fullMonth)
				eng = "March";
			else
				eng = "Mar";
			break;

		case 4:
			if (fullMonth)
				eng = "April";
			else
				eng = "Apr";
			break;

		case 5:
			if (fullMonth)
				eng = "May";
			else
				eng = "May";
			break;

		case 6:
			if (fullMonth)
				eng = "June";
			else
				eng = "Jun";
			break;

		case 7:
			if (fullMonth)
				eng = "July";
			else
				eng = "Jul";
			break;

		case 8:
			if (fullMonth)
				eng = "August";
			else
				eng = "Aug";
			break;

		case 9:
			if (fullMonth)
				eng = "September";
			else
				eng = "Sep";
			break;

		case 10:
			if (fullMonth)
				eng = "October";
			else
				eng = "Oct";
			break;

		case 11:
			if (fullMonth)
				eng = "November";
			else
				eng = "Nov";
			break;

		case 12:
			if (fullMonth)
				eng = "December";
			else
				eng = "Dec";
			break;
		default:
			eng = dateStr;
		}

		return eng;

	}

	

	/**
	 * Returns premium times 1.5, through M.multiply with 4 as its last argument, for the seven
	 * listed plan codes, and premium unchanged for any other plan. planXX must not be null,
	 * because equals is called on it.
	 */
	public static String calPremium(String planXX, String premium) {

		if (planXX.equals("GNZ")
				|| planXX.equals("GE01")
				|| planXX.equals("GDT")
				|| planXX.equals("GAG5")
				|| planXX.equals("GA03") 
				|| planXX.equals("GE04") 
				|| planXX.equals("GE03")
				)

			return M.multiply(premium, "1.5", 4);
		else
			return premium;

	}
	

	
	/**
	 * Counts distinct branch codes per region over every record; contains keeps a branch that
	 * appears in many records from being counted twice. Regions outside the fifteen listed codes
	 * are not counted. The walk leaves the cursor past the last record.
	 */
	public void setCountBranchOfRegion() {

		// -- count branch no in each region
		ArrayList<String> B00 = new ArrayList<String>();
		ArrayList<String> B01 = new ArrayList<String>();
		ArrayList<String> B02 = new ArrayList<String>();
		ArrayList<String> B03 = new ArrayList<String>();
		ArrayList<String> B04 = new ArrayList<String>();
		ArrayList<String> B05 = new ArrayList<String>();
		ArrayList<String> B06 = new ArrayList<String>();
		ArrayList<String> H01 = new ArrayList<String>();
		ArrayList<String> P01 = new ArrayList<String>();
		ArrayList<String> P02 = new ArrayList<String>();
		ArrayList<String> P03 = new ArrayList<String>();
		ArrayList<String> P04 = new ArrayList<String>();
		ArrayList<String> P05 = new ArrayList<String>();
		ArrayList<String> PRE = new ArrayList<String>();
		ArrayList<String> MOB = new ArrayList<String>();
		
		for (boolean b = temp.first(); b; b = temp.next()) { 
			
			if (temp.get("regionCode").equals("B00")) {
				if (!B00.contains(temp.get("branchCode")))
					B00.add(temp.get("branchCode"));
			}
			
			if (temp.get("regionCode").equals("B01")) {
				if (!B01.contains(temp.get("branchCode")))
				B01.add(temp.get("branchCode"));
			}
			
			if (temp.get("regionCode").equals("B02")) {
				if (!B02.contains(temp.get("branchCode")))
				B02.add(temp.get("branchCode"));
			}
			
			if (temp.get("regionCode").equals("B03")) {
				if (!B03.contains(temp.get("branchCode")))
				B03.add(temp.get("branchCode"));
			}
			
			if (temp.get("regionCode").equals("B04")) {
				if (!B04.contains(temp.get("branchCode")))
				B04.add(temp.get("branchCode"));
			}
			
			if (temp.get("regionCode").equals("B05")) {
				if (!B05.contains(temp.get("branchCode")))
				B05.add(temp.get("branchCode"));
			}
			
			if (temp.get("regionCode").equals("B06")) {
				if (!B06.contains(temp.get("branchCode")))
				B06.add(temp.get("branchCode"));
			}
			
			if (temp.get("regionCode").equals("H01")) {
				if (!H01.contains(temp.get("branchCode")))
				H01.add(temp.get("branchCode"));
			}

			if (temp.get("regionCode").equals("P01")) {
				if (!P01.contains(temp.get("branchCode")))
				P01.add(temp.get("branchCode"));
			}
			
			if (temp.get("regionCode").equals("P02")) {
				if (!P02.contains(temp.get("branchCode")))
				P02.add(temp.get("branchCode"));
			}
			
			if (temp.get("regionCode").equals("P03")) {
				if (!P03.contains(temp.get("branchCode")))
				P03.add(temp.get("branchCode"));
			}
			
			if (temp.get("regionCode").equals("P04")) {
				if (!P04.contains(temp.get("branchCode")))
				P04.add(temp.get("branchCode"));
			}
			
			if (temp.get("regionCode").equals("P05")) {
				if (!P05.contains(temp.get("branchCode")))
				P05.add(temp.get("branchCode"));
			}
			
			if (temp.get("regionCode").equals("PRE")) {
				if (!PRE.contains(temp.get("branchCode")))
				PRE.add(temp.get("branchCode"));
			}

			if (temp.get("regionCode").equals("MOB")) {
				if (!MOB.contains(temp.get("branchCode")))
				MOB.add(temp.get("branchCode"));
			}
		}
		
		numBranch_B00 = B00.size();
		numBranch_B01 = B01.size();
		numBranch_B02 = B02.size();
		numBranch_B03 = B03.size();
		numBranch_B04 = B04.size();
		numBranch_B05 = B05.size();
		numBranch_B06 = B06.size();
		numBranch_H01 = H01.size();
		numBranch_P01 = P01.size();
		numBranch_P02 = P02.size();
		numBranch_P03 = P03.size();
		numBranch_P04 = P04.size();
		numBranch_P05 = P05.size();
		numBranch_PRE = PRE.size();
		numBranch_MOB = MOB.size();
	}
	
	/**
	 * Stores the first sheet row of a region for the rank range; an unknown region code changes
	 * nothing.
	 */
	public void setStartRegion(String regionCode, int row) {

		if (regionCode.compareTo("B00") == 0) {
			startBranch_B00 = row;
		} else if (regionCode.compareTo("B01") == 0) {
			startBranch_B01 = row;
		} else if (regionCode.compareTo("B02") == 0) {
			startBranch_B02 = row;
		} else if (regionCode.compareTo("B03") == 0) {
			startBranch_B03 = row;
		} else if (regionCode.compareTo("B04") == 0) { 
			startBranch_B04 = row;
		} else if (regionCode.compareTo("B05") == 0) {
			startBranch_B05 = row;
		} else if (regionCode.compareTo("B06") == 0) {
			startBranch_B06 = row;
		}else if (regionCode.compareTo("H01") == 0) {
			startBranch_H01 = row;
		} else if (regionCode.compareTo("P01") == 0) {
			startBranch_P01 = row;
		} else if (regionCode.compareTo("P02") == 0) {
			startBranch_P02 = row;
		} else if (regionCode.compareTo("P03") == 0) {
			startBranch_P03 = row;
		} else if (regionCode.compareTo("P04") == 0) {
			startBranch_P04 = row;
		} else if (regionCode.compareTo("P05") == 0) {
			startBranch_P05 = row;
		} else if (regionCode.compareTo("PRE") == 0) {
			startBranch_PRE = row;
		} else if (regionCode.compareTo("MOB") == 0) {
			startBranch_MOB = row;
		}
		
		
	}
	
	/**
	 * Returns the stored start row, or 1 for a region code not listed.
	 */
	public int getStartRegion(String regionCode) {
		
		if (regionCode.compareTo("B00") == 0) {
			return startBranch_B00;
		} else if (regionCode.compareTo("B01") == 0) {
			return startBranch_B01;
		} else if (regionCode.compareTo("B02") == 0) {
			return startBranch_B02;
		} else if (regionCode.compareTo("B03") == 0) {
			return startBranch_B03;
		} else if (regionCode.compareTo("B04") == 0) {
			return startBranch_B04;
		} else if (regionCode.compareTo("B05") == 0) {
			return startBranch_B05;
		} else if (regionCode.compareTo("B06") == 0) {
			return startBranch_B06;
		} else if (regionCode.compareTo("H01") == 0) {
			return startBranch_H01;
		} else if (regionCode.compareTo("P01") == 0) {
			return startBranch_P01;
		} else if (regionCode.compareTo("P02") == 0) {
			return startBranch_P02;
		} else if (regionCode.compareTo("P03") == 0) {
			return startBranch_P03;
		} else if (regionCode.compareTo("P04") == 0) {
			return startBranch_P04;
		} else if (regionCode.compareTo("P05") == 0) {
			return startBranch_P05;
		} else if (regionCode.compareTo("PRE") == 0) {
			return startBranch_PRE;
		} else if (regionCode.compareTo("MOB") == 0) {
			return startBranch_MOB;
		} else {
			return 1;
		}

	}
	
	/**
	 * Last row of the region's range, computed as start + count - 1: start 12 with 4 branches
	 * gives 15. With 0 branches the end is one row above the start. Unknown regions give 1.
	 */
	public int getEndRegion(String regionCode) {
		
		if (regionCode.compareTo("B00") == 0) {
			return startBranch_B00 + numBranch_B00 - 1;
		} else if (regionCode.compareTo("B01") == 0) {
			return startBranch_B01 + numBranch_B01 - 1;
		} else if (regionCode.compareTo("B02") == 0) {
			return startBranch_B02 + numBranch_B02 - 1;
		} else if (regionCode.compareTo("B03") == 0) {
			return startBranch_B03 + numBranch_B03 - 1;
		} else if (regionCode.compareTo("B04") == 0) {
			return startBranch_B04 + numBranch_B04 - 1;
		} else if (regionCode.compareTo("B05") == 0) {
			return startBranch_B05 + numBranch_B05 - 1;
		} else if (regionCode.compareTo("B06") == 0) {
			return startBranch_B06 + numBranch_B06 - 1;
		} else if (regionCode.compareTo("H01") == 0) {
			return startBranch_H01 + numBranch_H01 - 1;
		} else if (regionCode.compareTo("P01") == 0) {
			return startBranch_P01 + numBranch_P01 - 1;
		} else if (regionCode.compareTo("P02") == 0) {
			return startBranch_P02 + numBranch_P02 - 1;
		} else if (regionCode.compareTo("P03") == 0) {
			return startBranch_P03 + numBranch_P03 - 1;
		} else if (regionCode.compareTo("P04") == 0) {
			return startBranch_P04 + numBranch_P04 - 1;
		} else if (regionCode.compareTo("P05") == 0) {
			return startBranch_P05 + numBranch_P05 - 1;
		} else if (regionCode.compareTo("PRE") == 0) {
			return startBranch_PRE + numBranch_PRE - 1;
		} else if (regionCode.compareTo("MOB") == 0) {
			return startBranch_MOB + numBranch_MOB - 1;
		} else {
			return 1;
		}

	}
	
	/**
	 * Diagnostic pass that prints region, pending figures and plan for every record of branch
	 * "079". It only reads, and it leaves the cursor past the last record.
	 */
	public void chkData() {
		
		for (boolean b = temp.first(); b; b = temp.next()) {
		
			if (temp.get("branchCode").equals("079")) {
				
				System.out.println("BBANK=" + temp.get("regionCode") + "=" + temp.get("branchCode"));
				System.out.println("BBANK=" + temp.get("pendingCase") + "=" + temp.get("pendingPrem"));
				System.out.println("BBANK=" + temp.get("planCode"));
				
			}
		
		}		
	}
	
	
	public static void main(String []args) {
		
	}
}
