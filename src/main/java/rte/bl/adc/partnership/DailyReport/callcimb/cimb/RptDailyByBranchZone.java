/*
 * Builds a daily per-branch Excel report from one Mrecord whose rows carry zone, region, branch
 * and MTD/YTD figures. The constructor counts branches per region, zeroes the running totals and
 * calls makeExcel, which writes a title block and then several tables: type N, one type R table
 * for "all" and each RM code, type C, type N limited to 9-prefixed branches, and an H01 table.
 * printTableWithBranchDetail walks the shared cursor of temp, merges records of one branch into a
 * row model with setRowData, and draws it with printDetail. It closes each zone with SUM and RANK
 * formulas and ends with an all-zone total. The sheet row counter and the hidden-rank row counter
 * are fields shared by all these calls, so their order matters.
 */
package rte.bl.adc.partnership.DailyReport.callcimb.cimb;

import java.util.ArrayList;
import java.util.Vector;

import manit.M;
import manit.Mrecord;

import utility.cimb.CIMB;
import utility.support.DateInfo;

/**
 * Instances are single-use: all work happens inside the constructor, and the fields below carry
 * the sheet position and running totals from one drawing method to the next.
 */
public class RptDailyByBranchZone{
  /**
   * Workbook wrapper that every drawing call writes into; it is saved once at the end of
   * makeExcel.
   */
  private TemplateRptDaily book;
  /**
   * Record set shared by all methods; its cursor position is state, so a method that walks it
   * (printTemp, chkData, setCountBranchOfRegion) leaves it moved, and each table routine
   * repositions it with equalGreat before reading.
   */
  private Mrecord temp;
  

private String lastDay;

    private String pendingCase;
    private String pendingPrem;
    
    /**
     * Cancelled-before-issue totals, held as numeric strings, summed by M.addnum in setRowData
     * over every record it receives, and written out by getTotalCancelled.
     */
    private String cancelCaseXMTD;
    private String cancelPremXMTD;
    private String cancelCaseXYTD;
    private String cancelPremXYTD;

    /* For Test */
    private String testPendingCase;
    private String testPendingPrem;
    /* For Test */
    private String subCaseMTD;
    private String subPremMTD;
    private String subCaseYTD;
    private String subPremYTD;


   /**
    * Zero-based sheet row where the next line is drawn; drawing methods advance it, and formulas
    * add 1 to it because spreadsheet references are one-based.
    */
   private int row;

   

      

     /**
      * Four header rows of 35 cells each: group titles, measure titles, Case/Premium labels, and a
      * last row of placeholder texts that tableHeader also draws. Column positions here must match
      * the cell order in printDetail. makeExcel replaces cell [0][0] with BSM for the 9-prefixed
      * table and restores it afterwards.
      */
     private String[][] headType0 = {
	{"Zones","","Areas","Zone Head","MTD","","","","","","","","","","","","","","","YTD","","","","","","","","","","","","","","",""},
	{"","","","","Submit","","Withdraw","","Net Submit","","Ranking\nSubmit\nby prem.","Issue","","Cancel","","Collected","","Net Issue","","Submit","","Withdraw","","Net Submit","","Issue","","Pending","","Cancel","","Collected","","Net Issue",""},
	{"","","","","Case","Premium","Case","Premium","Case","Premium","No","Case","Premium","Case","Premium","Case","Premium","Case","Premium","Case","Premium","Case","Premium","Case","Premium","Case","Premium","Case","Premium","Case","Premium","Case","Premium","Case","Premium"},
	{"zone","branchCode","branchName","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","",""}
				    };

    /**
     * Same column layout as headType0, with region captions in the first cells.
     */
    private String[][] headType1 = {
	{"Region\nCode","","Region\nName","Zone Head","MTD","","","","","","","","","","","","","","","YTD","","","","","","","","","","","","","","",""},
	{"","","","","Submit","","Withdraw","","Net Submit","","Ranking\nSubmit\nby prem.","Issue","","Cancel","","Collected","","Net Issue","","Submit","","Withdraw","","Net Submit","","Issue","","Pending","","Cancel","","Collected","","Net Issue",""},
	{"","","","","Case","Premium","Case","Premium","Case","Premium","No","Case","Premium","Case","Premium","Case","Premium","Case","Premium","Case","Premium","Case","Premium","Case","Premium","Case","Premium","Case","Premium","Case","Premium","Case","Premium","Case","Premium"},
	{"zone","branchCode","branchName","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","",""}
				};
 /**
  * Header for the type R tables, drawn once per RM code.
  */
 private String[][] headType2 = {
	{"Prefer RM\n","","Areas","Team Lead","MTD","","","","","","","","","","","","","","","YTD","","","","","","","","","","","","",""},
	{"","","","","Submit","","Withdraw","","Net Submit","","Ranking\nSubmit\nby prem.","Issue","","Cancel","","Collected","","Net Issue","","Submit","","Withdraw","","Net Submit","","Issue","","Pending","","Cancel","","Collected","","Net Issue",""},
	{"","","","","Case","Premium","Case","Premium","Case","Premium","No","Case","Premium","Case","Premium","Case","Premium","Case","Premium","Case","Premium","Case","Premium","Case","Premium","Case","Premium","Case","Premium","Case","Premium","Case","Premium","Case","Premium"},
	{"zone","branchCode","branchName","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","",""}
				};

 /**
  * Header for the H01 table drawn by printPrivateBankingTable.
  */
 private String[][] headType3 = {
	{"Private Banking","","-","-","MTD","","","","","","","","","","","","","","","YTD","","","","","","","","","","","","","","",""},
	{"","","","","Submit","","Withdraw","","Net Submit","","Ranking\nSubmit\nby prem.","Issue","","Cancel","","Collected","","Net Issue","","Submit","","Withdraw","","Net Submit","","Issue","","Pending","","Cancel","","Collected","","Net Issue",""},
	{"","","","","Case","Premium","Case","Premium","Case","Premium","No","Case","Premium","Case","Premium","Case","Premium","Case","Premium","Case","Premium","Case","Premium","Case","Premium","Case","Premium","Case","Premium","Case","Premium","Case","Premium","Case","Premium"},
	{"zone","branchCode","branchName","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","",""}
				    };

 private String[][] headType4 = {
	{M.stou("\u00ca\u00d3\u00b9\u00d1\u00a1\u00a7\u00d2\u00b9\u00e3\u00cb\u00ad\u00e8"),"","-","-","MTD","","","","","","","","","","","","","","","YTD","","","","","","","","","","","","","","",""},
	{"","","","","Submit","","Withdraw","","Net Submit","","ranking\nSubmit\nby prem.","Issue","","Cancel","","Collected","","Net Issue","","Submit","","Withdraw","","Net Submit","","Issue","","Pending","","Cancel","","Collected","","Net Issue",""},
	{"","","","","Case","Premium","Case","Premium","Case","Premium","No","Case","Premium","Case","Premium","Case","Premium","Case","Premium","Case","Premium","Case","Premium","Case","Premium","Case","Premium","Case","Premium","Case","Premium","Case","Premium","Case","Premium"},
	{"zone","branchCode","branchName","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","",""}
				    };

/**
 * Header for the type C table; its last row labels the third column Team.
 */
private String[][] headType5 = {
	{M.stou("CIMB@WORK"),"","-","-","MTD","","","","","","","","","","","","","","","YTD","","","","","","","","","","","","","","",""},
	{"","","","","Submit","","Withdraw","","Net Submit","","ranking\nSubmit\nby prem.","Issue","","Cancel","","Collected","","Net Issue","","Submit","","Withdraw","","Net Submit","","Issue","","Pending","","Cancel","","Collected","","Net Issue",""},
	{"","","","","Case","Premium","Case","Premium","Case","Premium","No","Case","Premium","Case","Premium","Case","Premium","Case","Premium","Case","Premium","Case","Premium","Case","Premium","Case","Premium","Case","Premium","Case","Premium","Case","Premium","Case","Premium"},
	{"zone","branchCode","Team","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","",""}
				    };

    /**
     * Per-region pairs: numBranch_* is the count of distinct branch codes found by
     * setCountBranchOfRegion, and startBranch_* is the first branch row stored by setStartRegion;
     * getEndRegion combines them into the last row of a region.
     */
    private int numBranch_B00=0;
    private int startBranch_B00=0;
    private int numBranch_B01=0;
    private int startBranch_B01=0;
    private int numBranch_B02=0;
    private int startBranch_B02=0;
    private int numBranch_B03=0;
    private int startBranch_B03=0;
    private int numBranch_B04=0;
    private int startBranch_B04=0;
    private int numBranch_B05=0;
    private int startBranch_B05=0;
    private int numBranch_B06=0;
    private int startBranch_B06=0;    
    private int numBranch_H01=0;
    private int startBranch_H01=0;
    private int numBranch_P01=0;
    private int startBranch_P01=0;
    private int numBranch_P02=0;
    private int startBranch_P02=0;
    private int numBranch_P03=0;
    private int startBranch_P03=0;
    private int numBranch_P04=0;
    private int startBranch_P04=0;
    private int numBranch_P05=0;
    private int startBranch_P05=0;
    private int numBranch_PRE=0;
    private int startBranch_PRE=0;    
    private int numBranch_MOB=0;
    private int startBranch_MOB=0;

