/*
 * Writes a payment-without-application workbook for one bank and pay-date range on top of
 * BankWorkbook. The constructor stores the two TempFiles and picks the column headers and widths
 * by bank: 13 columns with TEMP_POLICYNO for CIMB, 12 for the rest, and a last header of "ID_NO"
 * for BAY. printReport adds a Summary sheet from tmpSum only for BAY, then a data sheet with a
 * title, header row and one row per tmpFile record. defineStyle fills the style array, and
 * formatDate and formatTime reshape the stored strings.
 */
package rte.bl.adc;

import manit.M;

import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;

import utility.adc.BankWorkbook;
import utility.cfile.TempFile;
import utility.underwrite.BankAssure;

/** 
 * Excel workbook report of payments without application.
 */
public class  PreparePaymentWithoutAppView extends BankWorkbook {
	
	/**
	 * These are the shared cursor for printProcess and its helpers. They are never reset, so a
	 * second printProcess call would continue below the first.
	 */
	int colIdx = 0;
	int rowIdx = 0;
	
	/**
	 * The literal style numbers passed to drawText share these values (8 = SM_LIGHT, 9 = SM_DARK,
	 * 10 = SM_INT, 11 = SM_NUMBER). Renumbering the constants does not change those calls.
	 */
	public static final int S_TABH = 0;
	public static final int S_LEFT = 1; 
	public static final int S_CENT = 2; 
	public static final int S_RIGHT = 3; 
	public static final int S_NUMBER = 4; 
	public static final int S_DATE = 5; 
	public static final int S_HGOLD = 6; 
	public static final int S_HBLUE = 7;
	public static final int SM_LIGHT = 8; 
	public static final int SM_DARK = 9;
	public static final int SM_INT = 10; 
	public static final int SM_NUMBER = 11; 
	public static final int MAX_STYLE  = 12;
		
	/**
	 * The default layout is the CIMB one. printBody writes the thirteenth column only for CIMB, so
	 * headers and body stay aligned.
	 */
	String [] headTable ={
				"PAY_DATE",
				"PAY_ACCT",
				"AMOUNT",
				"REGION",
				"FROM_BR",
				"BRANCH_NAME",
				"TELLER_ID",
				"TR_DATE",
				"TR_TIME",
				"TR_CODE",
				"CUST_NAME",
				"ID_NO/CREDIT_NO",
				"TEMP_POLICYNO"

	};
	
	int[] columnWidth = {
		// payDate	
			10,
			// acctNo
			12,
			// amount
			16,
			// regionCode
			8,
			// branchCode
			9,
			// branchName
			32,
			// tellerNo
			11,
			// payDate
			10,
			// payTime
			10,
			// txCode
			9,
			// cust_name
			60,
			// idno
			20	,	
			// TEMP_POLICYNO
			20	,	
			};

	String bankCode;
	String beginPayDate;
	String endPayDate;
	TempFile tmpFile;
	TempFile tmpSum;
 
 // test call 
 	public static void main (String args[]) {
 		// Builds a view from a one-field TempFile used as both data and summary, with bank "071".
 		// printReport is never called, so only the constructor runs.
 		try {
 			System.out.println ("Test call PreparePaymentWithoutAppView");
 			TempFile test = new TempFile (new String[]{"test"}, new int[]{1});
 			PreparePaymentWithoutAppView writer = new PreparePaymentWithoutAppView (
 																									test, 
 																									"071", 
 																									"25590505", 
 																									"25590505", test );
 		} catch (Exception e) {
 			System.out.println ("ERROR IN MAIN:"+e.getMessage());
 		}
 } 

 	public PreparePaymentWithoutAppView (TempFile tf, String bank, 
 															String dateFrom, String dateTo, TempFile sumTF) throws Exception {
 			System.out.println ("-------------PreparePaymentWithoutAppView-----------------");
			System.out.println ("In class PreparePaymentWithoutAppView:"+tf+"  "+bank+" "+dateFrom+"  "+dateTo+" "+sumTF);
 			bankCode = bank;
 			beginPayDate = dateFrom;
 			endPayDate = dateTo;
 			tmpFile = tf;
 			tmpSum = sumTF;
 			System.out.println ("In PreparePaymentWithoutAppView===:"+tf.first()+" "+bank+" "+dateFrom+" "+dateTo+" "+sumTF.first());
 			// Any bank other than CIMB drops the TEMP_POLICYNO header and width, and printHead's
 			// merge width follows the shorter layout.
 			if (bank.compareTo (BankAssure.CIMB) != 0) {
 				headTable = new String[] {
								"PAY_DATE",
								"PAY_ACCT",
								"AMOUNT",
								"REGION",
								"FROM_BR",
								"BRANCH_NAME",
								"TELLER_ID",
								"TR_DATE",
								"TR_TIME",
								"TR_CODE",
								"CUST_NAME",
								"ID_NO/CREDIT_NO"
				};
				columnWidth = new int[] {
					// payDate	
						10,
						// acctNo
						12,
						// amount
						16,
						// regionCode
						8,
						// branchCode
						9,
						// branchName
						32,
						// tellerNo
						11,
						// payDate
						10,
						// payTime
						10,
						// txCode
						9,
						// cust_name
						60,
						// idno
						20	,	
						};
 				// BAY keeps the 12-column widths and changes only the last header text.
 				if (bank.compareTo (BankAssure.BAY) == 0) {
 					headTable = new String[] {
 									"PAY_DATE",
 									"PAY_ACCT",
 									"AMOUNT",
 									"REGION",
 									"FROM_BR",
 									"BRANCH_NAME",
 									"TELLER_ID",
 									"TR_DATE",
 									"TR_TIME",
 									"TR_CODE",
 									"CUST_NAME",
 									"ID_NO"
 					};
 				}
 			}
			System.out.println ("End PreparePaymentWithoutAppView===:"+tf.first()+" "+bank+" "+dateFrom+" "+dateTo+" "+sumTF.first());

		} // end constructor
		
