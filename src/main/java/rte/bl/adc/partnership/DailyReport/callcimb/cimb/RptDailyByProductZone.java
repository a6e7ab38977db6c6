/*
 * Builds a one-sheet spreadsheet that reports submitted, issued, pending, cancelled, withdrawn and
 * collected business per plan code. It reads two record sets: tempDaily feeds the daily block, and
 * temp feeds the MTD and YTD blocks. The constructor sorts the active plan list and then calls
 * makeExcel. makeExcel draws a header, then the daily, MTD and YTD blocks in that order, and saves
 * the file. Each block reads its records from the start and sums consecutive records with the same
 * planCode into one row, which it writes when the code changes or the data ends. Every drawing
 * method moves the shared row field, so the order of calls sets the sheet layout.
 */
package rte.bl.adc.partnership.DailyReport.callcimb.cimb;

import java.util.ArrayList;
import java.util.Arrays;

import manit.M;
import manit.Mrecord;

import utility.cimb.CIMB;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

/**
 * row and the cancelled-before-issue counters are set only in the constructor, so calling
 * makeExcel again on the same instance would continue from the last row and keep adding to the
 * counters.
 */
public class RptDailyByProductZone {
	/**
	 * Plan codes from activePlan(), sorted in the constructor so that isActivePlan can
	 * binary-search them.
	 */
	private String[] activePlans ;
	/**
	 * Report date as a yyyyMMdd string; getTotalCancelled compares it as text and slices out its
	 * year and month, and it also goes into the file name.
	 */
	private String day; 
	private TemplateRptDaily book; 
	/**
	 * Records for the MTD and YTD blocks; each block reads them again from first(), and records of
	 * one plan must be adjacent to merge into a single line.
	 */
	private Mrecord temp;
	private Mrecord tempDaily;


	private String pendingCase;
	private String pendingPrem;
	/**
	 * Running totals of cancelCaseX/cancelPremX, added by setRowDataMTD/YTD and shown on the
	 * "Cancelled Case : (Issue before)" line; kept as decimal strings for M.addnum.
	 */
	private String cancelCaseXMTD;
	private String cancelPremXMTD; 
	private String cancelCaseXYTD;
	private String cancelPremXYTD;
	
	
	private String[][] hDaily = {
			{"Product", "", "Submission"},
			{"","", "Policy", "Premium"}
	};
	/**
	 * One entry per column 0-15, matching the sixteen cells printDetail writes; blank entries are
	 * covered by the merges in tableHeader.
	 */
	private String[][] h = {
			{"Product", "", "Total Submission", "", "Issue", "", "Pending", "", "Cancel", "", "Withdraw", "", "Collected", "", "Net Issue", ""},
			{"", "", "Policy", "Premium", "Policy", "Premium", "Policy", "Premium", "Policy", "Premium", "Policy", "Premium", "Policy", "Premium", "Policy", "Premium"},
	};

	/**
	 * Zero-based sheet row for the next drawText; formulas add 1 to it because spreadsheet
	 * references are one-based.
	 */
	private int row;
	public RptDailyByProductZone(Mrecord tempDaily,Mrecord temp,String day,String path) throws Exception {
		System.out.println("=== RptDailyByProductZone ===");

		book  = new TemplateRptDaily();
		System.out.println("temp="+temp.fileSize()+"tempDaily="+tempDaily.fileSize());
		cancelCaseXMTD = "0";
		cancelPremXMTD = "0";
		cancelCaseXYTD = "0";
		cancelPremXYTD= "0";
		this.temp = temp;
		this.tempDaily = tempDaily;
		this.day = day;
		row =0;
		activePlans = CIMB.activePlan();
		// Needed because isActivePlan uses Arrays.binarySearch, whose result is undefined on an
		// unsorted array.
		Arrays.sort(activePlans);
		System.out.println("ACTIVE PLANS-->");
		for(int i=0;i<activePlans.length;i++) {
			System.out.println("\t"+activePlans[i]);
		}
		// path is joined directly to the name, so it must end with its own separator: day d gives
		// <path>DailyByProduct<d>.xls.
		makeExcel(path+"DailyByProduct"+this.day+".xls");
	}