    /**
     * Next free row in the hidden rank column of the current table; makeExcel resets it to 0
     * before most tables, and printTotalEachZones and printPrivateBankingTable each take one row
     * per total they write.
     */
    private int rowForRank=0;
    
    /**
     * MIN_ZONE is the key where tables start reading. MAX_ZONE is replaced in the constructor and
     * caps both which zones get a total row and how many hidden rank rows each RANK range covers.
     */
    private String MIN_ZONE="001";
    private String MAX_ZONE="009";
    
    /**
     * Date strings in yyyyMMdd order; header and getTotalCancelled slice endDate by character
     * position, so it must hold at least eight characters.
     */
    private String startDate;
    private String endDate;

    /**
     * Only the value "01" turns on row grouping in makeExcel.
     */
    private String rpttype;
    
    
    
  /**
   * Debug dump of each record from the first one; leaves the cursor past the last record, so
   * callers must reposition before reading.
   */
  public void printTemp(Mrecord rec){
    boolean b=rec.first();
    while(b){
      System.out.println(  "zone:"+rec.get("zoneCode")
                          +" reg:"+rec.get("regionCode")
                          +" bcode:"+rec.get("branchCode")
			  +" plan:"+rec.get("planCode")
			  +" extra:"+rec.get("extra")
			  +" submitCaseM:"+rec.get("submitCaseMTD")
			  +" submitPremM:"+rec.get("submitPremMTD")
			  );
      
      b=rec.next();
    }
  }


    /**
     * Debug print of the record under the cursor without moving it.
     */
    public void printTempCurRec(Mrecord rec){
	System.out.println(  "zone:"+rec.get("zoneCode")
			    +" reg:"+rec.get("regionCode")
			    +" bcode:"+rec.get("branchCode")
			    +" plan:"+rec.get("planCode")
			    +" extra:"+rec.get("extra")
			    +" rm:"+rec.get("rmTeamCode")
			    );

    }

  
  /**
   * Does the whole job: counts branches per region, zeroes the running totals, then builds and
   * saves the workbook at filePath + "DailyByBranch" + endDate + ".xls". startDate and endDate
   * must be stored before makeExcel runs because header reads endDate.
   */
  public RptDailyByBranchZone(Mrecord temp, Vector rmCodeAll, String xls, String sql1,
                              String sql2, String headnumber, String startDate, String endDate,String filePath,String rpttype) throws Exception{
      System.out.println("=== RptDailyByBranchZone ===");
      
      book = new TemplateRptDaily();
      this.temp = temp;
      
      // The record that equalLess("999") lands on supplies MAX_ZONE; printTotalEachZones later
      // parses it as an integer, so it has to be numeric.
      this.temp.equalLess("999");
      this.MAX_ZONE=this.temp.get("zoneCode");
      
      System.out.println("-- temp size:"+this.temp.recordSize());
      
      this.rpttype=rpttype;

      // Restarts from the first record and leaves the cursor at the end, so it runs before any
      // table positioning.
      setCountBranchOfRegion();

      // Totals are kept as numeric strings and grow by M.addnum, so they start as "0" rather than
      // null.
      this.cancelCaseXMTD = "0";
      this.cancelPremXMTD = "0";
      this.cancelCaseXYTD = "0";
      this.cancelPremXYTD = "0";

      /* For Test */
      this.testPendingCase = "0";
      this.testPendingPrem = "0";
      /* End For Test */

      this.subCaseMTD = "0";
      this.subCaseYTD = "0";
      this.subPremMTD = "0";
      this.subPremYTD = "0";

      this.startDate = startDate;
      this.endDate = endDate;
      
      // Row 0 is where header starts the title block.
      row = 0;
      makeExcel( rmCodeAll,  filePath + "DailyByBranch" + endDate + ".xls", xls, sql1, sql2, headnumber);
      
      row=0;
    
  }
  