		public void printReport () throws Exception {
				// Only BAY gets the Summary sheet, and it comes before the data sheet.
				if (bankCode.equals (BankAssure.BAY)) {
					System.out.println ("in printReport");
					newSheet ("Summary");
					System.out.println ("before summarySheet");
					summarySheet ();
				}
		
				newSheet ("Payment without app Data");
				System.out.println ("before printProcess");
				printProcess ();
				
		} // printReport

	private void summarySheet() throws Exception {
		// The first block of region columns holds tmpSum.fileSize()/2 entries; the width array
		// adds two more columns for the labels and YTD.
		int max = tmpSum.fileSize () /2;
		int row = 1;
		int col = 0;
		int count = 0;
		String sum = "0";
		String val = "0.00";
		int [] width = new int [max +2];
		for (int i=0; i<width.length;i++) {
			 width [i] = 15;
		}
		this.setColumnWidth (width);
		for (boolean r=tmpSum.first(); r;r=tmpSum.next()) {
			// print local Header
			if (count == 0) {
				drawText (col, row+1, 1, 9, "No. Of Case");
				drawText (col, row+2, 1, 9, "Premium");
				if (row == 1) {
					col++;
				}
				col++;
			}
			sum = M.addnum (sum, tmpSum.get("count"));
			val = M.addnum (val, tmpSum.get("amount"), 2);
			
			count++;

			drawText (col, row, 1, 8, tmpSum. get ("regionCode"));
			drawText (col, row+1, 0, 10, tmpSum.get("count"));
			drawText (col, row+2, 0, 11, tmpSum.get("amount"));
			
			col++;			
			// Only the first block is capped. If fileSize() gives 6, max is 3: records 1–3 go to
			// columns 2–4 of row 1, and records 4–6 go to columns 1–3 of row 6, with no cap on
			// that row.
			if (row == 1 && count == max) {
				row = row +5;
				col = 0;
				count = 0;		
			}
		} // end for r
					// Grand Total lands in the column after the last record. For an empty tmpSum
					// that is column 0 of row 1, with totals "0" and "0.00".
					drawText (col, row, 1, 8, "Grand Total");
					drawText (col, row+1, 0, 10, sum);
					drawText (col, row+2, 0, 11, val);
		// YTD repeats the Grand Total figures in the column left free in row 1.
		row=1;
 			drawText (1, row, 1, 8, "YTD");
 			drawText (1, row+1, 0, 10, sum);
 			drawText (1, row+2, 0, 11, val);
} // end summarySheet
	
	public void printProcess () throws Exception {
			System.out.println ("in printProcess");
			printHead ();
			// The title is in row 0, the header row in row 2, and data starts in row 3.
			rowIdx = rowIdx +2;
			printHeadTable ();
			rowIdx = rowIdx +1;
			for (boolean r = tmpFile.first();r;r=tmpFile.next()) {
				printBody ();
				rowIdx = rowIdx +1;
			}
							
	}// end printProcess
	
	private void printHead () throws Exception {
			System.out.println ("in printHead");//mergeCell(startcol,startrow,endcol,endrow);
			// The title is merged across exactly as many columns as the chosen header layout.
			mergeCell (colIdx,rowIdx,colIdx+headTable.length-1,rowIdx);
			drawText (colIdx, rowIdx, 1, 6, 
						BankAssure.abb (bankCode)+" Payment without application report as of "+formatDate (beginPayDate)
						+" - "+formatDate (endPayDate));
	 }
	
	private void printHeadTable () throws Exception {
			System.out.println ("in printTable");
			this.setColumnWidth (columnWidth);
			// initial header
			colIdx = 0;
			for (int i=0; i<headTable.length; i++) {
				drawText (colIdx, rowIdx, 1, 7, headTable[i]);
				 colIdx++;
			}
	} // end printHeadTable
	