	public void makeExcel(String fileName) throws Exception {

		System.out.println("makeExcel");
		// Only temp is checked; if it has no records, no sheet and no file are produced.
		if(!temp.first()) {
			System.out.println("no data to create Excel");
			return;
		}
		createNewSheet("Daily By PlanCode");
		// The sheet is looked up by the name just given to createNewSheet, so the two strings must
		// stay equal.
		book.getWorkbook().getSheet("Daily By PlanCode").setDisplayGridlines(false);
		setColumnSize();

		header("Ordinary Product");
		printDaily();
		row = row + 2;
		printMTD();
		row = row + 2;
		printYTD();
		book.freezePane(2, 0);
		book.saveBook(fileName);
		System.out.println("saveBook Complete");
	}

	/**
	 * Writes the date, the daily header, one row per plan with summed submitCaseMTD and
	 * submitPremMTD, and a Total row. It keeps the current planCode and its running sums, and
	 * writes the finished group when the code changes.
	 */
	public void printDaily() throws Exception {

		System.out.println("== printDaily =="+temp.fileSize());
		boolean next = tempDaily.first();
		book.drawText(0,row,1,10,DateInfo.formatDate(1,day));
		row++;
		tableHeaderDaily();
		// row already points at the first data row zero-based, so adding 1 gives the one-based
		// start of the SUM range.
		int firstRow = row +1;
		String planCode = tempDaily.get("planCode");
		String caseMTD ="0";
		String premMTD = "0";

		while(next) {
			if(tempDaily.get("planCode").equals(planCode) ) {
				caseMTD = M.addnum(caseMTD, tempDaily.get("submitCaseMTD"));
				premMTD = M.addnum(premMTD, tempDaily.get("submitPremMTD"));
			}else {
				// A group is written if its plan is active or its case sum is not exactly the
				// string "0".
				if(isActivePlan(planCode) || caseMTD.compareTo("0")!=0) {

					book.drawText(0,row,1,1,BankAssure.chPlanCode(BankAssure.CIMB,planCode));
					book.drawText(1,row,1,1,BankAssure.chPlanName(BankAssure.CIMB,planCode));
					book.drawText(2,row,0,4,caseMTD);
					book.drawText(3,row,0,4,premMTD);
					row++;
				}

				// Sums restart from the current record, which belongs to the new plan, so that
				// record is not lost.
				caseMTD =  tempDaily.get("submitCaseMTD");
				premMTD =  tempDaily.get("submitPremMTD");
				planCode = tempDaily.get("planCode");
			}
			next = tempDaily.next();

			// After the last record no code change triggers a write, so the open group is written
			// here.
			if( !next && (isActivePlan(planCode) || caseMTD.compareTo("0")!=0)) {
				book.drawText(0,row,1,1,BankAssure.chPlanCode(BankAssure.CIMB,planCode));
				book.drawText(1,row,1,1,BankAssure.chPlanName(BankAssure.CIMB,planCode));
				book.drawText(2,row,0,4,caseMTD);
				book.drawText(3,row,0,4,premMTD);
				row++;
			}
		}
		book.drawText(0,row,1,12,"Total");
		book.drawText(1,row,1,20,"");
		// The range ends at row read one-based, which is the last data row: with firstRow 5 and
		// data at zero-based 4 and 5, Total sits at 6 and sums rows 5:6.
		String sumSubmitCase = "SUM("+book.getColName(2)+firstRow+":"+book.getColName(2)+row+")";
		book.drawText(2,row,2,20,sumSubmitCase);
		
		String sumSubmitPrem = "SUM("+book.getColName(3)+firstRow+":"+book.getColName(3)+row+")";
		book.drawText(3,row,2,20,sumSubmitPrem);
	}

	/**
	 * The first record opens the first group before the loop, so the loop starts at the second
	 * record; groups are written on a planCode change and once more after the loop.
	 */
	public void printMTD() throws Exception {

		System.out.println("== printMTD =="+temp.fileSize());
		ArrayList<String> row1 ;
		boolean next = temp.first();
		book.drawText(0,row,1,10,"MTD");
		row++;
		tableHeader();
		String planCode = temp.get("planCode");
		int firstRow = row;
		row1 = new ArrayList<>();
		row1 = setRowDataMTD(row1,temp,true);
		next = temp.next();
		while(next) {
			if(temp.get("planCode").equals(planCode) ) {
				row1 = setRowDataMTD(row1,temp,false);
			}else {
				System.out.println("CHECK2:"+ !isRowZero(row1, 2) +" OR "+isActivePlan(planCode)+" = "+(!isRowZero(row1, 2) || isActivePlan(planCode)));
				// A row is dropped only when every figure from column 2 onward is "0" or "-" and
				// the plan is not active.
				if(isRowZero(row1, 2) && !isActivePlan(planCode) ) {
					System.out.println("NOT PRINT ROW:"+planCode);
				}else {
					System.out.println("PRINT ROW:"+planCode);
					printDetail(row1,row++);
				}
				row1 = new ArrayList<>();
				row1 = setRowDataMTD(row1,temp,true);
				planCode = temp.get("planCode");
			}
			next = temp.next();
		}
		System.out.println("== row ="+row);
		System.out.println("CHECK1:"+ !isRowZero(row1, 2) +" OR "+isActivePlan(planCode)+" = "+(!isRowZero(row1, 2) || isActivePlan(planCode)));
		if(isRowZero(row1, 2) && !isActivePlan(planCode) ) {
			System.out.println("NOT PRINT ROW:"+planCode);
		}else {
			System.out.println("PRINT ROW:"+planCode);
			printDetail(row1,row++);
		}
		// row++ leaves row just below Total, where getTotalCancelled starts; its net-issue formula
		// needs Total directly above.
		printTotal(firstRow,row++);
		getTotalCancelled("MTD");
		// getTotalCancelled leaves row on its last line, so this steps past it.
		row = row + 1;

	}

