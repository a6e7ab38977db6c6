/*
 * Builds a sheet named Submission in a BankWorkbook, with a four-row header block followed by
 * three rows of placeholder numbers, whose column count depends on a yearmonth string. The
 * constructor stores the workbook, opens the sheet, lets printHeader write rows 0 to 3 and then
 * writes data rows below the last header row. Both methods read the string as year (chars 0-4),
 * month (4-6) and a count (6-8), so header and data rows end at the same column. main runs it once
 * with a sample string and saves the workbook to a file.
 */
package rte.bl.adc.test;

import manit.M;
import manit.Mrecord;

public class SheetSubmissionFYP {
	/**
	 * Shared by the constructor and printHeader; it must be assigned before printHeader is called.
	 */
	private BankWorkbook bookWorkbook;
	public SheetSubmissionFYP(  BankWorkbook bookWorkbook, Mrecord rec,String  yearmonth) throws Exception {
		int row=0;
		int col=0;
		this.bookWorkbook = bookWorkbook;
		System.out.println("new sheet Submission");
		this.bookWorkbook.newSheet("Submission");
		String[] header = { "1", "2", "3","4" };
		int[] width = { 10, 10, 10, 10};

		// yearmonth needs at least eight characters with digits in positions 4 to 8, or substring
		// or parseInt throws; for "20110421" month is 4 and infocount is 21.
		int month=Integer.parseInt(yearmonth.substring(4,6));
		int infocount=Integer.parseInt(yearmonth.substring(6,8));

		row=printHeader(header,width,yearmonth);
				
		// printHeader returns its last header row, 3, so data starts on row 4.
		row++;

		int ROWMAX=3;
		for(int j=0;j<ROWMAX;j++){
			col=0;
			// col++ is evaluated before the string is built, so each label shows the next column:
			// on row 4 the labels read (4,1), (4,2) and (4,3) while being drawn at columns 0, 1
			// and 2.
			bookWorkbook.drawText(col++, row, 1, 2, "regionCode("+row+","+col+")");
			bookWorkbook.drawText(col++, row, 1, 2, "branchCode("+row+","+col+")");
			bookWorkbook.drawText(col++, row, 1, 2, "branchName("+row+","+col+")");
				
			// Writes month+1 cells valued 0 to month, one more than the month titles, which fills
			// the column printHeader leaves empty before YTD; with month 4 these are columns 3 to
			// 7.
			for (int i=0;i<=month;i++) 						bookWorkbook.drawText(col++, row, 0	, 4 ,i+"");//month
			bookWorkbook.drawText(col++, row, 0, 4 ,j+"");
			bookWorkbook.drawText(col++, row, 0, 4 ,j+"");
			bookWorkbook.drawText(col++, row, 0, 4 ,j+"");
			bookWorkbook.drawText(col++, row, 0, 4 ,j+"");
			bookWorkbook.drawText(col++, row, 0, 4 ,j+"");
			bookWorkbook.drawText(col++, row, 0, 4 ,j+"");
			bookWorkbook.drawText(col++, row, 0, 4 ,j+"");
			bookWorkbook.drawText(col++, row, 0, 4 ,j+"");
			// Writes infocount cells valued 1 to infocount under the numbered header cells; with
			// 21 they fill columns 16 to 36, and the ten cells after them end at column 46, the
			// last column printHeader labels.
			for (int i=0;i<infocount;i++) 						bookWorkbook.drawText(col++, row, 0	, 4 ,(i+1)+"");
			bookWorkbook.drawText(col++,  row, 0, 4 ,j+"");
			bookWorkbook.drawText(col++,  row, 0, 4 ,j+"");
			bookWorkbook.drawText(col++,  row, 0, 4 ,j+"");
			bookWorkbook.drawText(col++,  row, 0, 4 ,j+"");
			bookWorkbook.drawText(col++,  row, 0, 4 ,j+"");
			bookWorkbook.drawText(col++,  row, 0, 4 ,j+"");
			bookWorkbook.drawText(col++,  row, 0, 4 ,j+"");
			bookWorkbook.drawText(col++,  row, 0, 4 ,j+"");
			bookWorkbook.drawText(col++,  row, 0, 4 ,j+"");
			bookWorkbook.drawText(col++,  row, 0, 4 ,j+"");
			row++;
		}

	}
	public int printHeader(String[] header,int[] width,String yearmonth) throws Exception{

		int month=Integer.parseInt(yearmonth.substring(4,6));
		int infocount=Integer.parseInt(yearmonth.substring(6,8));
		int row=0;
		// One past the last column used: 3 fixed columns, month+1 month columns, 17 further fixed
		// columns and infocount. For "20110421" this is 21+21+5=47, so row 1's ten titles land on
		// columns 37 to 46, above the ten numbered cells of row 3.
		int col=21+infocount+(month+1);

		// The year from chars 0-4 is parsed and appended as a number, e.g. 2011.
		bookWorkbook.drawText(col-10, row, 1, 0 ,M.stou("\u00c3\u00d2\u00c2\u00a7\u00d2\u00b9\u00ca\u00b6\u00d2\u00b9\u00d0\u00a1\u00c3\u00c1\u00b8\u00c3\u00c3\u00c1\u00ec\u00b7\u00d5\u00e8\u00e4\u00b4\u00e9\u00c3\u00d1\u00ba\u00a1\u00d2\u00c3\u00ca\u00c1\u00d1\u00a4\u00c3\u00e0\u00a2\u00e9\u00d2\u00c1\u00d2\u00e3\u00b9\u00bb\u00d5")+Integer.parseInt(yearmonth.substring(0,4)));
		row++;
		bookWorkbook.drawText(col-10, row, 1, 0 ,M.stou("\u00a1\u00c3\u00c1\u00b8\u00c3\u00c3\u00c1\u00ec\u00b7\u00d5\u00e8\u00ca\u00e8\u00a7\u00c0\u00d2\u00c2\u00e3\u00b9\u00bb\u00d5\u00b7\u00d1\u00e9\u00a7\u00cb\u00c1\u00b4"));bookWorkbook.drawText(col-9, row, 1, 0 ,M.stou("\u00e0\u00cd\u00a1\u00ca\u00d2\u00c3\u00e4\u00c1\u00e8\u00a4\u00c3\u00ba\u00b6\u00e9\u00c7\u00b9"));bookWorkbook.drawText(col-8, row, 1, 0 ,M.stou("\u00c5\u00d9\u00a1\u00a4\u00e9\u00d2\u00c2\u00a1\u00e0\u00c5\u00d4\u00a1\u00a1\u00e8\u00cd\u00b9\u00cd\u00cd\u00a1\u00a1\u00c3\u00c1\u00b8\u00c3\u00c3\u00c1\u00ec"));bookWorkbook.drawText(col-7, row, 1, 0 ,M.stou("\u00ca\u00d2\u00a2\u00d2\u00e1\u00a8\u00e9\u00a7\u00c2\u00a1\u00e0\u00c5\u00d4\u00a1\u00a1\u00e8\u00cd\u00b9\u00cd\u00cd\u00a1\u00a1\u00c3\u00c1\u00b8\u00c3\u00c3\u00c1\u00ec"));bookWorkbook.drawText(col-6, row, 1, 0 ,M.stou("\u00ba\u00c3\u00d4\u00c9\u00d1\u00b7\u00bb\u00af\u00d4\u00e0\u00ca\u00b8\u00a1\u00d2\u00c3\u00c3\u00d1\u00ba\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9"));
		bookWorkbook.drawText(col-5, row, 1, 0 ,M.stou("\u00c2\u00a1\u00e0\u00c5\u00d4\u00a1\u00e2\u00b4\u00c2\u00ca\u00d2\u00e0\u00cb\u00b5\u00d8\u00cd\u00d7\u00e8\u00b9"));bookWorkbook.drawText(col-4, row, 1, 0 ,M.stou("\u00bc\u00c5\u00a7\u00d2\u00b9\u00b9\u00d3\u00ca\u00e8\u00a7\u00ca\u00d8\u00b7\u00b8\u00d4"));
		bookWorkbook.drawText(col-3, row, 1, 0 ,M.stou("\u00c3\u00cd\u00c3\u00d1\u00ba\u00a1\u00d2\u00c3\u00be\u00d4\u00a8\u00d2\u00c3\u00b3\u00d2\u00cd\u00b9\u00d8\u00c1\u00d1\u00b5\u00d4"));
		bookWorkbook.drawText(col-2, row, 1, 0 ,M.stou("\u00cd\u00b9\u00d8\u00c1\u00d1\u00b5\u00d4"));
		bookWorkbook.drawText(col-1, row, 1, 0 ,M.stou("\u00c5\u00d3\u00b4\u00d1\u00ba"));

		row++;
		bookWorkbook.drawText(0, row, 1, 0 ,M.stou("Regions"));
		col=3;
			// Month titles fill columns 3 to 2+month; the col++ after the loop leaves one column
			// empty before YTD.
			for(int i=0;i<month;i++) bookWorkbook.drawText(col++, row, 1, 0 ,M.getmonth(i+1));//month
		col++;			
		bookWorkbook.drawText(col++, row, 1, 0 ,M.stou("YTD"));
		// Skips two columns after YTD; with month 4 the ranking titles start at column 11.
		col=col+2;
		bookWorkbook.drawText(col++, row, 1, 0 ,M.stou("Ranking \n (MTD)"));
		bookWorkbook.drawText(col++, row, 1, 0 ,M.stou("Ranking \n (TYD)"));
		bookWorkbook.drawText(col++, row, 1, 0 ,M.stou("Pending \n (MTD)"));
		bookWorkbook.drawText(col++, row, 1, 0 ,M.stou("Pending \n (YTD)"));
		bookWorkbook.drawText(col++, row, 1, 0 ,M.stou("Avg size \n (TYD)"));
		bookWorkbook.drawText(col, row, 1, 0 ,M.getmonth(month));
		// The month title spans infocount columns; with 21 the next titles start at column 37,
		// matching row 1.
		col=col +infocount;
		bookWorkbook.drawText(col++, row, 1, 0 ,M.stou("YTD(Policy)"));
		bookWorkbook.drawText(col++, row, 1, 0 ,M.stou("Infompleted(Time-Out)"));
		bookWorkbook.drawText(col++, row, 1, 0 ,M.stou("Withdrawn by customer"));
		bookWorkbook.drawText(col++, row, 1, 0 ,M.stou("Withdrawn by Bank"));
		bookWorkbook.drawText(col++, row, 1, 0 ,M.stou("Declined/Postponed"));
		bookWorkbook.drawText(col++, row, 1, 0 ,M.stou("Other"));
		bookWorkbook.drawText(col++, row, 1, 0 ,M.stou("Net Submitted"));
		bookWorkbook.drawText(col++, row, 1, 0 ,M.stou("Pending"));
		bookWorkbook.drawText(col++, row, 1, 0 ,M.stou("Issued"));
		bookWorkbook.drawText(col++, row, 1, 0 ,M.stou("Ranking of issued"));
		row++;
		col=3;
		for(int j=0;j<month;j++) bookWorkbook.drawText(col++, row, 1, 0 ,M.stou("Policies"));
		bookWorkbook.drawText(col++, row, 1, 0 ,M.stou("%Policies"));
		bookWorkbook.drawText(col++, row, 1, 0 ,M.stou("Policies"));
		bookWorkbook.drawText(col++, row, 1, 0 ,M.stou("Target\nPolicies"));
		bookWorkbook.drawText(col++, row, 1, 0 ,M.stou("%Policies"));
		bookWorkbook.drawText(col++, row, 1, 0 ,M.stou("Policies"));
		bookWorkbook.drawText(col++, row, 1, 0 ,M.stou("Policies"));
		bookWorkbook.drawText(col++, row, 1, 0 ,M.stou("Policies"));
		bookWorkbook.drawText(col++, row, 1, 0 ,M.stou("Policies"));
		bookWorkbook.drawText(col++, row, 1, 0 ,M.stou("FYP/Policies"));
		for(int j=1;j<=infocount;j++) bookWorkbook.drawText(col++, row, 1, 0 ,M.itoc(j));//infocount
		for(int j=1;j<=10;j++) bookWorkbook.drawText(col++, row, 1, 0 ,"("+j+")");
		 
		// Always 3, the last header row written.
		return row;
	
	}
	public static void main(String[] args) {
		try{
			BankWorkbook bookWorkbook = new BankWorkbook();

		// Sample string: year 2011, month 4, count 21, giving 47 columns.
		new SheetSubmissionFYP(bookWorkbook, null,"20110421");

		System.out.println("=========================== 3+"+args.length);
		
		bookWorkbook.saveBook("ttt.xls");
		}
		catch( Exception e) {
			System.out.println("==== ERROR : "+ e.getMessage());
			}
	}

}