  /**
   * Draws the tables in a fixed order, then saves. Nothing is created or saved when no record sits
   * at or after MIN_ZONE. The branch tables are drawn only when the first such record has extra B,
   * S, N or C. Each table gets its own hidden rank column (55, 60, 65, 70), so the rankings do not
   * mix. The H01 table is added only when a record with that key and extra P exists.
   */
  public  void makeExcel(Vector rmCodeAll, String fileName, String sql1, String sql2, String headnumber, String branchType) throws Exception{
      System.out.println("makeExcel");
      // chkData walks the whole set, so the equalGreat test right after must reposition the
      // cursor.
      chkData();
      // Rows collected here become one outline at the end; each table adds the row above its first
      // zone and boundary rows around zone totals.
      ArrayList<String> groupRows = new ArrayList<String>();
      // equalGreat positions on the first key at or above MIN_ZONE; false means there is no zone
      // data, and the method returns before any sheet is created.
      if(!this.temp.equalGreat(MIN_ZONE)){
          System.out.println("no data to create Excel");
          return;
      }
      this.createNewSheet("Summary");
      this.book.getWorkbook().getSheet("Summary").setDisplayGridlines(false);

      // Freezes four columns and nine rows: five title rows from header plus four rows from
      // tableHeader, so the first data row scrolls under them.
      book.freezePane(4, 9);
      setColumnSize();
      
      header("", sql1, sql2, headnumber, branchType);

      // The extra flag of the first record at or after MIN_ZONE decides whether the branch tables
      // are drawn at all; with any other flag only the H01 table can appear.
      if(temp.get("extra").compareTo("B")==0 ||
	 temp.get("extra").compareTo("S")==0 ||
	 temp.get("extra").compareTo("N")==0 ||
	 temp.get("extra").compareTo("C")==0  ){
	  
	  System.out.println("do print NORMAL");
	  this.rowForRank=0;
	  // The last argument is the hidden rank column; each zone total copies its premium sum there
	  // and ranks itself against that column.
	  this.printTableWithBranchDetail(headType0, temp, "N" ,groupRows, "",false, 55);
	  row++;
	  this.rowForRank=0;

	  // Inserts "all" at the front of the caller's vector, so the combined RM table is drawn
	  // before the per-code ones; the vector stays changed after this call.
	  rmCodeAll.add(0, "all");
	  for(int i=0;i<rmCodeAll.size();i++){
	      String rmCode = (String)rmCodeAll.get(i);
	      System.out.println("do print RM-Branch "+rmCode);
	      // rowForRank is not reset inside this loop, so every RM table appends its zone sums
	      // further down hidden column 60 and ranks only against its own slice.
	      this.printTableWithBranchDetail(headType2, temp, "R" ,groupRows, rmCode,false, 60);
	      row++;
	  }

	  System.out.println("do print CIMB@WORK");
	  this.rowForRank=0;
	  this.printTableWithBranchDetail(headType5, temp, "C" ,groupRows, "",false, 65);
	  row++;

	  System.out.println("do print DSM");
	  this.rowForRank=0;
	  // headType0 is shared, so the caption is changed just for this table and restored right
	  // after; moving the restore would leave BSM in later headers.
	  this.headType0[0][0]="BSM";
	  this.printTableWithBranchDetail(headType0, temp, "N" ,groupRows, "",true, 70);
	  this.headType0[0][0]="Zones";
	  row++;
	  
      }

      // A second positioning: equalGreat("H01") moves the cursor, and the table runs only if the
      // record there has extra P.
      if(temp.equalGreat("H01") && temp.get("extra").compareTo("P")==0){
	  this.rowForRank=0;
	  this.printPrivateBankingTable(temp);
      }
      
    // Rows are grouped only when more than one row was collected and the report type is "01".
    if(groupRows.size()>1 && this.rpttype.compareTo("01")==0)
    	book.groupRow(groupRows);
    book.saveBook(fileName);
    System.out.println("saveBook Complete");
  }



  
  /**
   * Draws one table. It first finds the first record matching type: for C, extra C; for R, extra B
   * (or, failing that, S) with rmTeamCode equal to rmCode or any code when rmCode is "all"; for N,
   * extra N, optionally only 9-prefixed branch codes. It then merges runs of records with the same
   * branch code into one row, ends each zone with a total row, and ends with an all-zone total.
   * Nothing is drawn when no record matches.
   */
  public void printTableWithBranchDetail(String[][] head, Mrecord temp, String type ,ArrayList<String> groupRows ,String rmCode,boolean only9, int rankColumn) throws Exception{
      // Resets the cursor to the first zone key; the previous table left it elsewhere.
      temp.equalGreat(MIN_ZONE);
      boolean found = false;
      // Snapshot of the first hidden rank row for this table; each zone total receives it as the
      // top of its RANK range.
      int rowForRank=this.rowForRank;

      System.out.println("do printTableWithBranchDetail");
      
      if(type.compareTo("C")==0){
	  do{
	      if(temp.get("extra").compareTo("C")==0){found=true;break;}
	  }while(temp.next());
	  
      }else if(type.compareTo("R")==0){
	  do{
	     if(
		(  temp.get("extra").compareTo("B")==0 && 
		   temp.get("rmTeamCode").compareTo(rmCode)==0  ) ||
		(  temp.get("extra").compareTo("B")==0 && 
		   rmCode.compareTo("all")==0 )
	      ){found=true;break;}
	      
	  }while(temp.next());
	  // no matching B record, look for an S record instead
	  if(!found){
	      // The first scan used up the cursor, so it is repositioned before searching for S
	      // records.
	      temp.equalGreat(MIN_ZONE);
	      do{
		 if(
		    (  temp.get("extra").compareTo("S")==0 && 
		       temp.get("rmTeamCode").compareTo(rmCode)==0  ) ||
		    (  temp.get("extra").compareTo("S")==0 && 
		       rmCode.compareTo("all")==0 )
		    ){found=true;break;}
		  
	      }while(temp.next());
	  }

      }else if(type.compareTo("N")==0){
          do{
              if(!only9){
		  if(temp.get("extra").compareTo("N")==0){
		      found=true;break;
		  }
	      }else{
		  // This filter keeps only branch codes whose first character is '9'; charAt(0) throws on
		  // an empty code.
		  if(temp.get("extra").compareTo("N")==0 &&
		     temp.get("branchCode").charAt(0)=='9'){
		      found=true;break;
		  }
		    
	      }
	  }while(temp.next());
	  
      }
      

      // No matching record: no header, no rows and no change to row.
      if(!found)return;

      
      tableHeader(head, true);//true = print case row


      String zoneCode = temp.get("zoneCode");
      String zoneName = temp.get("zoneName");
      String branchCode = temp.get("branchCode");
      String regionCode = temp.get("regionCode");
      String regionName = temp.get("regionName");
      // The value is replaced just below: a fixed caption for R with "all", another fixed caption
      // for RM codes that M.itis accepts with '0', the RM team name for other R codes, and the
      // manager name for C and N.
      String zoneHead = temp.get("regionCode");

      if(type.compareTo("R")==0 && rmCode.compareTo("all")==0){
	  zoneHead = M.stou("\u00c3\u00c7\u00c1\u00b7\u00d1\u00e9\u00a7\u00cb\u00c1\u00b4");
      }else if(type.compareTo("R")==0 && M.itis( rmCode, '0')){
	  zoneHead = M.stou("\u00e4\u00c1\u00e8\u00c1\u00d5\u00cb\u00d1\u00c7\u00cb\u00b9\u00e9\u00d2 RM");
      }else if(type.compareTo("R")==0){
	  zoneHead = temp.get("rmTeamName");
      }else{
	  zoneHead = temp.get("managerName");
      }
      
      
      // Marks the row above the first data row, the last header row, as a group boundary.
      groupRows.add(M.itoc(this.row-1));
      // Zero-based first branch row of the current zone; printTotalEachZones sums from here to the
      // row above the zone total.
      int startFirstZone=this.row;

      
      ArrayList branchDetail = new ArrayList();
      ArrayList zoneRows = new ArrayList();
      // Zero-based rows of each zone total, later summed by printTotalAllZones.
      ArrayList<String> totalRows = new ArrayList<String>();
      
      
      // A table whose first match is an S record skips the body; printTotalAllZones then returns
      // at once on the empty list, leaving only the header and the row increment.
      if(temp.get("extra").compareTo("S")!=0){
	  // The first matching record opens the first branch row; init true replaces the list with
	  // fresh values from that record.
	  branchDetail = this.setRowData(branchDetail, temp, true);
	  // hasNext records whether any record followed; false sends the loop straight to the final
	  // flush.
	  boolean hasNext = temp.next();

	  if(type.compareTo("C")==0){
	      
	      // Skips forward to the next type C record; running out of records ends the table without
	      // totals.
	      while(true){
		  if(temp.get("extra").compareTo("C")==0)break;
		  if(!temp.next())return;
	      }
	      
	  }else if(type.compareTo("R")==0){
	      
	      
	      while(
		    ( temp.get("extra").compareTo("B")!=0 ) &&
		    ( temp.get("extra").compareTo("B")==0 && temp.get("rmTeamCode").compareTo(rmCode)!=0) &&
		    ( temp.get("extra").compareTo("B")==0 && rmCode.compareTo("all")!=0   )
		    ){
		  
		  this.printTempCurRec(temp);
		  if(!temp.next())return;
	      }
	      
	  }else if(type.compareTo("N")==0){
	      
	      
	      if(!only9){
		  // Same skip for type N; the only9 case also requires a 9-prefixed branch code.
		  while(temp.get("extra").compareTo("N")!=0){
		      if(!temp.next())return;
		  }
	      }else{
		  while(!(temp.get("extra").compareTo("N")==0 && temp.get("branchCode").charAt(0)=='9')){
		      if(!temp.next())return;
		  }
		    
	      }
	      
	      
	  }
	  
      // Each pass handles the record under the cursor: it flushes at end of data, closes a zone
      // when the zone code changes, and either adds the record to the current branch row or starts
      // a new one.
      while(true){
	  /*
	   *   setting value on the row
	   */
	   
	      if(!hasNext){
	          // End of data: the pending branch row is drawn and the zone total goes on the next
	          // row. For example, a last branch drawn on row 11 leaves this.row at 12, so 12 is
	          // stored for the all-zone SUM and the zone total is drawn there.
	          printDetail(branchDetail, this.row++, zoneCode,regionCode,false,false,"");
		  groupRows.add(M.itoc(this.row-1));
	          zoneRows.add(M.itoc(this.row));
		  totalRows.add(M.itoc(this.row));

		  System.out.println("add rowS cause: !b "+(!hasNext) +" row "+this.row );
	          // Zones that sort above MAX_ZONE get no total row, although their branch rows are
	          // drawn.
	          if(zoneCode.compareTo(MAX_ZONE)<=0){
	              printTotalEachZones(zoneCode,  zoneName, startFirstZone, this.row++, type ,  zoneHead, rowForRank , rankColumn);
	              zoneRows = new ArrayList();
	          }
	          break;
            }


            
	    // Zone change: the pending branch row is drawn and the old zone's total is placed right
	    // below it before the zone fields switch to the new record.
	    if(zoneCode.compareTo(temp.get("zoneCode"))!=0){
		printDetail(branchDetail, this.row++, zoneCode,regionCode,false,false,"");
		groupRows.add(M.itoc(this.row-1));
		totalRows.add(M.itoc(this.row));
		
		System.out.println("add rowS cause:"+zoneCode+" != "+ temp.get("zoneCode") +" row "+this.row);

		printTotalEachZones(zoneCode,  zoneName, startFirstZone, this.row++, type ,  zoneHead, rowForRank , rankColumn);
		zoneRows = new ArrayList();
		
		zoneCode = temp.get("zoneCode");
		zoneName = temp.get("zoneName");
		regionCode = temp.get("regionCode");
		regionName = temp.get("regionName");
		branchCode = temp.get("branchCode");
		if(type.compareTo("R")==0 && rmCode.compareTo("all")==0){
		    zoneHead = M.stou("\u00c3\u00c7\u00c1\u00b7\u00d1\u00e9\u00a7\u00cb\u00c1\u00b4");
		}else if(type.compareTo("R")==0 && M.itis( rmCode, '0')){
		    zoneHead = M.stou("\u00e4\u00c1\u00e8\u00c1\u00d5\u00cb\u00d1\u00c7\u00cb\u00b9\u00e9\u00d2 RM");
		}else if(type.compareTo("R")==0){
		    zoneHead = temp.get("rmTeamName");
		}else{
		    zoneHead = temp.get("managerName");
		}
		
		


                
		ArrayList branGrp = new ArrayList();
		// The new zone starts with an all-zero row carrying the new branch code, so the branch
		// check below adds this record into it with init false instead of skipping it.
		branchDetail = this.initRowData(branchCode, temp.get("branchName"), " " );

		startFirstZone=this.row;
		
	        groupRows.add(M.itoc(this.row));

	    }// if zone differ

	    // Consecutive records with the same branch code, such as one per plan, are summed into one
	    // row; a new code flushes the row and starts another from this record.
	    if(temp.get("branchCode").equals(branchCode)){
	        branchDetail = setRowData(branchDetail, temp, false);
	    }else{

	        printDetail(branchDetail, this.row++, zoneCode, regionCode, false ,false ,"");
	

                branchDetail = new ArrayList();
	        branchDetail = this.setRowData(branchDetail, temp, true);
	        branchCode=temp.get("branchCode");
	    }



            // Advances to the next record that passes the same type filter; when hasNext becomes
            // false the loop ends and the outer loop flushes on its next pass.
            while(true){
		if( (hasNext= temp.next()) ==false)
		    break;//while(true)
		
		if(type.compareTo("C")==0){
		    if(temp.get("extra").compareTo("C")!=0){
			if(!hasNext) break;
			else continue;
		    }
		}else if(type.compareTo("R")==0){
		    if(
		       (   temp.get("extra").compareTo("B")!=0 || rmCode.compareTo("all")!=0) &&
		       (  (   temp.get("extra").compareTo("B")!=0 && hasNext) ||
		          (  (temp.get("extra").compareTo("B")!=0 || temp.get("rmTeamCode").compareTo(rmCode)!=0) && hasNext) )
		       ){
			if(!hasNext) break;
			else continue;
		    }
		    
		}else if(type.compareTo("N")==0){
		    
		    if(!only9){
			if(temp.get("extra").compareTo("N")!=0){
			    if(!hasNext) break;
			    else continue;
			}
		    }else{
			if(!(temp.get("extra").compareTo("N")==0 && temp.get("branchCode").charAt(0)=='9')){
			    if(!hasNext) break;
			    else continue;
			}
			
		    }
		    
		    
		}
		
		
		
		break;//while(true)
	    }
	}//while(true)

      }
      // Drawn at the current row after the last zone total; with an empty list it draws nothing.
      printTotalAllZones(totalRows, type);
      this.row++;

	// Only the first, unfiltered N table gets the adjustment block. makeExcel draws that table
	// first, so the cancel totals shown then come only from records fed into it.
	if(type.compareTo("N")==0 && !only9){
	    
	this.getTotalCancelled();
	this.row++;

	}

      
  }// print Table With Branch Detail