	/**
	 * Same walk as printMTD, but it builds rows with setRowDataYTD and labels the trailer YTD.
	 */
	public void printYTD() throws Exception {

		System.out.println("== printYTD ==");
		ArrayList<String> row1 ;
		boolean next = temp.first();
		book.drawText(0,row,1,10,"YTD");
		row++;
		tableHeader();
		String planCode = temp.get("planCode");
		int firstRow = row;
		row1 = new ArrayList<>();
		row1 = setRowDataYTD(row1,temp,true);
		next = temp.next();
		while(next) {
			if(temp.get("planCode").equals(planCode) ) {
				row1 = setRowDataYTD(row1,temp,false);
			}else {
				System.out.println("CHECK2:"+ !isRowZero(row1, 2) +" OR "+isActivePlan(planCode)+" = "+(!isRowZero(row1, 2) || isActivePlan(planCode)));
				if(isRowZero(row1, 2) && !isActivePlan(planCode) ) {
					System.out.println("NOT PRINT ROW:"+planCode);
				}else {
					System.out.println("PRINT ROW:"+planCode);
					printDetail(row1,row++);
				}
				row1 = new ArrayList<>();
				row1 = setRowDataYTD(row1,temp,true);
				planCode = temp.get("planCode");
			}
			next = temp.next();
		}
		System.out.println("== row ="+row);
		System.out.println("CHECK1:"+ !isRowZero(row1, 2) +" OR "+isActivePlan(planCode)+" = "+(!isRowZero(row1, 2) || isActivePlan(planCode)));
		if(isRowZero(row1, 2) && !isActivePlan(planCode) ) {
			System.out.println("NOT PRINT ROW:"+planCode);
		}else {
			System.out.println("PRINT ROW:"+planCode);
			printDetail(row1,row++);
		}
		printTotal(firstRow,row++);
		getTotalCancelled("YTD");
		row = row + 1;
	}

	/**
	 * Returns fourteen entries: blank code and name, then twelve "0" figures that
	 * setRowDataMTD/YTD add to by position.
	 */
	public ArrayList<String> initRowData() throws Exception {
		System.out.println(" initRowData  ");
		ArrayList<String> row;
		row = new ArrayList<>();
		row.add(" ");
		row.add(" ");

		for(int i =0 ; i < 12 ; i++) {
			row.add("0");
		}
		return row;
	}

