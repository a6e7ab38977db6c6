/*
 * Builds and saves a spreadsheet workbook with one row per seller record in a TempMasicFile, plus
 * an optional second sheet copied from a colon-separated text file. printReport drives the work:
 * it sets column widths and the run date on the first sheet, then calls writeHeader for four title
 * lines and a three-row column header, printData for the seller rows, a total row of formulas and
 * a notes block, and printDetail for the Detail sheet, before saving to the given path. The
 * workbook lives in the book field and the reporting end date in endDate, both set by printReport,
 * so the other methods rely on it having run first. Seller rows begin at row 7, directly under the
 * header rows 4 to 6.
 */
package rte.bl.adc.report;

import java.io.BufferedReader;
import java.io.FileReader;

import manit.M;
import manit.Mrecord;

import rte.bl.underwrite.TempMasicFile;

import utility.cfile.CFile;
import utility.support.DateInfo;

/**
* 
* This class generates daily reports for CIMB 4.
*
 */


public class RptDailyCIMB4 {
	/**
	 * Workbook being built, created anew on each printReport call; writeHeader, printData and
	 * printDetail all write into it, so they depend on printReport having created it first.
	 */
	TemplateRptDaily book;
	
	/**
	 * Package-private; the object holds no data until printReport runs.
	 */
	RptDailyCIMB4()
	{
		
	}
	/**
	 * Reporting end date as passed to printReport; only writeHeader reads it, for the "As of"
	 * title line.
	 */
	String endDate="";
	
	
	/**
	 * Generate daily reports for CIMBthai 4, including the detail sheet.
	 * 
	 * @param	pList			List of all sellers in temporary data file.
     * @param	endDate			End date of reporting period.
	 * @param	savePath		Path to save the report on disk.
	 * @param	pathDetail		Path of detail file, one record per line with fields separated by ':'.
	 */
	void printReport(TempMasicFile pList, String endDate, String savePath, String pathDetail)
	{
		// Convenience form that always includes the Detail sheet.
		printReport(pList, endDate, savePath, pathDetail,true);
	}
	