     /**
      * Draws the H01 table with up to three rows, one each for branch codes PB1, PB2 and PB3. Each
      * row merges all consecutive records with that code. The rows are ranked against each other
      * through hidden column 53, and the table ends with a total over those rows. It returns
      * without drawing when the first record at or after H01 is not in zone H01.
      */
     public void printPrivateBankingTable(Mrecord temp) throws Exception{
	 System.out.println("\t== do printPrivateBankingTable ==");
	 
       temp.equalGreat("H01");
       if(temp.get("zoneCode").compareTo("H01") != 0) return;

      
       this.tableHeader(headType3, true);                                //true equal to print case
      
       
       String zone = "";
       String region = "";
       String branchCode = "";
       String branchName = "";

       

       ArrayList branGrp2 = null;

       ArrayList<String> pbRows = new ArrayList<String>();
       String tempText ="";

       String pb1 = "PB1";
       String pb2 = "PB2";
       String pb3 = "PB3";

       // When the afterConvert flag is set, branch codes are compared at length 5, so the three
       // codes are resized with M.setlen first.
       if(CIMB.afterConvert()){
	   pb1 = M.setlen(pb1, 5);
	   pb2 = M.setlen(pb2, 5);
	   pb3 = M.setlen(pb3, 5);
       }

       // PB1 is read from the current position, the first H01 record; PB2 and PB3 are found by
       // seeking their composite key.
       if(temp.get("branchCode").compareTo(pb1)==0){               //PB1

           zone = temp.get("zoneCode");
           region = temp.get("regionCode");
           branchCode = temp.get("branchCode");
           branchName = temp.get("branchName");
	   
           ArrayList branchDetail = new ArrayList();
           branchDetail = this.setRowData(branchDetail, temp, true);

           boolean hasNext = temp.next();
	   
           while(hasNext && temp.get("branchCode").compareTo(pb1) == 0){

               branchDetail =  this.setRowData(branchDetail, temp, false);
               hasNext = temp.next();

	    }
           
           pbRows.add(M.itoc(this.row));
           this.printDetail(branchDetail, this.row++, zone, region ,false,false,"");

           // Ranks this row's column-11 value against BB1:BB3, the cells the SUMs below fill when
           // all three rows exist; row was already advanced, so this.row is the one-based number
           // of the row just drawn.
           tempText =     "RANK("
			+ book.getColName(11)+ (this.row)
			+ ","
			+ "BB1:BB3"
			+ ","
			+ "0)";
            
           book.drawText(10, this.row-1, 2, 4, tempText);
           
	    //Summation of premium, kept in the hidden column BB used by the ranking
            tempText =     "SUM("
                        + book.getColName(11)+ (this.row)
                        + ":"
                        + book.getColName(11)+ (this.row)
			+ ")";
	    // The copy is written at rowForRank, which makeExcel set to 0, so the PB rows land in the
	    // first three rows of column 53, the range the RANK formulas read as BB.
	    book.drawText(53, rowForRank++, 2, 4, tempText);
	    this.book.getWorkbook().getSheet("Summary").setColumnHidden(53, true);

        }

        /*****************
         * PB2
         *****************/

        boolean hasNext = temp.equalGreat("H01H01"+pb2);

       // The seek uses H01H01 followed by the code; when no PB2 record exists, the cursor rests on
       // another branch and this block is skipped.
       if(temp.get("branchCode").compareTo(pb2) == 0 ){

           zone = temp.get("zoneCode");
           region = temp.get("regionCode");
           branchCode =  temp.get("branchCode");
           branchName = temp.get("branchName");

           branGrp2 = new ArrayList();
           branGrp2 = this.initRowData(branchCode, branchName, " ");

	    // hasNext starts from the return value of equalGreat, so a failed seek also stops the
	    // merge loop.
	    while(hasNext && temp.get("branchCode").compareTo(pb2) == 0){
                
               branGrp2 = setRowData(branGrp2, temp, false);
		hasNext = temp.next();
	    }

           pbRows.add(M.itoc(this.row));
           this.printDetail(branGrp2, this.row++, zone, region , false,false,"");

           tempText =     "RANK("
			+ book.getColName(11)
                        + (this.row)
                        + ","
                        + "BB1:BB3"
                        + ","
			+ "0)";
           book.drawText(10, this.row-1, 2, 4, tempText);
           //Summation of premium
            tempText =     "SUM("
                        + book.getColName(11)+ (this.row)
                        + ":"
                        + book.getColName(11)+ (this.row)
			+ ")";
	    book.drawText(53, rowForRank++, 2, 4, tempText);
	    this.book.getWorkbook().getSheet("Summary").setColumnHidden(53, true);

        }//PB2

         /*****************
         * PB3
         *****************/
	hasNext = temp.equalGreat("H01H01"+pb3);

       // Same steps as PB2, for PB3.
       if(temp.get("branchCode").compareTo(pb3) == 0 ){

           zone = temp.get("zoneCode");
           region = temp.get("regionCode");
           branchCode =  temp.get("branchCode");
           branchName = temp.get("branchName");

           branGrp2 = new ArrayList();
           branGrp2 = this.initRowData(branchCode, branchName, " ");

	     while(hasNext && temp.get("branchCode").compareTo(pb3) == 0){
                
               branGrp2 =setRowData(branGrp2, temp, false);
		hasNext = temp.next();
	    }

           pbRows.add(M.itoc(this.row));
           this.printDetail(branGrp2, this.row++, zone, region , false,false,"");
           tempText =     "RANK("
			+ book.getColName(11)
                        + (this.row)
                        + ","
                        + "BB1:BB3"
                        + ","
			+ "0)";
           book.drawText(10, this.row-1, 2, 4, tempText);
           //Summation of premium
            tempText =     "SUM("
                        + book.getColName(11)+ (this.row)
                        + ":"
                        + book.getColName(11)+ (this.row)
			+ ")";
	    book.drawText(53, rowForRank++, 2, 4, tempText);
	    this.book.getWorkbook().getSheet("Summary").setColumnHidden(53, true);

        }//PB3




        // print the total of all Private Banking rows
	this.printTotalAllZones(pbRows, "P");

       // Overwrites the caption printTotalAllZones just drew in column 0 and clears column 2 of
       // that row; this.row is not advanced here.
       book.drawText(0, this.row,1,2,"Private Banking Total");
       book.drawText(2, this.row,1,2,"");

    }


    
     /**
      * Builds the 34-cell row model: branch code, name and role, then 31 zeros as numeric strings
      * so M.addnum can add into them. The second parameter holds a branch name in every call
      * shown.
      */
     public  ArrayList<String> initRowData(String branchCode, String regionName, String role) throws Exception{
       System.out.println("\t== do initRowData ==");
       ArrayList<String> rowData = new ArrayList<String>();
       rowData.add(branchCode);
       rowData.add(regionName);
       rowData.add(role);
       for(int i=0;i<31;i++)
	   rowData.add("0");
       
       return rowData;
     }

