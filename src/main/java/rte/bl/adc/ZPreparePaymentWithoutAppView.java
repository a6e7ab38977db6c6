package rte.bl.adc;

import manit.M;

import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;

import utility.adc.BankWorkbook;
import utility.cfile.TempFile;

/**
 * Workbook with a region summary sheet and a detail sheet of payments without an application, over
 * beginPayDate to endPayDate.
 */
public class ZPreparePaymentWithoutAppView extends BankWorkbook{

int colIdx = 0;
int rowIdx = 0;

//style for headtable
public static final int S_TABH		= 0;
//style for body left
public static final int S_LEFT		= 1;
//style for body center
public static final int S_CENT		= 2;
//style for body right
public static final int S_RIGHT		= 3;
//style for body number field
public static final int S_NUMBER	= 4;
//style for body date field
public static final int S_DATE		= 5;
//style for head report
public static final int S_HGOLD     = 6;
//style for head table columns
public static final int S_HBLUE		= 7;
//style for summary labels
public static final int SM_LIGHT		= 8;
//style for summary head
public static final int SM_DARK		= 9;
//style for summary fields count
public static final int SM_INT		= 10;
//style for summary fields premium
public static final int SM_NUMBER	= 11;
//number of styles
public static final int MAX_STYLE	= 12;

/**
 * headTable and columnWidth pair up by index, and printBody must write the same eleven columns in
 * this order.
 */
String[] headTable ={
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
	"CUST_NAME"};

//column width
int[] columnWidth ={10,12,16,8,9,32,11,10,10,9,60};
String bankCode;
String beginPayDate;
String endPayDate;
TempFile tmpFile;
TempFile tmpSum;
//------------------------------------------------------------------------------------------------------

public ZPreparePaymentWithoutAppView(TempFile tmpFile,String bankCode,String beginPayDate,String endPayDate,TempFile tmpSum) throws Exception {
	this.bankCode = bankCode;
	this.beginPayDate = beginPayDate;
	this.endPayDate = endPayDate;
	this.tmpFile = tmpFile;
	this.tmpSum = tmpSum;
}
//------------------------------------------------------------------------------------------------------
	
public void printReport() throws Exception{
	// The summary sheet is created first, so it comes before the detail sheet.
	newSheet("Summary");
	summarySheet();
	newSheet("Payment without app Data");
	printProcess();
}

private void summarySheet() throws Exception{

	int col = 1;
	int row = 0;
	int i=0;
	String sumCount = "0";
	String sumPrem = "0.00";
	// count is the number of records in the first block; the rest go to a second block at col 6.
	// For example, 7 records give count 3: three in the first block and four in the second. With 0
	// or 1 records, count is 0, so every record stays in the first block.
	int count = tmpSum.fileSize()/2;

	// Sets count+2 widths, all 15.
	int[] cro = new int[count+2];
	for (int j=0;j<cro.length;j++){
		cro[j] = 15;
	}
	
	//set column with style
	setColumnWidth(cro);
	
	for(boolean ret = tmpSum.first();ret;ret = tmpSum.next()){
		// The literal style numbers index the constants: 8 SM_LIGHT, 9 SM_DARK, 10 SM_INT, 11
		// SM_NUMBER.
		if(i==0){
			//----------is head
			drawText(row,col+1,1,9,"No. Of Case");
			drawText(row,col+2,1,9,"Premium");
			row++;
			// The first block skips row 1, which the YTD line fills after the loop.
			if(col == 1) row++;
		}
		// The totals run over both blocks, with the premium kept to 2 decimals.
		sumCount = M.addnum(sumCount,tmpSum.get("count"));
		sumPrem = M.addnum(sumPrem,tmpSum.get("amount"),2);
		i++;
		//----------is body
		drawText(row,col,1,8,tmpSum.get("regionCode"));
		drawText(row,col+1,0,10,tmpSum.get("count"));
		drawText(row,col+2,0,11,tmpSum.get("amount"));
		row++;
		if(col == 1&&i==count){
			col+=5;
			row = 0;
			i=0;
		}
	}
	//----------is footer grand total
	drawText(row,col,1,8,"Grand Total");
	drawText(row,col+1,0,10,sumCount);
	drawText(row,col+2,0,11,sumPrem);
	col = 1;
	//ytd summary
	drawText(1,col,1,8,"YTD");
	drawText(1,col+1,0,10,sumCount);
	drawText(1,col+2,0,11,sumPrem);
	
}

public void printProcess() throws Exception{
	//Print head
	printHead();
	// Leaves one blank line between the title and the table head.
	rowIdx = rowIdx+2;
	//Print head table
	printHeadTable();
	rowIdx++;
	for(boolean ret = tmpFile.first();ret;ret = tmpFile.next()){
		//Print Body
		printBody();
		rowIdx++;
	}
	
}
//------------------------------------------------------------------------------------------------------
private void printHead() throws Exception {
	//mergecell first row
	mergeCell(colIdx,rowIdx,colIdx+headTable.length-1,rowIdx);
	// The title is merged across every headTable column.
	drawText(colIdx,rowIdx,1,6,"Payment without application report as of "+formatDate(beginPayDate)+" - "+formatDate(endPayDate));
}
//------------------------------------------------------------------------------------------------------
private void printHeadTable() throws Exception{

	//set column with style
	setColumnWidth(columnWidth);
	
	// printHeadTable leaves colIdx at headTable.length, so printBody resets it to 0.
	colIdx = 0;
	for (int i=0; i<headTable.length; i++){
		drawText(colIdx,rowIdx,1,7,headTable[i]);
		colIdx++;
	}
}
//------------------------------------------------------------------------------------------------------
private void printBody() throws Exception{
	colIdx = 0;
	// PAY_DATE and TR_DATE are both taken from payDate.
	drawText(colIdx++,rowIdx,1,5,formatDate(tmpFile.get("payDate")));
	drawText(colIdx++,rowIdx,1,2,tmpFile.get("company_accountNo"));
	drawText(colIdx++,rowIdx,0,4,tmpFile.get("amount"));
	drawText(colIdx++,rowIdx,1,2,tmpFile.get("regionCode"));
	drawText(colIdx++,rowIdx,1,2,tmpFile.get("branchCode"));
	drawText(colIdx++,rowIdx,1,1,tmpFile.get("bankBranchName"));
	drawText(colIdx++,rowIdx,1,2,tmpFile.get("teller_No"));
	drawText(colIdx++,rowIdx,1,5,formatDate(tmpFile.get("payDate")));	
	drawText(colIdx++,rowIdx,1,5,formatTime(tmpFile.get("payTime")));
	drawText(colIdx++,rowIdx,1,2,tmpFile.get("txCode"));
	drawText(colIdx++,rowIdx,1,1,tmpFile.get("cust_name"));
}
//------------------------------------------------------------------------------------------------------

public void defineStyle() throws Exception{
	fontName  = "DilleniaUPC";
	font 	  = new Font[4];
	//head table normal 
	font[0]   = getFont((short)16,true,(short)8);
	//body normal
	font[1]   = getFont((short)16,false,(short)8);
	//head summary light bolder 
	font[2]   = getFont((short)16,true,(short)9);
	//head summary dark bolder 
	font[3]   = getFont((short)18,true,(short)9);
	
	// Sized to MAX_STYLE, and each S_ or SM_ constant indexes one entry.
	style = new CellStyle[12];
	// styleIdx - alignment - colorIdx
	// head table style
	style[S_TABH]   = getTextStyle(font[0],CellStyle.ALIGN_CENTER ,(short)47,fmNone);
	// body style
	style[S_LEFT]   = getTextStyle(true,font[1],CellStyle.ALIGN_LEFT ,(short)9,fmNone);
	style[S_CENT]   = getTextStyle(true,font[1],CellStyle.ALIGN_CENTER ,(short)9,fmNone);
	style[S_RIGHT]  = getTextStyle(true,font[1],CellStyle.ALIGN_RIGHT ,(short)9,fmNone);
	style[S_NUMBER] = getTextStyle(true,font[1],CellStyle.ALIGN_RIGHT ,(short)9,fmRadix);
	style[S_DATE]   = getTextStyle(true,font[1],CellStyle.ALIGN_CENTER ,(short)9,fmDate);
	// gold head report normal style
	style[S_HGOLD]   = getTextStyle(true,font[0],CellStyle.ALIGN_LEFT ,(short)51,fmNone);
	// head summary light bolder style
	style[S_HBLUE]   = getTextStyle(true,font[2],CellStyle.ALIGN_CENTER ,(short)18,fmNone);
	// head summary dark bolder style
	style[SM_DARK]   = getTextStyle(true,font[3],CellStyle.ALIGN_CENTER ,(short)12,fmNone);
	// summary left style	
	style[SM_LIGHT]  = getTextStyle(true,font[1],CellStyle.ALIGN_CENTER ,(short)31,fmNone);
	// summary number style
	style[SM_INT]  = getTextStyle(true,font[1],CellStyle.ALIGN_RIGHT ,(short)9,fmNumber);
	// summary premium style
	style[SM_NUMBER]  = getTextStyle(true,font[1],CellStyle.ALIGN_RIGHT ,(short)9,fmRadix);
	
}
//---------------------------------------------------------------------------------------------------
//	Format display info field
//---------------------------------------------------------------------------------------------------
private String formatDate(String s){
	// Expects yyyymmdd. The day and month lose their leading zeros and 543 is subtracted from the
	// year, so "25670305" gives 5/3 with year 2567-543=2024. Shorter or non-digit input throws.
	return Integer.parseInt(s.substring(6))+"/"+Integer.parseInt(s.substring(4,6))+"/"+M.subnum(s.substring(0,4),"543");
}

String formatTime(String s)throws Exception{
	// Expects hhmmss, so "093015" gives "09:30:15". Anything after six characters stays in the
	// seconds part.
	return s.substring(0,2)+":"+s.substring(2,4)+":"+s.substring(4);
}

//---------------------------------------------------------------------------------------------------

}