	private void printBody () throws Exception {
		System.out.println ("in printBody");
		// printHeadTable leaves colIdx at the header count, so each body row starts again from
		// column 0.
		colIdx = 0;
		drawText (colIdx++, rowIdx, 1, 5, formatDate (tmpFile.get("payDate")));
		drawText (colIdx++, rowIdx, 1, 2, tmpFile.get("company_accountNo"));
		drawText (colIdx++, rowIdx, 0, 4, tmpFile.get ("amount"));
		drawText (colIdx++, rowIdx, 1, 2, tmpFile.get("regionCode"));
		drawText (colIdx++, rowIdx, 1, 2, tmpFile.get("branchCode"));
		drawText (colIdx++, rowIdx, 1, 1, tmpFile.get("bankBranchName"));
		drawText (colIdx++, rowIdx, 1, 2, tmpFile.get("teller_No"));
		drawText (colIdx++, rowIdx, 1, 5, formatDate (tmpFile.get("payDate")));
		drawText (colIdx++, rowIdx, 1, 5, formatTime (tmpFile.get("payTime")));
		drawText (colIdx++, rowIdx, 1, 2, tmpFile.get("txCode"));
		drawText (colIdx++, rowIdx, 1, 1, tmpFile.get("cust_name"));
		drawText (colIdx++, rowIdx, 1, 2, tmpFile.get("idNo"));
		// This keeps the thirteenth data column in step with the CIMB-only TEMP_POLICYNO header.
		if (bankCode.compareTo (BankAssure.CIMB) == 0) {
			drawText (colIdx++, rowIdx, 1, 1, tmpFile.get("tempPolicyNo"));
		}

	} // end printBody
	
	public void defineStyle () throws Exception {
	 	fontName = "DilleniaUPC";
			font = new Font[4];
		  	font [0] = getFont ( (short) 16, true, (short) 8);
		  	font [1] = getFont ( (short) 16, false, (short) 8);
		  	font [2] = getFont ( (short) 16, true, (short) 9);
		  	font [3] = getFont ( (short) 18,  true, (short) 9);
			style = new CellStyle[MAX_STYLE];
	
	 		
			// All twelve slots from 0 to MAX_STYLE-1 are filled. S_TABH is the only one built with
			// the overload that has no leading boolean.
			style [S_TABH] = getTextStyle (font[0], CellStyle.ALIGN_CENTER, (short) 47, fmNone);
  			
  			style [S_LEFT] = getTextStyle (true, font[1], CellStyle.ALIGN_LEFT, (short) 9, fmNone);
  			style [S_CENT] = getTextStyle (true, font[1], CellStyle.ALIGN_CENTER, (short) 9, fmNone);
  			style [S_RIGHT] = getTextStyle (true, font[1], CellStyle.ALIGN_RIGHT, (short) 9, fmNone);
  			style [S_NUMBER] = getTextStyle (true, font[1], CellStyle.ALIGN_RIGHT, (short) 9, fmRadix);
  			style [S_DATE] = getTextStyle (true, font[1], CellStyle.ALIGN_CENTER, (short) 9, fmDate);
  			style [S_HGOLD] = getTextStyle (true, font[0], CellStyle.ALIGN_LEFT, (short) 51, fmNone);
  
  			style [S_HBLUE] = getTextStyle (true, font[2], CellStyle.ALIGN_CENTER, (short) 18, fmNone);
  			style [SM_DARK] = getTextStyle (true, font[3], CellStyle.ALIGN_CENTER, (short) 12, fmNone);
  			
  			style [SM_LIGHT] =  getTextStyle (true, font[1], CellStyle.ALIGN_CENTER, (short) 31, fmNone);
  		 
   			style [SM_INT] = getTextStyle (true, font[1], CellStyle.ALIGN_RIGHT, (short) 9, fmNumber);
   			style [SM_NUMBER] = getTextStyle (true, font[1], CellStyle.ALIGN_RIGHT, (short) 9, fmRadix);
	} // end defineStyle
	

	private  String formatDate (String date) {
			// date needs at least seven characters. For "25590505" the day and month become 5 and
			// 5 (parseInt drops leading zeros), and the first four characters are passed with
			// "543" to M.subnum for the year.
			return Integer.parseInt (date.substring (6))+"/"+
				Integer.parseInt (date.substring (4,6))+"/"+M.subnum (date.substring (0,4),"543");
	} // end formatDate

	/**
	 * For "215000" this gives "21:50:00"; everything after the fourth character becomes the
	 * seconds.
	 */
	String formatTime (String time) throws Exception {
		//215000
		return time.substring (0,2)+":"+time.substring (2,4)+":"+time. substring (4);
	} //end formatTime
}