     /**
      * Adds one record's figures into the row model and returns it. With init true the row is
      * rebuilt from zeros plus the record's branch code and name, so callers must keep the
      * returned list. Cells 3 to 15 hold MTD values and cells from 16 hold YTD values, in the
      * order printDetail reads them. Net submit is submit minus withdraw per record: 5 submitted
      * and 2 withdrawn cases add 3. The method also adds into the class-wide cancel and submit
      * totals.
      */
     public  ArrayList<String> setRowData(ArrayList<String> rowData, Mrecord mrecord, boolean init) throws Exception{

	 int start=0;
	 
       if (init == true) {

	   rowData = this.initRowData(" ", " ", " ");

           rowData.set(start++, mrecord.get("branchCode") );
	   rowData.set(start++, mrecord.get("branchName") );
	   rowData.set(start++,  " ");
       }

       // MTD values start after the three text cells.
       start=3;

       rowData.set(start,
             M.addnum(rowData.get(start), mrecord.get("submitCaseMTD"))); start++; //Submit Case
	   
	rowData.set(start,
             M.addnum(rowData.get(start), mrecord.get("submitPremMTD"))); start++; //Submit Prem
	   
	if(mrecord.get("extra").compareTo("N")==0){
	    this.subCaseMTD=M.addnum(subCaseMTD, mrecord.get("submitCaseMTD"));//sub case
	    this.subPremMTD=M.addnum(subPremMTD, mrecord.get("submitPremMTD"));//sub prem
	}
	   
	rowData.set(start,
             M.addnum(rowData.get(start), mrecord.get("withdrawCaseMMTD"))); start++;//Withdraw Case;
	   
	rowData.set(start,
             M.addnum(rowData.get(start), mrecord.get("withdrawPremMMTD"))); start++;//Withdraw Prem

	rowData.set(start,
	      M.addnum(rowData.get(start),
		       M.subnum(mrecord.get("submitCaseMTD"),
			    mrecord.get("withdrawCaseMMTD")) )); start++;//Net Submit Case Place holder
	   
	rowData.set(start,
	      M.addnum(rowData.get(start),
		       M.subnum(mrecord.get("submitPremMTD"),
				mrecord.get("withdrawPremMMTD")) )); start++;//Net Submit Prem Place holder

	 // The rank cell is a blank placeholder; printDetail draws it as text unless asked to write a
	 // RANK formula.
	 rowData.set(start++, " "); //ranking

          rowData.set(start,
                M.addnum(rowData.get(start), mrecord.get("issueCaseMTD"))); start++;

          rowData.set(start,
                M.addnum(rowData.get(start), mrecord.get("issuePremMTD"))); start++;

          rowData.set(start,
                M.addnum(rowData.get(start), mrecord.get("cancelCaseMTD"))); start++;

          rowData.set(start,
                M.addnum(rowData.get(start), mrecord.get("cancelPremMTD"))); start++;

          // Collected case has no figure; "-" is written on each call rather than summed.
          rowData.set(start, "-");
	  start++; //collected case

          rowData.set(start,
                M.addnum(rowData.get(start), mrecord.get("collectedPremMTD"))); start++; //collected Prem

	  // These totals grow for every record passed in, whichever row it belongs to.
	  this.cancelCaseXMTD=M.addnum(cancelCaseXMTD, mrecord.get("cancelCaseXMTD"));
	  this.cancelPremXMTD=M.addnum(cancelPremXMTD, mrecord.get("cancelPremXMTD"));
	  
	  // Jumps to the YTD block; the MTD block ends at index 15.
	  start=16;
	  rowData.set(start,
                M.addnum(rowData.get(start), mrecord.get("submitCaseYTD"))); start++; //Submit Case

          rowData.set(start,
                M.addnum(rowData.get(start), mrecord.get("submitPremYTD"))); start++; //Submit Prem

         if(mrecord.get("extra").compareTo("N")==0){
	    this.subCaseYTD=M.addnum(subCaseYTD, mrecord.get("submitCaseYTD"));//sub case
	    this.subPremYTD=M.addnum(subPremYTD, mrecord.get("submitPremYTD"));//sub prem
	}
	   


	  rowData.set(start,
             M.addnum(rowData.get(start), mrecord.get("withdrawCaseYTD"))); start++;//Withdraw Case

	  rowData.set(start,
             M.addnum(rowData.get(start), mrecord.get("withdrawPremYTD"))); start++; //Withdraw Prem
	  
	  rowData.set(start,
	      M.addnum(rowData.get(start),
		       M.subnum(mrecord.get("submitCaseYTD"),
			    mrecord.get("withdrawCaseYTD")) )); start++;//Net Submit Case Place holder
	   
	  rowData.set(start,
	      M.addnum(rowData.get(start),
		       M.subnum(mrecord.get("submitPremYTD"),
				mrecord.get("withdrawPremYTD")) )); start++;//Net Submit Prem Place holder


	  rowData.set(start, M.addnum(rowData.get(start), mrecord.get("issueCaseYTD"))); start++;
          rowData.set(start, M.addnum(rowData.get(start), mrecord.get("issuePremYTD"))); start++;


	  // Pending figures exist only in the YTD block, matching the Pending columns of the header.
	  rowData.set(start, M.addnum(rowData.get(start), mrecord.get("pendingCase")));   start++;
	  rowData.set(start, M.addnum(rowData.get(start), mrecord.get("pendingPrem"))); start++;

          rowData.set(start,
                M.addnum(rowData.get(start), mrecord.get("cancelCaseYTD"))); start++;
          rowData.set(start,
                M.addnum(rowData.get(start), mrecord.get("cancelPremYTD"))); start++;


          rowData.set(start, "-");  start++;//collected case
          rowData.set(start,
                M.addnum(rowData.get(start),  mrecord.get("collectedPremYTD")));
	  start++;

          this.cancelCaseXYTD=M.addnum(cancelCaseXYTD, mrecord.get("cancelCaseXYTD"));
	  this.cancelPremXYTD=M.addnum(cancelPremXYTD, mrecord.get("cancelPremXYTD"));

	  rowData.set(start,
	      M.addnum(rowData.get(start), mrecord.get("withdrawCaseYTD"))); start++; //withdraw case
	   
	  rowData.set(start,
	      M.addnum(rowData.get(start), mrecord.get("withdrawPremYTD"))); start++; //withdraw prem

	  

          return rowData;
      }

    /**
     * Adds the sheet and sets an A4 page layout, passing 1 as the page-count argument of
     * setNoOfPage.
     */
    public void createNewSheet(String sheetName) throws Exception {
        book.newSheet(sheetName);
        book.setNoOfPage(true, TemplateRptDaily.A4, 1);
    }

    
    /**
     * Sets widths for the 35 report columns, each scaled by 1.2 and truncated: 10 becomes 12, 25
     * becomes 30, 8 becomes 9 (from 9.6) and 12 becomes 14 (from 14.4).
     */
    public void setColumnSize(){
        int[] column = {10, 10, 25, 20, 8, 12, 8, 12, 8, 12, 8, 8, 12, 8, 12, 8, 12, 8, 12, 8, 12, 8, 12, 8, 12, 8, 12, 8,
                12, 8, 12, 8, 12, 8, 12};

        for(int i=0; i < column.length ; i++){
            column[i] = (int) (column[i] * 1.2);
        }

        book.setColumnWidth(column);

        
    } //setColumnSize
    
    /**
     * Draws the five-line title block from row 0 and leaves row at 5. Day, month and year are cut
     * from the endDate field by position (year 0-3, month 4-5, day 6-7), and the year goes through
     * DateInfo.toAD before it is printed.
     */
    public  void header(String pageType, String gender, String endDate1, String branchType2, String branchType3) throws Exception{

        System.out.println("\t == init header ==");
        String day = endDate.substring(6,8);
        String month = endDate.substring(4,6);
        String year = endDate.substring(0,4);
        
        year = DateInfo.toAD(year);

        book.drawText(7, row++,1, 9, "Bancassurance Business");
        book.drawText(7, row++,1, 9, "Daily New Business By Branch");
        book.drawText(7, row++,1, 9, "Ordinary Product");
	// The month name comes from DateInfo.fullEngMonth on the numeric month; a non-numeric month
	// makes Integer.parseInt throw.
	book.drawText(0, row++,1, 8, "For the month of " + DateInfo.fullEngMonth(Integer.parseInt(endDate.substring(4,6))) + " "+ year);
        book.drawText(0, row++,1, 8, "As of " + day + "/" + month + "/" + year);
        
    }//header
    
    /**
     * Draws the header rows of a table from the current row and merges the caption cells. With
     * submitOnly false, drawing stops before the third header row. Ranking and net issue cells use
     * style 14, cancel cells style 15, and the rest style 6; each text passes through M.stou
     * first.
     */
    public  void tableHeader(String[][] head, boolean submitOnly) throws Exception{

        System.out.println("\t == tableHeader ==");
        int pos=this.row;
        int col=0;
        for(int i=0; i<head.length;i++){
	    col=0;
            if(i==2 && submitOnly==false)break;
            for(int j=0; j<head[i].length;j++){
		if(i==2 && submitOnly==false)break;

		if(	(  i==1 && j==10 )||
			(  i==2 && j==10 )||
			(  i==1 && j==17 )||
			(  i==2 && j==17 )||
			(  i==2 && j==18 )||
			(  i==1 && j==33 )||
			(  i==2 && j==33 ) ||
		        (  i==2 && j==34 )

		    ){
		    book.drawText(col++, this.row, 1, 14, M.stou(head[i][j]));
		}else if( (  i==1 && j==13 )||
			 (  i==2 && j==13 ) ||
		         (  i==2 && j==14 )||
			 (  i==1 && j==29 )||
			 (  i==2 && j==29 ) ||
		         (  i==2 && j==30 )
		    ){
		    book.drawText(col++, this.row, 1, 15, M.stou(head[i][j]));
		}else
		    book.drawText(col++, this.row, 1, 6, M.stou(head[i][j]));
		
		
            }// for j
	    this.row++;
        }// for i

	// Merges the first three header rows of the left caption columns; with four rows drawn,
	// this.row-2 is the third header row. For example, pos 5 leaves row at 9, so rows 5 to 7
	// merge.
	book.mergeCell(0,pos,1,this.row-2);

	book.mergeCell(2+0, pos, 2+0, this.row-2);
	
	book.mergeCell(3, pos, 3, this.row-2);



	//header case-premium
	book.mergeCell(4, pos, 18, pos);//MTD
	book.mergeCell(19, pos, 34, pos);//YTD
	

	//column of case-prem
	int startcp=pos+1;

	//MTD
	book.mergeCell(4+0, startcp, 4+1, startcp); // submit
	book.mergeCell(6+0, startcp, 6+1, startcp);//withdraw
	book.mergeCell(8+0, startcp, 8+1, startcp);//net submit
	book.mergeCell(11+0, startcp, 11+1, startcp); //issue
	book.mergeCell(13+0, startcp, 13+1, startcp);//cancel
	book.mergeCell(15+0, startcp, 15+1, startcp);//collected
	book.mergeCell(17+0, startcp, 17+1, startcp); //net issue
	
	//YTD
	book.mergeCell(19+0, startcp, 19+1, startcp); //submit
	book.mergeCell(21+0, startcp, 21+1, startcp);//withdraw
	book.mergeCell(23+0, startcp, 23+1, startcp);//net submit
	book.mergeCell(25+0, startcp, 25+1, startcp); //issue
	book.mergeCell(27+0, startcp, 27+1, startcp);//pending
	book.mergeCell(29+0, startcp, 29+1, startcp);//cancel
	book.mergeCell(31+0, startcp, 31+1, startcp); //collected
	book.mergeCell(33+0, startcp, 33+1, startcp); //net issue
	
    }//table header