	/**
	 * Builds the whole workbook and saves it to savePath; with incDetail false the Detail sheet is
	 * left out and pathDetail is never opened.
	 */
	void printReport(TempMasicFile pList, String endDate, String savePath, String pathDetail,boolean incDetail)
	{
		// Case-count columns take the thin width and premium columns the wide one, matching the
		// Case/Premium pairs that writeHeader puts under each heading.
		int wideWidth=14;
		int thinWidth=6;
		this.endDate=endDate;
		
		try {
			// 36 widths, one for each column 0 to 35 that writeHeader and printData fill; the lone
			// 10 after the first six group widths is column 11, the ranking column.
			int[] columnWidth={
					10,25,10,25,20,					//ID,Name,Branch Code,Branch Name,Zone
					thinWidth,wideWidth,thinWidth,wideWidth,thinWidth,wideWidth,			//Submit(thin,wide),Withdraw(thin,wide),Net Sub
					10,
					thinWidth,wideWidth,thinWidth,wideWidth,thinWidth,wideWidth,
					thinWidth,wideWidth,thinWidth,wideWidth,thinWidth,wideWidth,
					thinWidth,wideWidth,thinWidth,wideWidth,thinWidth,wideWidth,
					thinWidth,wideWidth,thinWidth,wideWidth,thinWidth,wideWidth
			};
			
			// Widens every column by 20 percent; the int cast truncates, so 6 becomes 7, 14
			// becomes 16 (from 16.8), 10 becomes 12, 20 becomes 24 and 25 becomes 30.
			for (int i = 0; i < columnWidth.length; i++) {
				columnWidth[i]=(int) (columnWidth[i]*1.2);
			}
			book = new TemplateRptDaily();
			book.newSheet("RptByEmployeeID");
			// The arguments match the five identity columns 0 to 4 and the first data row 7 used
			// by printData.
			book.freezePane(5, 7);
			book.setColumnWidth(columnWidth);
			// The run date comes from the system clock, not from endDate, and goes in the top cell
			// of the last column, 35.
			book.drawText(35, 0,1,2,			DateInfo.formatDate(5, DateInfo.sysDate()));
			
			
			// writeHeader catches and prints its own exceptions, so the workbook is still saved
			// after a failure inside it. A failure anywhere else in this block skips saveBook and
			// is thrown on.
			writeHeader();
			printData(pList);
			
			if(incDetail)
			{
				// Written as a second sheet after the main sheet is complete; a missing or
				// unreadable detail file throws here, which skips saveBook so no workbook is
				// written.
				printDetail(pathDetail);
			}
			book.saveBook(savePath);
		} catch (Exception e) {
		
			// The trace goes to standard output, then the failure is rethrown unchecked, so
			// callers need not declare it.
			e.printStackTrace(System.out);
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Copies a text file onto a new Detail sheet, one spreadsheet row per line and one cell per
	 * ':'-separated field; the first line is treated as a heading row and written wholly as text.
	 */
	private void printDetail(String pathDetail) throws Exception
	{
		book.newSheet("Detail");
		
		// FileReader reads with the platform default character encoding.
		FileReader f = new FileReader (pathDetail);
		BufferedReader bf = new BufferedReader(f);
		
		String line="";
		int ro=0;
		String date="";
		int ng=0;
		String oc="";
		// Java's split drops trailing empty fields, so a line ending in colons yields fewer cells,
		// and an empty line yields one empty cell.
		while((line=bf.readLine())!=null)
		{
			String col[] = line.split(":");
			// c is the output column, advanced only for fields that are kept, so the sheet has no
			// gaps where fields are skipped.
			int c=0;
			for (int i = 0; i < col.length; i++) {
				
				// Fields 31, 32 and 35 to 38 are left out; because c skips them too, field 33
				// lands in column 31, field 34 in column 32 and field 39 in column 33.
				if(i==31||i==32||i==35||i==36||i==37||i==38)
				{
					continue;
				}
				//Outside the first row, column 4 and columns from 15 onward are written as numbers; the rest as text.
				if(ro!=0&&(i==4||i>=15))
				{
					book.drawText(c, ro, 0,4, col[i]);
				}
				else
				{
					book.drawText(c, ro, 1,2, col[i]);
					
				}
				c++;
			}
			// ro advances once per input line, so sheet row n holds line n + 1 of the file.
			ro++;
		}
		
		bf.close();
	}
	
	/**
	 * Writes the title lines in rows 0 to 3 and a three-row column header in rows 4 to 6, the rows
	 * just above printData's first data row.
	 */
	private void writeHeader() throws Exception
	{
		
		try {
			book.drawText(0, 0,1,18, "Bancassurance Business ");
			book.drawText(0, 1,1,18, "Daily New Business By Staff ID");
			book.drawText(0, 2,1,18, "Ordinary Product");
			// Depends on the endDate field, which printReport stores before calling this method.
			book.drawText(0, 3,1,18, "As of "+DateInfo.formatDate(0, M.subnum(endDate, "5430000")));
			
			int r=4;
			// Columns 0 to 4 each span all three header rows, so each identity heading stands as
			// one tall cell.
			book.mergeCell(0, 0+r , 0, 2+r);
			book.mergeCell(1, 0+r , 1, 2+r);
			book.mergeCell(2, 0+r , 2, 2+r);
			book.mergeCell(3, 0+r , 3, 2+r);
			book.mergeCell(4, 0+r , 4, 2+r);
			// Row 4 holds the two period bands: columns 5 to 19 for MTD and 20 to 35 for YTD; the
			// MTD band also covers the ranking column 11.
			book.mergeCell(5, 0+r , 19, 0+r);
			book.mergeCell(20, 0+r , 35, 0+r);
			//*MTD Submit/Issue/Netsub
			book.mergeCell(5, 1+r,6, 1+r);
			book.mergeCell(7, 1+r,8, 1+r);
			book.mergeCell(9, 1+r,10, 1+r);
			// Column 11 is not paired, so the ranking heading stays a single column and the MTD
			// pairs resume at 12-13.
			book.mergeCell(12, 1+r,13, 1+r);
			book.mergeCell(14, 1+r,15, 1+r);
			book.mergeCell(16, 1+r,17, 1+r);
			book.mergeCell(18, 1+r,19, 1+r);
			
			//*YTD Submit/Issue/Netsub
			book.mergeCell(20, 1+r,21, 1+r);
			book.mergeCell(22, 1+r,23, 1+r);
			book.mergeCell(24, 1+r,25, 1+r);
			book.mergeCell(26, 1+r,27, 1+r);
			book.mergeCell(28, 1+r,29, 1+r);
			book.mergeCell(30, 1+r,31, 1+r);
			book.mergeCell(32, 1+r,33, 1+r);
			book.mergeCell(34, 1+r,35, 1+r);
			
			
			
			// Each cell covered by a merge is also written, with empty text and the same style, so
			// every cell of a merged block is given style 6, not only its top-left cell.
			book.drawText(0, 0+r,1,6, M.stou("ID"));
			book.drawText(0, 1+r,1,6, M.stou(""));
			book.drawText(0, 2+r,1,6, M.stou(""));
			
			book.drawText(1, 0+r,1,6, M.stou("Seller Name"));
			book.drawText(1, 1+r,1,6, M.stou(""));
			book.drawText(1, 2+r,1,6, M.stou(""));
			
			book.drawText(2, 0+r,1,6, M.stou("Branch Code"));
			book.drawText(2, 1+r,1,6, M.stou(""));
			book.drawText(2, 2+r,1,6, M.stou(""));
			
			book.drawText(3, 0+r,1,6, M.stou("Branch Name"));
			book.drawText(3, 1+r,1,6, M.stou(""));
			book.drawText(3, 2+r,1,6, M.stou(""));
			
			book.drawText(4, 0+r,1,6, M.stou("Zone"));
			book.drawText(4, 1+r,1,6, M.stou(""));
			book.drawText(4, 2+r,1,6, M.stou(""));
			
			book.drawText(5, 0+r,1,6, M.stou("MTD"));
			book.drawText(6, 0+r,1,6, M.stou(""));
			book.drawText(7, 0+r,1,6, M.stou(""));
			book.drawText(8, 0+r,1,6, M.stou(""));
			book.drawText(9, 0+r,1,6, M.stou(""));
			book.drawText(10, 0+r,1,6, M.stou(""));
			
			book.drawText(11, 0+r,1,6, M.stou(""));
			book.drawText(12, 0+r,1,6, M.stou(""));
			book.drawText(13, 0+r,1,6, M.stou(""));
			book.drawText(14, 0+r,1,6, M.stou(""));
			book.drawText(15, 0+r,1,6, M.stou(""));
			book.drawText(16, 0+r,1,6, M.stou(""));
			book.drawText(17, 0+r,1,6, M.stou(""));
			book.drawText(18, 0+r,1,6, M.stou(""));
			book.drawText(19, 0+r,1,6, M.stou(""));
			
			book.drawText(20, 0+r,1,6, M.stou("YTD"));
			book.drawText(21, 0+r,1,6, M.stou(""));
			book.drawText(22, 0+r,1,6, M.stou(""));
			book.drawText(23, 0+r,1,6, M.stou(""));
			book.drawText(24, 0+r,1,6, M.stou(""));
			book.drawText(25, 0+r,1,6, M.stou(""));
			book.drawText(26, 0+r,1,6, M.stou(""));
			book.drawText(27, 0+r,1,6, M.stou(""));
			book.drawText(28, 0+r,1,6, M.stou(""));
			book.drawText(29, 0+r,1,6, M.stou(""));
			book.drawText(30, 0+r,1,6, M.stou(""));
			book.drawText(31, 0+r,1,6, M.stou(""));
			book.drawText(32, 0+r,1,6, M.stou(""));
			book.drawText(33, 0+r,1,6, M.stou(""));
			book.drawText(34, 0+r,1,6, M.stou(""));
			book.drawText(35, 0+r,1,6, M.stou(""));
			
			book.drawText(5, 1+r,1,6, M.stou("Submit"));
			book.drawText(6, 1+r,1,6, M.stou(""));
			book.drawText(5, 2+r,1,6, M.stou("Case"));
			book.drawText(6, 2+r,1,6, M.stou("Premium"));
			
			book.drawText(7, 1+r,1,6, M.stou("Withdraw"));
			book.drawText(8, 1+r,1,6, M.stou(""));
			book.drawText(7, 2+r,1,6, M.stou("Case"));
			book.drawText(8, 2+r,1,6, M.stou("Premium"));
			
			book.drawText(9, 1+r,1,6, M.stou("Net Submit"));
			book.drawText(10, 1+r,1,6, M.stou(""));
			book.drawText(9, 2+r,1,6, M.stou("Case"));
			book.drawText(10, 2+r,1,6, M.stou("Premium"));
			
			
			
			// The ranking heading has embedded line breaks and style 14; style 12 marks both
			// Cancel pairs and style 14 both Total Net Issue pairs, while the other headings use
			// style 6.
			book.drawText(11, 1+r,1,14, M.stou("Ranking \nSubmit by\n prem"));
			book.drawText(11, 2+r,1,14, M.stou("No"));
			
			book.drawText(12, 1+r,1,6, M.stou("Issue"));
			book.drawText(13, 1+r,1,6, M.stou(""));
			book.drawText(12, 2+r,1,6, M.stou("Case"));
			book.drawText(13, 2+r,1,6, M.stou("Premium"));
			
			book.drawText(14, 1+r,1,12, M.stou("Cancel"));
			book.drawText(15, 1+r,1,12, M.stou(""));
			book.drawText(14, 2+r,1,12, M.stou("Case"));
			book.drawText(15, 2+r,1,12, M.stou("Premium"));
			 
			book.drawText(16, 1+r,1,6, M.stou("Collected"));
			book.drawText(17, 1+r,1,6, M.stou(""));
			book.drawText(16, 2+r,1,6, M.stou("Case"));
			book.drawText(17, 2+r,1,6, M.stou("Premium"));
			
			book.drawText(18, 1+r,1,14, M.stou("Total Net Issue"));
			book.drawText(19, 1+r,1,14, M.stou(""));
			book.drawText(18, 2+r,1,14, M.stou("Case"));
			book.drawText(19, 2+r,1,14, M.stou("Premium"));
			
			book.drawText(20, 1+r,1,6, M.stou("Submit"));
			book.drawText(21, 1+r,1,6, M.stou(""));
			book.drawText(20, 2+r,1,6, M.stou("Case"));
			book.drawText(21, 2+r,1,6, M.stou("Premium"));
			
			book.drawText(22, 1+r,1,6, M.stou("Withdraw"));
			book.drawText(23, 1+r,1,6, M.stou(""));
			book.drawText(22, 2+r,1,6, M.stou("Case"));
			book.drawText(23, 2+r,1,6, M.stou("Premium"));
			
			book.drawText(24, 1+r,1,6, M.stou("Net Submit"));
			book.drawText(25, 1+r,1,6, M.stou(""));
			book.drawText(24, 2+r,1,6, M.stou("Case"));
			book.drawText(25, 2+r,1,6, M.stou("Premium"));
			
			book.drawText(26, 1+r,1,6, M.stou("Issue"));
			book.drawText(27, 1+r,1,6, M.stou(""));
			book.drawText(26, 2+r,1,6, M.stou("Case"));
			book.drawText(27, 2+r,1,6, M.stou("Premium"));
			
			
			 
			// YTD has a Pending pair in columns 28-29 and no ranking column, so its band is 16
			// columns wide against MTD's 15.
			book.drawText(28, 1+r,1,6, M.stou("Pending"));
			book.drawText(29, 1+r,1,6, M.stou(""));
			book.drawText(28, 2+r,1,6, M.stou("Case"));
			book.drawText(29, 2+r,1,6, M.stou("Premium"));
			
			book.drawText(30, 1+r,1,12, M.stou("Cancel"));
			book.drawText(31, 1+r,1,12, M.stou(""));
			book.drawText(30, 2+r,1,12, M.stou("Case"));
			book.drawText(31, 2+r,1,12, M.stou("Premium"));
			
			book.drawText(32, 1+r,1,6, M.stou("Collected"));
			book.drawText(33, 1+r,1,6, M.stou(""));
			book.drawText(32, 2+r,1,6, M.stou("Case"));
			book.drawText(33, 2+r,1,6, M.stou("Premium"));
			 
			book.drawText(34, 1+r,1,14, M.stou("Total Net Issue"));
			book.drawText(35, 1+r,1,14, M.stou(""));
			book.drawText(34, 2+r,1,14, M.stou("Case"));
			book.drawText(35, 2+r,1,14, M.stou("Premium"));
			
		} catch (Exception e) {
	
			// Only printed; the method returns normally and the header is left as far as it got.
			e.printStackTrace(System.out);
		}
	}
	
	/**
	 * Writes one row per pList record from row 7 down, then a total row and a notes block beneath
	 * it.
	 */
	void printData(TempMasicFile pList) throws Exception
	{
		
		try {
			int r=7;
			// lastRow is the 1-based sheet row number of the last data row when fileSize matches
			// the records visited: with 3 records the rows are r = 7, 8, 9, sheet rows 8 to 10,
			// and lastRow is 3 + 7 = 10. It bounds the RANK and SUM ranges.
			int lastRow=pList.fileSize()+r;
			String dfLastRow="";
			int lastCol=0;
			
			// Zone lookup, opened once before the loop and reused for every seller.
			Mrecord setZone=CFile.opens("preferzone@cimb");
			
			
			String summarize="";
			for(boolean next=pList.first();next;next=pList.next())
			{
				String zoneName=pList.get("regionCode");
				// When the lookup matches the record's region code, its zoneName is shown;
				// otherwise the raw region code fills the Zone column.
				if(setZone.equal(pList.get("regionCode")))
				{
					zoneName=setZone.get("zoneName");
				}
				
				// Each drawText call takes column, row, a type code and a style; as in
				// printDetail, 0 writes a number and 1 text, and 2 is used for the formula strings
				// and for the Net Submit values.
				book.drawText(0, r, 1,2, pList.get("employeeID"));
				book.drawText(1, r, 1,1, pList.get("employeeName"));
				book.drawText(2, r, 1,1, pList.get("branchCode"));
				book.drawText(3, r, 1,1, pList.get("branchName"));
				book.drawText(4, r, 1,1, zoneName);
				
				//MTD Submit
				book.drawText(5, r,0,4, pList.get("submitCaseMTD"));
				book.drawText(6, r,0,4, pList.get("submitPremMTD"));
				
				String sumSubmit = book.getColName(5)+(r+1)+"-"+book.getColName(12)+(r+1);
				
				//MTD Withdraw
				book.drawText(7, r,0,4, pList.get("withdrawCaseMTD"));
				book.drawText(8, r,0,4, pList.get("withdrawPremMTD"));
				
				//MTD Netsub
				book.drawText(9, r,2,4, M.subnum(pList.get("submitCaseMTD"), pList.get("withdrawCaseMTD")));
				book.drawText(10, r,2,4, M.subnum(pList.get("submitPremMTD"), pList.get("withdrawPremMTD")));
				
				//MTD Issue
				book.drawText(12, r,0,4, pList.get("issueCaseMTD"));
				book.drawText(13, r,0,4, pList.get("issuePremMTD"));
				
				//MTD Cancel
				book.drawText(14, r,0,4, pList.get("cancelCaseMTD"));
				book.drawText(15, r,0,4, pList.get("cancelPremMTD"));
				
				//MTD Collected
				book.drawText(16,r,1,2, "-");							//MTD Collected Case
				book.drawText(17,r,0,4, pList.get("renewPremMTD"));		//MTD Collected Premium
				
				//MTD Total Net Issue
				String sumIss = book.getColName(12)+(r+1)+"-"+book.getColName(14)+(r+1);			//(Issue Case - Cancel Case) 
				// Formulas use r+1 because sheet row numbers start at 1: at r = 7 the references
				// point at sheet row 8, the row this pass is writing.
				book.drawText(18, r,2,4, sumIss);
				
				// The premium net issue adds the Collected premium of column 17; the case formula
				// in column 18 has no collected term, as column 16 holds only a dash.
				sumIss = book.getColName(13)+(r+1)+"-"+book.getColName(15)+(r+1)+"+"+book.getColName(17)+(r+1);		//(Issue Premium - Cancel Premium + CollectedPremium)
				book.drawText(19, r,2,4, sumIss);
				
				//YTD Submit
				book.drawText(20, r,0,4, pList.get("submitCaseYTD"));
				book.drawText(21, r,0,4, pList.get("submitPremYTD"));
				
				//YTD Withdraw
				book.drawText(22, r,0,4, pList.get("withdrawCaseYTD"));
				book.drawText(23, r,0,4, pList.get("withdrawPremYTD"));
				
				//YTD Netsub
				book.drawText(24, r,2,4, M.subnum(pList.get("submitCaseYTD"), pList.get("withdrawCaseYTD")));
				book.drawText(25, r,2,4, M.subnum(pList.get("submitPremYTD"), pList.get("withdrawPremYTD")));
				
				//YTD Issue
				book.drawText(26, r,0,4, pList.get("issueCaseYTD"));
				book.drawText(27, r,0,4, pList.get("issuePremYTD"));
				
				//YTD Pending
				book.drawText(28, r,0,4, pList.get("pendingCase"));
				book.drawText(29, r,0,4, pList.get("pendingPrem"));
				
				//YTD Cancel
				book.drawText(30, r,0,4, pList.get("cancelCaseYTD"));
				book.drawText(31, r,0,4, pList.get("cancelPremYTD"));
				
				//YTD Collected
				book.drawText(32,r,1,2, "-");									//YTD Collected Case
				book.drawText(33,r,0,4, pList.get("renewPrem1YTD"));		//YTD Collected Premium
				
				//YTD Total Net Issue
				String ytdSumIss = book.getColName(26)+(r+1)+"-"+book.getColName(30)+(r+1);			//(Issue Case - Cancel Case) 
				book.drawText(34, r,2,4, ytdSumIss);
				
				ytdSumIss = book.getColName(27)+(r+1)+"-"+book.getColName(31)+(r+1);			//(Issue Premium - Cancel Premium)
				// Built in two steps, the YTD premium net issue has the same form as the MTD one:
				// issue minus cancel plus the collected premium of column 33.
				ytdSumIss += "+"+book.getColName(33)+(r+1);
				book.drawText(35, r,2,4, ytdSumIss);
				
				
				//Ranking by MTD Net Submit premium
				summarize="";
				// Ranks this row's MTD Net Submit premium in column 10 against that column from
				// sheet row 5 to lastRow, largest first because the order argument is 0.
				summarize="RANK("+book.getColName(10)+(r+1)+","+
				book.getColName(10)+"5:"
				+book.getColName(10)+lastRow+",0)";
				
				book.drawText(11, r,2,16, summarize);
				
				
				r++;
			}
			
			//Start Sum Total
			book.mergeCell(0, r, 4, r);
			book.drawText(0, r, 1,10, "Total");
			book.drawText(1, r, 1,10, "");
			book.drawText(2, r, 1,10, "");
			book.drawText(3, r, 1,10, "");
			book.drawText(4, r, 1,10, "");
			
			// Column 11, the ranking column, is left blank and the Collected Case columns 16 and
			// 32 repeat the dash shown in each data row; every other column gets a SUM from sheet
			// row 5 to lastRow.
			for (int c = 5; c <= 35; c++) {
				if(c==11)
				{
					book.drawText(c, r, 1,10, "");
				}
				else if(c==16||c==32)
				{
					book.drawText(c, r, 1,10, "-");
				}
				else
				{
					String sumTo="SUM("+book.getColName(c)+"5:"
					+book.getColName(c)+lastRow+")";
					
					book.drawText(c, r,2,11, sumTo);
					
				}
			}
			
			// Three increments leave two empty rows between the total row and the notes.
			r++;
			r++;
			r++;
			// Notes block in style 17, one line per row in column 0, each string passed through
			// M.stou like the header labels.
			book.drawText(0, r,1,17, M.stou("*** \u00cb\u00c1\u00d2\u00c2\u00e0\u00cb\u00b5\u00d8***"));
			r++;
			book.drawText(0, r,1,17, M.stou("      - MTD Submit : \u00c3\u00d2\u00c2\u00a1\u00d2\u00c3\u00e3\u00ba\u00a4\u00d3\u00a2\u00cd\u00b7\u00d1\u00e9\u00a7\u00cb\u00c1\u00b4\u00b7\u00d5\u00e8\u00e4\u00b4\u00e9\u00c1\u00d5\u00a1\u00d2\u00c3\u00b9\u00d3\u00ca\u00e8\u00a7\u00bc\u00c5\u00a7\u00d2\u00b9\u00e0\u00a2\u00e9\u00d2\u00c1\u00d2\u00c0\u00d2\u00c2\u00e3\u00b9\u00e0\u00b4\u00d7\u00cd\u00b9"));

			r++;
			book.drawText(0, r,1,17, M.stou("      - YTD Submit : \u00c3\u00d2\u00c2\u00a1\u00d2\u00c3\u00e3\u00ba\u00a4\u00d3\u00a2\u00cd\u00b7\u00d1\u00e9\u00a7\u00cb\u00c1\u00b4\u00b7\u00d5\u00e8\u00e4\u00b4\u00e9\u00c1\u00d5\u00a1\u00d2\u00c3\u00b9\u00d3\u00ca\u00e8\u00a7\u00bc\u00c5\u00a7\u00d2\u00b9\u00e0\u00a2\u00e9\u00d2\u00c1\u00d2\u00c0\u00d2\u00c2\u00e3\u00b9\u00bb\u00d5 "));
			r++;
			book.drawText(0, r,1,17, M.stou("      - MTD Issue : \u00c3\u00d2\u00c2\u00a1\u00d2\u00c3\u00a1\u00c3\u00c1\u00b8\u00c3\u00c3\u00c1\u00ec\u00b7\u00d1\u00e9\u00a7\u00cb\u00c1\u00b4\u00b7\u00d5\u00e8\u00ca\u00d2\u00c1\u00d2\u00c3\u00b6\u00be\u00d4\u00a8\u00d2\u00c3\u00b3\u00d2\u00cd\u00b9\u00d8\u00c1\u00d1\u00b5\u00d4\u00cd\u00cd\u00a1\u00a1\u00c3\u00c1\u00b8\u00c3\u00c3\u00c1\u00ec\u00e4\u00b4\u00e9\u00c0\u00d2\u00c2\u00e3\u00b9\u00e0\u00b4\u00d7\u00cd\u00b9"));
			r++;
			book.drawText(0, r,1,17, M.stou("      - YTD Issue : \u00c3\u00d2\u00c2\u00a1\u00d2\u00c3\u00a1\u00c3\u00c1\u00b8\u00c3\u00c3\u00c1\u00ec\u00b7\u00d1\u00e9\u00a7\u00cb\u00c1\u00b4\u00b7\u00d5\u00e8\u00ca\u00d2\u00c1\u00d2\u00c3\u00b6\u00be\u00d4\u00a8\u00d2\u00c3\u00b3\u00d2\u00cd\u00b9\u00d8\u00c1\u00d1\u00b5\u00d4\u00cd\u00cd\u00a1\u00a1\u00c3\u00c1\u00b8\u00c3\u00c3\u00c1\u00ec\u00e4\u00b4\u00e9\u00c0\u00d2\u00c2\u00e3\u00b9\u00bb\u00d5 "));
			r++;
			book.drawText(0, r,1,17, M.stou("      - Pending : \u00c3\u00d2\u00c2\u00a1\u00d2\u00c3\u00e3\u00ba\u00a4\u00d3\u00a2\u00cd\u00b7\u00d1\u00e9\u00a7\u00cb\u00c1\u00b4\u00b7\u00d5\u00e8\u00a4\u00e9\u00d2\u00a7\u00be\u00d4\u00a8\u00d2\u00c3\u00b3\u00d2\u00cd\u00b9\u00d8\u00c1\u00d1\u00b5\u00d4"));
			r++;
			book.drawText(0, r,1,17, M.stou("      - MTD Cancel :  \u00c3\u00d2\u00c2\u00a1\u00d2\u00c3\u00a1\u00c3\u00c1\u00b8\u00c3\u00c3\u00c1\u00ec\u00b7\u00d5\u00e8\u00c5\u00d9\u00a1\u00a4\u00e9\u00d2\u00c2\u00a1\u00e0\u00c5\u00d4\u00a1\u00cb\u00c5\u00d1\u00a7\u00be\u00d4\u00a8\u00d2\u00c3\u00b3\u00d2\u00cd\u00b9\u00d8\u00c1\u00d1\u00b5\u00d4 \u00e2\u00b4\u00c2\u00e0\u00bb\u00e7\u00b9\u00a4\u00d3\u00a2\u00cd\u00b7\u00d5\u00e8\u00c2\u00a1\u00e0\u00c5\u00d4\u00a1\u00c0\u00d2\u00c2\u00e3\u00b9\u00e0\u00b4\u00d7\u00cd\u00b9"));
			r++;
			book.drawText(0, r,1,17, M.stou("      - YTD Cancel :  \u00c3\u00d2\u00c2\u00a1\u00d2\u00c3\u00a1\u00c3\u00c1\u00b8\u00c3\u00c3\u00c1\u00ec\u00b7\u00d5\u00e8\u00c5\u00d9\u00a1\u00a4\u00e9\u00d2\u00c2\u00a1\u00e0\u00c5\u00d4\u00a1\u00cb\u00c5\u00d1\u00a7\u00be\u00d4\u00a8\u00d2\u00c3\u00b3\u00d2\u00cd\u00b9\u00d8\u00c1\u00d1\u00b5\u00d4 \u00e2\u00b4\u00c2\u00e0\u00bb\u00e7\u00b9\u00a4\u00d3\u00a2\u00cd\u00b7\u00d5\u00e8\u00c2\u00a1\u00e0\u00c5\u00d4\u00a1\u00c0\u00d2\u00c2\u00e3\u00b9\u00bb\u00d5"));
			r++;
			book.drawText(0, r,1,17, M.stou("      - MTD Withdraw : \u00c3\u00d2\u00c2\u00a1\u00d2\u00c3\u00e3\u00ba\u00a4\u00d3\u00a2\u00cd\u00b7\u00d5\u00e8\u00c5\u00d9\u00a1\u00a4\u00e9\u00d2\u00c2\u00a1\u00e0\u00c5\u00d4\u00a1\u00a1\u00e8\u00cd\u00b9\u00a1\u00c3\u00c1\u00b8\u00c3\u00c3\u00c1\u00ec\u00be\u00d4\u00a8\u00d2\u00c3\u00b3\u00d2\u00cd\u00b9\u00d8\u00c1\u00d1\u00b5\u00d4\u00e2\u00b4\u00c2\u00e0\u00bb\u00e7\u00b9\u00e3\u00ba\u00a4\u00d3\u00a2\u00cd\u00b9\u00d3\u00ca\u00e8\u00a7\u00e1\u00c5\u00d0\u00c2\u00a1\u00e0\u00c5\u00d4\u00a1\u00c0\u00d2\u00c2\u00e3\u00b9\u00e0\u00b4\u00d7\u00cd\u00b9"));
			r++;
			book.drawText(0, r,1,17, M.stou("      - YTD Withdraw : \u00c3\u00d2\u00c2\u00a1\u00d2\u00c3\u00e3\u00ba\u00a4\u00d3\u00a2\u00cd\u00b7\u00d5\u00e8\u00c5\u00d9\u00a1\u00a4\u00e9\u00d2\u00c2\u00a1\u00e0\u00c5\u00d4\u00a1\u00a1\u00e8\u00cd\u00b9\u00a1\u00c3\u00c1\u00b8\u00c3\u00c3\u00c1\u00ec\u00be\u00d4\u00a8\u00d2\u00c3\u00b3\u00d2\u00cd\u00b9\u00d8\u00c1\u00d1\u00b5\u00d4\u00e2\u00b4\u00c2\u00e0\u00bb\u00e7\u00b9\u00e3\u00ba\u00a4\u00d3\u00a2\u00cd\u00b7\u00d5\u00e8\u00c2\u00a1\u00e0\u00c5\u00d4\u00a1\u00c0\u00d2\u00c2\u00e3\u00b9\u00bb\u00d5"));
			r++;
			book.drawText(0, r,1,17, M.stou("      - MTD Collected : \u00c3\u00d2\u00c2\u00a1\u00d2\u00c3\u00a1\u00c3\u00c1\u00b8\u00c3\u00c3\u00c1\u00ec\u00b7\u00d1\u00e9\u00a7\u00cb\u00c1\u00b4\u00b7\u00d5\u00e8\u00c1\u00d5\u00a1\u00d2\u00c3\u00aa\u00d3\u00c3\u00d0 Collected Premium \u00c0\u00d2\u00c2\u00e3\u00b9\u00e0\u00b4\u00d7\u00cd\u00b9"));
			r++;
			book.drawText(0, r,1,17, M.stou("      - YTD Collected : \u00c3\u00d2\u00c2\u00a1\u00d2\u00c3\u00a1\u00c3\u00c1\u00b8\u00c3\u00c3\u00c1\u00ec\u00b7\u00d1\u00e9\u00a7\u00cb\u00c1\u00b4\u00b7\u00d5\u00e8\u00c1\u00d5\u00a1\u00d2\u00c3\u00aa\u00d3\u00c3\u00d0 Collected Premium \u00c0\u00d2\u00c2\u00e3\u00b9\u00bb\u00d5"));
			// The second increment leaves one blank row before the four English formula lines.
			r++;
			r++;
			//      - MTD Net Submit = MTD Submit - MTD Withdraw
			book.drawText(0, r,1,17, "      - MTD Net Submit = MTD Submit - MTD Withdraw");
			r++;
			//      - YTD Net Submit = YTD Submit - YTD Withdraw
			book.drawText(0, r,1,17, "      - YTD Net Submit = YTD Submit - YTD Withdraw");
			r++;
			//      - MTD Net Issued = MTD Issued - MTD Cancel + MTD Collected
			book.drawText(0, r,1,17, "      - MTD Net Issued = MTD Issued - MTD Cancel + MTD Collected");
			r++;
			//      - YTD Net Issued = YTD Issued - YTD Cancel + YTD Collected 
			book.drawText(0, r,1,17, "      - YTD Net Issued = YTD Issued - YTD Cancel + YTD Collected");
			r++;
			
		} catch (Exception e) {
		
			// Printed here, then rethrown, so printReport prints it again, wraps it and skips
			// saveBook.
			e.printStackTrace(System.out);
			throw e;
		}
	}
}