	/**
	 * Layout by index: 2-3 submitted, 4-5 issued, 6-7 pending, 8-9 cancelled, 10-11 withdrawn, 12
	 * "-", 13 collected premium. With isNewProduct the passed list is replaced, so callers must
	 * keep the returned list.
	 */
	public ArrayList<String> setRowDataMTD(ArrayList<String> row1,Mrecord temp ,boolean isNewProduct) throws Exception{
		int n = 0;
		if(isNewProduct) {
			row1 = initRowData();
			row1.set(n++, BankAssure.chPlanCode(BankAssure.CIMB, temp.get("planCode")));
			row1.set(n++, BankAssure.chPlanName(BankAssure.CIMB, temp.get("planCode")));
		}
		// Records whose extra is B, C or S add nothing, not even to the cancelled counters, but
		// they can still open a new product's row, which then stays zero.
		if(temp.get("extra").equals("B")||temp.get("extra").equals("C") || temp.get("extra").equals("S")) {
			return row1;
		}
		n = 2;
		row1.set(n,M.addnum( row1.get(n++),temp.get("submitCaseMTD") ));
		row1.set(n, M.addnum( row1.get(n++),temp.get("submitPremMTD") ));
		row1.set(n, M.addnum( row1.get(n++),temp.get("issueCaseMTD") ));
		row1.set(n, M.addnum( row1.get(n++),temp.get("issuePremMTD")));
		row1.set(n, M.addnum( row1.get(n++),temp.get("pendingCase")));
		row1.set(n, M.addnum(row1.get(n++), temp.get("pendingPrem")));
		
		row1.set(n, M.addnum( row1.get(n++),temp.get("cancelCaseMTD") ));
		row1.set(n, M.addnum( row1.get(n++),temp.get("cancelPremMTD") ));
		row1.set(n, M.addnum(row1.get(n++),temp.get("withdrawCaseMMTD")));
		row1.set(n, M.addnum(row1.get(n++),temp.get("withdrawPremMMTD")));
		// isRowZero treats this "-" as zero, and printTotal writes "-" instead of a SUM for this
		// column.
		row1.set(n,"-");
		n=n+1;
		row1.set(n, M.addnum( row1.get(n++),temp.get("collectedPremMTD") ));
		// These totals cover all plans together and grow on every pass over temp.
		cancelCaseXMTD = M.addnum(cancelCaseXMTD, temp.get("cancelCaseXMTD"));
		cancelPremXMTD = M.addnum(cancelPremXMTD, temp.get("cancelPremXMTD"));
		return row1;
	}

	/**
	 * Same layout as setRowDataMTD; the pending fields are shared, and withdrawal reads
	 * withdrawCaseYTD where the MTD method reads withdrawCaseMMTD.
	 */
	public ArrayList<String> setRowDataYTD(ArrayList<String> row1,Mrecord temp ,boolean isNewProduct) throws Exception{

		int n = 0;
		if(isNewProduct) {
			row1 = initRowData();
			row1.set(n++, BankAssure.chPlanCode(BankAssure.CIMB, temp.get("planCode")));
			row1.set(n++, BankAssure.chPlanName(BankAssure.CIMB, temp.get("planCode")));
		}
		if(temp.get("extra").equals("B")||temp.get("extra").equals("C") || temp.get("extra").equals("S")) {
			return row1;
		}
		n = 2;
		row1.set(n,M.addnum( row1.get(n++),temp.get("submitCaseYTD") ));
		row1.set(n, M.addnum( row1.get(n++),temp.get("submitPremYTD") ));
		row1.set(n, M.addnum( row1.get(n++),temp.get("issueCaseYTD") ));
		row1.set(n, M.addnum( row1.get(n++),temp.get("issuePremYTD")));
		row1.set(n, M.addnum( row1.get(n++),temp.get("pendingCase") ));
		row1.set(n, M.addnum(row1.get(n++), temp.get("pendingPrem")));
		row1.set(n, M.addnum( row1.get(n++),temp.get("cancelCaseYTD") ));
		row1.set(n, M.addnum( row1.get(n++),temp.get("cancelPremYTD") ));
		row1.set(n, M.addnum(row1.get(n++),temp.get("withdrawCaseYTD")));
		row1.set(n, M.addnum(row1.get(n++),temp.get("withdrawPremYTD")));
		row1.set(n,"-");
		n=n+1;
		row1.set(n, M.addnum( row1.get(n++),temp.get("collectedPremYTD") ));
		cancelCaseXYTD = M.addnum(cancelCaseXYTD, temp.get("cancelCaseXYTD"));
		cancelPremXYTD = M.addnum(cancelPremXYTD, temp.get("cancelPremXYTD"));
		return row1;
	}
	public void createNewSheet(String name) throws Exception {
		book.newSheet(name);
		book.setNoOfPage(true, TemplateRptDaily.A4, 1);
	}

	/**
	 * Each width is scaled by 1.2 and truncated: 10 becomes 12, 30 becomes 36, 8 becomes 9, and 12
	 * becomes 14.
	 */
	public void setColumnSize() {

		int [] colSize = {
				10,30,8,12,8,12,8,12,8,12,8,12,8,12,8,12
		};
		double d = 1.2;
		for(int i = 0 ; i < colSize.length ; i ++ ) {
			colSize[i] =(int)( colSize[i] * d);
		}

		book.setColumnWidth(colSize);

	}