    /**
     * Writes one row model to the zero-based row, reading cells in order with c as the cursor, so
     * this sequence must match the layout built by setRowData. Column 0 holds the zone, so model
     * cell i goes to column i+1 up to collected premium. After the two MTD net issue formula
     * columns, model cell 16 lands in column 19. Net issue cells are formulas on the same row
     * rather than model values.
     */
    public void printDetail(ArrayList<String> rowData, int row, String zone, String region, boolean manualColumnRank,
                            boolean sumColumnPendingColRank, String sumColumnPendingColRankFormula) throws Exception{

        System.out.println("\t== do printDetail at row " + (row+1) + " ==");
	
	String formula = "";
	int start=0;
        int c=0;

	// Numeric zone codes are shown as "Zone" plus their integer value, so "003" becomes "Zone 3";
	// other codes are drawn unchanged.
	zone = M.numeric(zone)?"Zone "+Integer.parseInt(zone):zone;
	
	book.drawText(start++, row, 1,1,zone);//zone
	
       
        // Numeric branch codes are resized to five characters with M.setlen before drawing.
        if(M.numeric(rowData.get(c))){
            book.drawText(start++, row, 1,1,M.setlen(rowData.get(c++),5));//branch
        }else{
            book.drawText(start++, row, 1,1,rowData.get(c++));//branch
	    
        }
	book.drawText(start++, row, 1,1,rowData.get(c++));//branch name
       
       
        // With the flag set, the supplied formula replaces the role cell, and c still advances
        // past it so later cells stay aligned.
        if(sumColumnPendingColRank){
            book.drawText(start++, row, 1, 1, sumColumnPendingColRankFormula);
            c++;
        }else{
            book.drawText(start++, row, 1, 1, rowData.get(c++));//role
        }

            book.drawText(start++, row, 0,4, rowData.get(c++));//submit case
            book.drawText(start++, row, 0,4, rowData.get(c++));//submit prem

	    book.drawText(start++, row, 0,4, rowData.get(c++));//withdraw case
            book.drawText(start++, row, 0,4, rowData.get(c++));//withdraw prem
	    
            book.drawText(start++, row, 0,4, rowData.get(c++));//Net Submit case
            book.drawText(start++, row, 0,4, rowData.get(c++));//Net Submit prem

	    //ranking

	    if(manualColumnRank){
		// The model's rank cell is consumed unused to keep c aligned; the formula ranks this row's
		// column-9 value within column J from getStartRegion to getEndRegion of the region.
		rowData.get(c++);
		String fm = "RANK("+ this.book.getColName(start-1)+ (row+1)
		  + "," + "J" +  getStartRegion(region)  + ":J" +  getEndRegion(region) + ","  + "0)";
		book.drawText(start++, row, 2, 4, fm);
	    }else{
		book.drawText(start++, row, 1,2,rowData.get(c++));//ranking
	    }
	    
 
            book.drawText(start++, row, 0,4, rowData.get(c++));//issue case
            book.drawText(start++, row, 0,4, rowData.get(c++));//issue prem
           
            book.drawText(start++, row, 0,4, rowData.get(c++));//Cancel case
            book.drawText(start++, row, 0,4, rowData.get(c++));//Cancel prem
           
	    book.drawText(start++, row, 1,2, rowData.get(c++));//Collected case

	    book.drawText(start++, row, 0,4, rowData.get(c++));//Collected prem
	     // Net issue case is issue case minus cancel case on the same row (columns 11 and 13); the
	     // premium formula below is issue premium minus cancel premium plus collected premium
	     // (columns 12, 14 and 16).
	     formula = book.getColName(11)+(row+1)+"-"+book.getColName(13)+(row+1);//Net Issue case
           
           
            book.drawText(start++, row, 2,4, formula);
	    formula = book.getColName(12)+(row+1)+"-"+book.getColName(14)+(row+1)+"+"+book.getColName(16)+(row+1);//Net Issue prem
           
            book.drawText(start++, row, 2,4, formula);

	    //YTD
	    
            book.drawText(start++, row, 0,4, rowData.get(c++));//submit case
            book.drawText(start++, row, 0,4, rowData.get(c++));//submit prem

	    book.drawText(start++, row, 0,4, rowData.get(c++));//withdraw case
            book.drawText(start++, row, 0,4, rowData.get(c++));//withdraw prem
	    
            book.drawText(start++, row, 0,4, rowData.get(c++));//Net Submit case
            book.drawText(start++, row, 0,4, rowData.get(c++));//Net Submit prem
          
            book.drawText(start++, row, 0,4, rowData.get(c++));//issue case
            book.drawText(start++, row, 0,4, rowData.get(c++));//issue prem
           
            book.drawText(start++, row, 0,4, rowData.get(c++));//Pending case
            book.drawText(start++, row, 0,4, rowData.get(c++));//Pending prem
           
            book.drawText(start++, row, 0,4, rowData.get(c++));//cancel case
            book.drawText(start++, row, 0,4, rowData.get(c++));//cancel prem

            book.drawText(start++, row, 1,2, rowData.get(c++));//Collected case
	    book.drawText(start++, row, 0,4, rowData.get(c++));//Collected prem
	    
          
             // YTD net issue uses the same pattern: case is column 25 minus 29, premium is column
             // 26 minus 30 plus 32.
             formula =  book.getColName(25)+(row+1)+"-"+book.getColName(29)+(row+1); //Net Issue case
           
            book.drawText(start++, row, 2,4, formula);
	    formula =  book.getColName(26)+(row+1)+"-"+book.getColName(30)+(row+1)+"+"+book.getColName(32)+(row+1);//Net Issue prem
           
           
            book.drawText(start++, row, 2,4, formula);
	    

    }

    /**
     * Writes a zone total at the zero-based rowStop: SUM formulas over rows rowStart to rowStop-1,
     * "-" in the collected case columns, and a RANK in column 10. For example, rowStart 9 and
     * rowStop 12 give "SUM(E10:E12)" for column 4, covering branch rows 9 to 11. The column-9 SUM
     * is also copied to the hidden rankColumn at rowForRank, and the RANK compares this zone with
     * rows firstRow+1 to firstRow+MAX_ZONE of that column.
     */
    public void printTotalEachZones(String zoneCode, String zoneName, int rowStart, int rowStop, String type , String zoneHead,
     int firstRow, int rankColumn) throws Exception{
        System.out.println("\t== do printTotalEachZones ==");
     	// A rowStop of 0 ends the method without drawing anything.
     	if(rowStop==0)return;
        String sm = "";
        String total1 = "";
	int start=0;
        String im = "Total ";
	// The caption prefix depends on table type; zone MOB gets a fixed caption instead.
	if(type.compareTo("C")==0){
		im =  "Total CIMB@WORK ";
	}else if(type.compareTo("R")==0){
		im =  "Total RM ";
	}
		
	if(zoneCode.compareTo("MOB")==0){
		total1="RM "+M.stou("\u00ca\u00d3\u00b9\u00d1\u00a1\u00ca\u00d5\u00c5\u00c1");
	}else
		total1 = im+" - "+zoneName;


	book.mergeCell(start+0, rowStop, start+2, rowStop);

	book.drawText(start++, rowStop, 1, 10, total1);
	book.drawText(start++, rowStop, 1, 10, "");
	book.drawText(start++, rowStop, 1, 10, "");
       
	book.drawText(start++, rowStop, 1, 10, zoneHead);
       
          
	book.drawText(8, rowStop, 1, 10, "");


	    // Columns 4 to 34 in order; the loop below handles each one once.
	    int[] sugar={4,
			 5,
			 6,
			 7,
			 8,
			 9,
			 10,
			 11,
		       	 12,
			 13,
			 14,
			 15,
			 16,
			 17,
			 18,
			 19,
			 20,
			 21,
			 22,
			 23,
			 24,
			 25,
			 26,
			 27,
			 28,
			 29,
			 30,
			 31,
			 32,
			 33,
			 34
		     };


	    for( int g=0;g<sugar.length;g++){
		if(sugar[g]==10){//Ranking
		    
		    // With firstRow 0 and MAX_ZONE "009" the range covers hidden rows 1 to 9 of
		    // rankColumn; Integer.parseInt throws if MAX_ZONE is not numeric.
		    String fm = "RANK("+this.book.getColName(sugar[g]-1)+(rowStop+1)
			+ "," +book.getColName(rankColumn)+  (firstRow+1)  + ":" +book.getColName(rankColumn)+ (firstRow+Integer.parseInt(MAX_ZONE))+ ","  + "0)";
		    book.drawText(sugar[g], rowStop, 2, 4, fm);
		}else if(sugar[g]==15 || sugar[g]==31){//collected case
	
		    book.drawText(sugar[g], rowStop, 1, 21, "-");

		
		}else{
		    sm = "SUM("
			+ this.book.getColName(sugar[g])+ (rowStart + 1) //first spreadsheet row +1
			+ ":"
			+ this.book.getColName(sugar[g])+ rowStop
			+ ")";//row

		    // The net submit premium SUM is copied to the hidden column so the RANK in column 10
		    // has a range of zone totals to compare; the column is hidden again on each call.
		    if(sugar[g]==9){
			book.drawText(rankColumn,  rowForRank++, 2, 4, sm);//summation of premium
			this.book.getWorkbook().getSheet("Summary").setColumnHidden(rankColumn, true);
		    }
		
		    book.drawText(sugar[g], rowStop, 2, 18, sm);
		}

	    }








       
    }

    /**
     * Draws the grand total at the current row as a SUM of the listed total rows, each stored
     * zero-based and shifted by one. For example, rows "12" and "20" give "SUM(E13,E21)" in column
     * 4. Column 10 gets no formula and columns 15 and 31 get "-". row is not advanced here;
     * callers do that.
     */
    public void printTotalAllZones(ArrayList<String> rows, String type) throws Exception{
        System.out.println("\t== printTotalAllZones ==");
        String total2 = "";
	String sm = "";
	// An empty list draws nothing, which covers tables that ended without any zone total.
	if(rows.size()==0)return;
        int row = this.row;

        if(type.compareTo("P")==0)
            total2 =  "Total Private-Banking";
        else if(type.compareTo("C")==0)
            total2 =  "Total CIMB@WORK";
        else if(type.compareTo("R")==0)
            total2 =  "Total Prefer - All Zone";
        else
            total2 = "Total - All Zone";

	book.drawText(0, row, 1, 12, total2);
	book.drawText(10, row, 1, 12, "");
        
	book.drawText(1, row, 1, 12, "");
	book.drawText(2, row, 1, 12, "");
	book.drawText(3, row, 1, 12, "");
	book.drawText(8, row, 1, 12, "");
	book.mergeCell(0, this.row, 1, row);
	book.drawText(2, row, 1, 12, "");


	    int[] startColPlace = {
			 4,
			 5,
			 6,
			 7,
			 8,
			 9,
			 11,
		       	 12,
			 13,
			 14,
			 15,
			 16,
			 17,
			 18,
			 19,
			 20,
			 21,
			 22,
			 23,
			 24,
			 25,
			 26,
			 27,
			 28,
			 29,
			 30,
			 31,
			 32,
			 33,
			 34
		     };

   
	    int gg;
	for(int g=0;g<startColPlace.length;g++){
	
	    if(startColPlace[g]==15 || startColPlace[g]==31){//collected case
		book.drawText(startColPlace[g], row, 1, 22, "-");
	    }else{
	   
		sm="SUM(";
		gg=0;
		while (true) {
		    // M.addnum turns each stored index into its one-based sheet row.
		    sm += this.book.getColName(startColPlace[g]) +  M.addnum(rows.get(gg), "1") ;
		    if(gg+1< rows.size())
			sm +=",";
		    else
			break;
		    gg++;
		}
		sm += ")";
	     
		book.drawText(startColPlace[g], row, 2, 20, sm);
	    }
	}
    }

    /**
     * Draws three rows under the N table's grand total, in columns 16-18 and 32-34: fixed
     * adjustments, the cancelled-before-issue totals gathered by setRowData, and a net row. The
     * net formulas use one-based rows this.row-2, this.row-1 and this.row, which are the grand
     * total, adjustment and cancelled rows. For example, with the grand total at index 40 the
     * block fills 41-43, and column 17 computes row 41 plus row 42 minus row 43.
     */
    public void getTotalCancelled() throws Exception{
    	    int adjCaseMTD=0;
    	    int adjPremMTD=0;
    	    int adjCaseYTD=0;
    	    int adjPremYTD=0;
	    
	// fixed adjustments applied from 13 January 2558
	if( endDate.compareTo("25580113")>=0 &&
		endDate.substring(0,4).compareTo("2558")==0  ){
		
		// The MTD adjustment applies only when the month of endDate is "01"; the YTD one applies
		// for any endDate from the cutoff to the end of that year.
		if( endDate.substring(4,6).compareTo("01")==0 ){
			adjCaseMTD+=1;
			adjPremMTD+=409590;
		}
		adjCaseYTD+=1;
		adjPremYTD+=409590;
	}

	// fixed adjustments applied from 23 January 2558
	if( endDate.compareTo("25580123")>=0 &&
		endDate.substring(0,4).compareTo("2558")==0  ){
		
		// Each counter in this block is raised twice by the same case count and amount.
		if( endDate.substring(4,6).compareTo("01")==0 ){
			adjCaseMTD+=1;
			adjPremMTD+=1976000;
			adjCaseMTD+=1;
			adjPremMTD+=1976000;
		}
		adjCaseYTD+=1;
		adjPremYTD+=1976000;
		adjCaseYTD+=1;
		adjPremYTD+=1976000;
	}
        // The adjustment counts are drawn as plain numbers, not formulas.
        book.drawText(16, this.row, 1, 0, "Adjustment :");
        book.drawText(17, this.row,0, 17, adjCaseMTD+"");
        book.drawText(18, this.row,0, 17, adjPremMTD+"");
	book.drawText(32, this.row, 1, 0, "Adjustment :");
        book.drawText(33, this.row,0, 17, adjCaseYTD+"");
        book.drawText(34, this.row,0, 17, adjPremYTD+"");
	this.row++;
	
	book.drawText(16,  this.row, 1, 0, "MTD - Cancelled Case : (Issue before)");
        book.drawText(17, this.row,0, 17, this.cancelCaseXMTD);
        book.drawText(18, this.row,0, 17, this.cancelPremXMTD);
	book.drawText(32,  this.row, 1, 0, "YTD - Cancelled Case : (Issue before)");
        book.drawText(33, this.row,0, 17, this.cancelCaseXYTD);
        book.drawText(34, this.row,0, 17, this.cancelPremXYTD);
	this.row++;

	book.drawText(16,  this.row, 1, 0, "MTD - Total Net Issue");
        String fm = this.book.getColName(17)+M.subnum(M.itoc(this.row),"2")+
	    "+"+this.book.getColName(17)+M.subnum(M.itoc(this.row),"1")+
	    "-"+this.book.getColName(17)+this.row;
        book.drawText(17, this.row,2, 7, fm);
        fm = this.book.getColName(18)+M.subnum(M.itoc(this.row),"2")+
	    "+"+this.book.getColName(18)+M.subnum(M.itoc(this.row),"1")+
	    "-"+this.book.getColName(18)+this.row;
        book.drawText(18, this.row,2, 7, fm);
	book.drawText(32,  this.row, 1, 0, "YTD - Total Net Issue");
        fm = this.book.getColName(33)+M.subnum(M.itoc(this.row),"2")+
	    "+"+this.book.getColName(33)+M.subnum(M.itoc(this.row),"1")+
	    "-"+this.book.getColName(33)+this.row;
        book.drawText(33, this.row,2, 7, fm);
        fm = this.book.getColName(34)+M.subnum(M.itoc(this.row),"2")+
	    "+"+this.book.getColName(34)+M.subnum(M.itoc(this.row),"1")+
	    "-"+this.book.getColName(34)+this.row;
        book.drawText(34, this.row,2, 7, fm);
	
    }



    
     /**
      * Returns the English month name, long or short, for characters 4-5 of a yyyyMMdd-style
      * string. Null or blank input gives "", a month outside 1-12 returns the input unchanged, and
      * input shorter than six characters makes substring throw.
      */
     public String getEngMonth(String month, boolean longMonth){
      if(month==null || month.trim().length()==0 )return "";

      int mon = M.ctoi(month.substring(4,6));
      String re="";

      switch(mon){
        case 1:
          if(longMonth) re="January" ;
          else re="Jan";
          break;
        case 2:
          if(longMonth) re="February";
          else re="Feb";
          break;
        case 3:
          if(longMonth) re="March";
          else re="Mar";
          break;
        case 4:
          if(longMonth) re="April";
          else re="Apr";
          break;
        case 5:
          if(longMonth) re="May";
          else re="May";
          break;
        case 6:
          if(longMonth) re="June";
          else re="Jun";
          break;
        case 7:
          if(longMonth) re="July";
          else re="Jul";
          break;
        case 8:
          if(longMonth) re="August";
          else re="Aug";
          break;
        case 9:
          if(longMonth) re="September";
          else re="Sep";
          break;
        case 10:
          if(longMonth) re="October";
          else re="Oct";
          break;
        case 11:
          if(longMonth) re="November";
          else re="Nov";
          break;
        case 12:
          if(longMonth) re="December";
          else re="Dec";
          break;
        default: re=month;
      }
      return re;
   }
  