	/**
	 * The period starts on 01/01 of the first four characters of DateInfo.toAD(day), so toAD must
	 * return a string that begins with the year.
	 */
	public void header(String period) throws Exception {
		System.out.println("header");
		book.drawText(0,row++,1,8,"as of"+" "+DateInfo.formatDate(1,DateInfo.sysDate())+" time:"+DateInfo.sysTime(4));
		book.drawText(5,row++,1,9,"New Business Summary Report" );
		String ad = DateInfo.toAD(day);
		book.drawText(0,row,1,8,"Submission");
		book.drawText(1,row,1,8,"01/01/"+ad.substring(0,4)+" - "+DateInfo.formatDate(1,ad));
		row++;
	}

	/**
	 * Leaves row on the first data row after merging the product cells across both header rows and
	 * Submission across columns 2-3.
	 */
	public void tableHeaderDaily() throws Exception {
		System.out.println("tableheaderDaily");
		int firstRow = row;
		for(int i = 0 ; i < hDaily.length ;i ++) {
			int colNo = 0;
			for(int j =0 ;j < hDaily[i].length ; j++ ) {
				book.drawText(colNo++,row,1,6,hDaily[i][j] );
			}
			row++;
		}
		book.mergeCell(0,firstRow,1, row-1);// merge product obj
		book.mergeCell(2, firstRow, 3, firstRow);
		book.drawText(3,firstRow,1,6," " );
	}


	/**
	 * Merges columns 0-1 down both rows and each pair 2-3 through 14-15 on the first row, so each
	 * heading spans its Policy and Premium columns.
	 */
	public void tableHeader() throws Exception {
		System.out.println("tableHeader");
		int firstRow = row;
		for(int i = 0 ; i < h.length ;i ++) {
			int colNo = 0;
			for(int j =0 ;j < h[i].length ; j++ ) {
				book.drawText(colNo++,row,1,6,h[i][j] );
			}
			row++;
		}
		book.mergeCell(0,firstRow,1, row-1);// merge product obj
		book.mergeCell(2, firstRow, 3, firstRow);
		book.mergeCell(4, firstRow, 5, firstRow);
		book.mergeCell(6, firstRow, 7, firstRow);
		book.mergeCell(8, firstRow, 9, firstRow);
		book.mergeCell(10, firstRow, 11, firstRow);
		book.mergeCell(12, firstRow, 13, firstRow);
		book.mergeCell(14, firstRow, 15, firstRow);		
	}

	/**
	 * The row parameter hides the field and is zero-based. Column 14 is issued minus cancelled
	 * policies, and column 15 is issued minus cancelled premium plus collected; for row 9 both
	 * formulas read row 10.
	 */
	public void printDetail(ArrayList<String> data,int row) throws Exception {
		String formula= "";
		int colNo = 0;
		int dataPos = 0;
		book.drawText(colNo++,row,1,1,data.get(dataPos++));
		book.drawText(colNo++,row,1,1,data.get(dataPos++));
		book.drawText(colNo++,row,0,4,data.get(dataPos++));		
		book.drawText(colNo++,row,0,4,data.get(dataPos++));
		book.drawText(colNo++,row,0,4,data.get(dataPos++));
		book.drawText(colNo++,row,0,4,data.get(dataPos++));
		book.drawText(colNo++,row,0,4,data.get(dataPos++));		
		book.drawText(colNo++,row,0,4,data.get(dataPos++));
		book.drawText(colNo++,row,0,4,data.get(dataPos++));
		book.drawText(colNo++,row,0,4,data.get(dataPos++));
		book.drawText(colNo++,row,0,4,data.get(dataPos++));
		book.drawText(colNo++,row,0,4,data.get(dataPos++));
		book.drawText(colNo++,row,1,2,data.get(dataPos++));
		book.drawText(colNo++,row,0,4,data.get(dataPos++));
		formula= book.getColName(4)+(row+1)+"-"+book.getColName(8)+(row+1) ;
		book.drawText(colNo++,row,2,4, formula);
		formula = book.getColName(5)+(row+1)+"-"+book.getColName(9)+(row+1)+"+"+book.getColName(13)+(row+1) ;
		book.drawText(colNo++,row,2,4, formula);

	}



	/**
	 * Columns 2-15 get a SUM each, except column 12, from firstRow+1 to row read one-based: with
	 * firstRow 7 and data at 7-9, Total at 10 sums rows 8:10.
	 */
	public void printTotal(int firstRow,int row) throws Exception {

		System.out.println("=== printTotal");
		String formula= "";
		book.drawText(0,row,1,12,"Total");
		book.drawText(1,row,1,12,"");		
		//total
		int[] colNo = {2,3,4,5,6,7,8,9,10,11,12,13,14,15};
		for(int i = 0 ; i < colNo.length ;i++) {
			if(colNo[i] == 12) {
				book.drawText(colNo[i],row,1,22,"-");		
			}else {

				formula = "SUM("+book.getColName(colNo[i])+(firstRow+1)+":"+book.getColName(colNo[i])+row+")";
				book.drawText(colNo[i],row,2,20,formula);

			}
		}

	}