  /**
   * Returns prem multiplied by 1.5 through M.multiply (with 4 as its last argument) for the seven
   * listed plan codes, otherwise prem unchanged. For example, a premium of 1000 under GNZ becomes
   * 1500 in value.
   */
  public static String calPremium(String planCode, String prem){
    String re="";
    if(planCode.equals("GNZ") || 
       planCode.equals("GE01") || 
       planCode.equals("GDT") || 
       planCode.equals("GAG5")  ||
       planCode.equals("GA03")  ||
       planCode.equals("GE04") ||
       planCode.equals("GE03") ){
      re=M.multiply(prem,"1.5",4);      
    }else{
      re=prem;      
    }
    return re;
  }


    /**
     * Counts distinct branch codes for each of the fifteen listed regions over the whole record
     * set; a code seen twice in one region counts once, and other regions are ignored. It starts
     * from the first record and leaves the cursor at the end.
     */
    public void setCountBranchOfRegion(){

	ArrayList b00 =new ArrayList();
	ArrayList b01 =new ArrayList();
	ArrayList b02 =new ArrayList();
	ArrayList b03 =new ArrayList();
	ArrayList b04 =new ArrayList();
	ArrayList b05 =new ArrayList();
	ArrayList b06 =new ArrayList();
	ArrayList h01 =new ArrayList();
	ArrayList p01 =new ArrayList();
	ArrayList p02 =new ArrayList();
	ArrayList p03 =new ArrayList();
	ArrayList p04 =new ArrayList();
	ArrayList p05 =new ArrayList();
	ArrayList pre =new ArrayList();
	ArrayList mob =new ArrayList();


	
	boolean boo=temp.first();
	while(boo){

	    if( temp.get("regionCode").equals("B00") )
		if(!b00.contains(temp.get("branchCode"))) b00.add(temp.get("branchCode"));
	    if( temp.get("regionCode").equals("B01") )
		if(!b01.contains(temp.get("branchCode"))) b01.add(temp.get("branchCode"));
	    if( temp.get("regionCode").equals("B02") )
		if(!b02.contains(temp.get("branchCode"))) b02.add(temp.get("branchCode"));
	    if( temp.get("regionCode").equals("B03") )
		if(!b03.contains(temp.get("branchCode"))) b03.add(temp.get("branchCode"));
	    if( temp.get("regionCode").equals("B04") )
		if(!b04.contains(temp.get("branchCode"))) b04.add(temp.get("branchCode"));
	    if( temp.get("regionCode").equals("B05") )
		if(!b05.contains(temp.get("branchCode"))) b05.add(temp.get("branchCode"));
	    if( temp.get("regionCode").equals("B06") )
		if(!b06.contains(temp.get("branchCode"))) b06.add(temp.get("branchCode"));

	    if( temp.get("regionCode").equals("H01") )
		if(!h01.contains(temp.get("branchCode"))) h01.add(temp.get("branchCode"));

	    if( temp.get("regionCode").equals("P01") )
		if(!p01.contains(temp.get("branchCode"))) p01.add(temp.get("branchCode"));
	    if( temp.get("regionCode").equals("P02") )
		if(!p02.contains(temp.get("branchCode"))) p02.add(temp.get("branchCode"));
	    if( temp.get("regionCode").equals("P03") )
		if(!p03.contains(temp.get("branchCode"))) p03.add(temp.get("branchCode"));
	    if( temp.get("regionCode").equals("P04") )
		if(!p04.contains(temp.get("branchCode"))) p04.add(temp.get("branchCode"));
	    if( temp.get("regionCode").equals("P05") )
		if(!p05.contains(temp.get("branchCode"))) p05.add(temp.get("branchCode"));

	    if( temp.get("regionCode").equals("PRE") )
		if(!pre.contains(temp.get("branchCode"))) pre.add(temp.get("branchCode"));

	    if( temp.get("regionCode").equals("MOB") )
		if(!mob.contains(temp.get("branchCode"))) mob.add(temp.get("branchCode"));	    
	    

	    boo=temp.next();
	}

	this.numBranch_B00=b00.size();
	this.numBranch_B01=b01.size();
	this.numBranch_B02=b02.size();
	this.numBranch_B03=b03.size();
	this.numBranch_B04=b04.size();
	this.numBranch_B05=b05.size();
	this.numBranch_B06=b06.size();

	this.numBranch_H01=h01.size();

	this.numBranch_P01=p01.size();
	this.numBranch_P02=p02.size();
	this.numBranch_P03=p03.size();
	this.numBranch_P04=p04.size();
	this.numBranch_P05=p05.size();

	this.numBranch_PRE=pre.size();

	this.numBranch_MOB=mob.size();



    }


    /**
     * Stores the first branch row of a region; unknown codes leave all fields unchanged.
     */
    public void setStartRegion(String region, int row){
	if( region.equals("B00") )
	    this.startBranch_B00=row;
	else if( region.equals("B01") )
	    this.startBranch_B01=row;
	else if( region.equals("B02") )
	    this.startBranch_B02=row;
	else if( region.equals("B03") )
	    this.startBranch_B03=row;
	else if( region.equals("B04") )
	    this.startBranch_B04=row;
	else if( region.equals("B05") )
	    this.startBranch_B05=row;
	else if( region.equals("B06") )
	    this.startBranch_B06=row;

	else if( region.equals("H01") )
	    this.startBranch_H01=row;

	else if( region.equals("P01") )
	    this.startBranch_P01=row;
	else if( region.equals("P02") )
	    this.startBranch_P02=row;
	else if( region.equals("P03") )
	    this.startBranch_P03=row;
	else if( region.equals("P04") )
	    this.startBranch_P04=row;
	else if( region.equals("P05") )
	    this.startBranch_P05=row;

	else if( region.equals("PRE") )
	    this.startBranch_PRE=row;
	
	else if( region.equals("MOB") )
	    this.startBranch_MOB=row;

    }

    /**
     * Returns the stored first row of a region, or 1 for an unknown code.
     */
    public int getStartRegion(String region){
	
	if( region.equals("B00") )
	    return  this.startBranch_B00;
	else if( region.equals("B01") )
	    return  this.startBranch_B01;
	else if( region.equals("B02") )
	    return  this.startBranch_B02;
	else if( region.equals("B03") )
	    return  this.startBranch_B03;
	else if( region.equals("B04") )
	    return  this.startBranch_B04;
	else if( region.equals("B05") )
	    return  this.startBranch_B05;
	else if( region.equals("B06") )
	    return  this.startBranch_B06;

	else if( region.equals("H01") )
	    return  this.startBranch_H01;

	else if( region.equals("P01") )
	    return  this.startBranch_P01;
	else if( region.equals("P02") )
	    return   this.startBranch_P02;
	else if( region.equals("P03") )
	    return   this.startBranch_P03;
	else if( region.equals("P04") )
	    return   this.startBranch_P04;
	else if( region.equals("P05") )
	    return   this.startBranch_P05;

	else if( region.equals("PRE") )
	    return   this.startBranch_PRE;

	else if( region.equals("MOB") )
	    return   this.startBranch_MOB;

	return 1;
	
    }

    /**
     * Last row of a region, computed as start + count - 1: a start of 10 with 4 branches gives 13.
     * An unknown code gives 1.
     */
    public int getEndRegion(String region){

	if( region.equals("B00") )
	    return  this.startBranch_B00+numBranch_B00-1;
	else if( region.equals("B01") )
	    return  this.startBranch_B01+numBranch_B01-1;
	else if( region.equals("B02") )
	    return  this.startBranch_B02+numBranch_B02-1;
	else if( region.equals("B03") )
	    return  this.startBranch_B03+numBranch_B03-1;
	else if( region.equals("B04") )
	    return  this.startBranch_B04+numBranch_B04-1;
	else if( region.equals("B05") )
	    return  this.startBranch_B05+numBranch_B05-1;
	else if( region.equals("B06") )
	    return  this.startBranch_B06+numBranch_B06-1;

	else if( region.equals("H01") )
	    return  this.startBranch_H01+numBranch_H01-1;

	else if( region.equals("P01") )
	    return  this.startBranch_P01+numBranch_P01-1;
	else if( region.equals("P02") )
	    return  this.startBranch_P02+numBranch_P02-1;
	else if( region.equals("P03") )
	    return  this.startBranch_P03+numBranch_P03-1;
	else if( region.equals("P04") )
	    return  this.startBranch_P04+numBranch_P04-1;
	else if( region.equals("P05") )
	    return  this.startBranch_P05+numBranch_P05-1;

	else if( region.equals("PRE") )
	    return  this.startBranch_PRE+numBranch_PRE-1;
	
	else if( region.equals("MOB") )
	    return  this.startBranch_MOB+numBranch_MOB-1;

	return 1;
	
    }
    
    /**
     * Prints region, pending figures and plan code of every record with branch code "079" to
     * standard output; it walks from the first record and leaves the cursor at the end.
     */
    public void chkData(){
	
	boolean b=temp.first();
	while(b){
	    
	    if(temp.get("branchCode").equals("079")){
		System.out.println("BBANK="+temp.get("regionCode")+"="+temp.get("branchCode"));
		System.out.println("BBANK="+temp.get("pendingCase")+"="+temp.get("pendingPrem"));
		System.out.println("BBANK="+temp.get("planCode"));
	    }
	    b=temp.next();
	}
	
    }

  /**
   * Empty entry point; the report is produced by constructing the class.
   */
  public static void main(String[] args){

  }


}