	/**
	 * MTD adjustments count only when day's month is 01; YTD ones count on or after each threshold
	 * within that year. The second threshold adds two cases each time.
	 */
	public void getTotalCancelled(String period) throws Exception  {

		int case1 = 0;
		int prem = 0;
		int case2 = 0;
		int prem2 = 0;
		// fixed adjustments for the year 2558, applied from the given dates on
		if(day.compareTo("25580113") >= 0  && day.substring(0,4).compareTo("2558") == 0 ) {
			if(day.substring(4, 6).compareTo("01") == 0) {
				case1 = case1+1;
				prem = prem +  409590;
			}
			case2 = case2 + 1;
			prem2 = prem2 +  409590;
		}
		if(day.compareTo("25580123") >= 0  && day.substring(0,4).compareTo("2558") == 0 ) {
			if(day.substring(4, 6).compareTo("01") == 0) {
				case1 = case1+1;
				prem = prem +  1976000;
				case1 = case1+1;
				prem = prem +  1976000;
			}
			case2 = case2 + 1;
			prem2 = prem2 +  1976000;
			case2 = case2 + 1;
			prem2 = prem2 +  1976000;
		}

		book.drawText(13,row,1,0,"adjustment :");
		book.drawText(14,row,0,17,period.equals("MTD")?case1+"":case2+"" );
		book.drawText(15,row,0,17,period.equals("MTD")?prem+"":prem2+"");
		row++;
		book.drawText(13,row,1,0,period+" - Cancelled Case : (Issue before)");
		book.drawText(14,row,0,17,period.equals("MTD")? cancelCaseXMTD:cancelCaseXYTD);
		book.drawText(15,row,0,17,period.equals("MTD")? cancelPremXMTD:cancelPremXYTD);
		row++;
		book.drawText(13,row,1,0,period+" - "+"Total Net Issue");

		// row is now the third line: with Total at zero-based 20, the lines sit at 21-23, and the
		// formula reads one-based rows 21+22-23, which is Total net issue plus adjustment minus
		// cancelled.
		String formula = book.getColName(14)+M.subnum( M.itoc(row),"2")+"+"+book.getColName(14)+M.subnum( M.itoc(row),"1")+"-"+book.getColName(14)+row;
		book.drawText(14,row,2,19, formula);
		formula = book.getColName(15)+M.subnum( M.itoc(row),"2")+"+"+book.getColName(15)+M.subnum( M.itoc(row),"1")+"-"+book.getColName(15)+row;
		book.drawText(15,row,2,19, formula);

	}

	
	/**
	 * Returns premium times 1.5 for the seven listed codes, passing 4 as M.multiply's third
	 * argument, and the premium unchanged for any other code; a null planCode throws.
	 */
	public static String calPremium(String planCode,String premium) {		
		if(planCode.equals("GNZ")||planCode.equals("GE01")||planCode.equals("GDT")||planCode.equals("GAG5")
				||planCode.equals("GA03")||planCode.equals("GE04")||planCode.equals("GE03")) {
			return M.multiply(premium,"1.5",4);
		}else {
			return premium;
		}
	}
	private boolean isActivePlan(String planCode) {
		boolean isActive = true;
		int i = Arrays.binarySearch(activePlans, planCode) ;
		if(i < 0) {
			isActive = false;
		}
		System.out.println("isActivePlan:"+planCode +" "+isActive);
		return isActive;
	}
	/**
	 * Only exact "0" or "-" count as zero, since the check is textual, so "0.00" counts as a
	 * figure; an empty tail gives true.
	 */
	private boolean isRowZero(ArrayList row,int from) {
		String value;
		boolean isRowZero = true;
		for (int i = from ; i < row.size() ; i++) {
			value = (String)row.get(i);
			System.out.println("isRowZero "+i+" : "+value);
			if(value.compareTo("0") != 0 && value.compareTo("-") != 0 ) {
				isRowZero = false;
				break;
			} 
		}
		System.out.println("isRowZero:"+isRowZero);
		return isRowZero;
	}
	public static void main(String[] args) {
	}

}
