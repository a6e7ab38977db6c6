/*
 * Writes a one-sheet campaign workbook: a merged title that includes the BAY code, a header row
 * with a fixed Merchant Description heading in column 0 followed by the record's own field names,
 * then one row per record. Column 0 of every data row holds the same fixed text, so each record
 * field sits one column to the right of its index. The row index starts at 0, printHead returns 2,
 * and each printBody call returns the next free row.
 */
package rte.bl.adc;

import manit.M;
import manit.Mrecord;
import manit.Record;

import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;

import utility.adc.BankWorkbook;
import utility.support.DateInfo;

public class CampaignX3Excel extends BankWorkbook {

	public static final int S_TABH   = 0;
	public static final int S_LEFT   = 1;
	public static final int S_CENT   = 2;
	public static final int S_RIGHT  = 3;
	public static final int S_NUMBER = 4;
	public static final int S_DATE   = 5;
	public static final int S_HEAD   = 6;
	public static final int S_SHEAD  = 7;
	public static final int SM_LIGHT = 8;
	public static final int SM_DARK  = 9;
	public static final int SM_INT   = 10;
	public static final int SM_NUMBER= 11;
	public static final int MAX_STYLE= 12;
	

	
	/**
	 * Seven widths for columns 0 to 6, that is, the fixed column plus six record fields.
	 */
	int []width = { 25, 18, 28, 14, 14, 17, 15 } ;
	public CampaignX3Excel(String bankCode, Mrecord temp, String stDate, String enDate, String bayCode) throws Exception{
		System.out.println("CampaignX3Excel");
		String [] fieldName = temp.layout().fieldName();
		
		int row = 0;
		newSheet("Sheet1");

		setColumnWidth(width) ;
		row = printHead(DateInfo.formatDate(1,stDate),DateInfo.formatDate(1,enDate),fieldName,row, bayCode);
		// An empty Mrecord leaves only the title and header rows.
		for(boolean ok=temp.first();ok;ok=temp.next()) {
			row=printBody(bankCode,temp.copy(),fieldName,row);
		}
		
	}
	
	int printBody(String bankCode,Record temp,String[]fieldName,int row) throws Exception{

		drawText(0,row,1,S_CENT, "THAI LIFE INSURANCE - OL");
		for(int col= 1;col<= fieldName.length ;col++){
			// The date check comes first and matches Date anywhere in the name; Amount must be a
			// case-sensitive prefix, so AmountPaid is right-aligned while PaidAmount is centred
			// like any other field.
			if (fieldName[col-1].indexOf("Date") >= 0){
				drawText(col,row,1,S_CENT,DateInfo.formatDate(1 ,temp.get(fieldName[col-1])));
			}else if (fieldName[col-1].indexOf("Amount") == 0){
				drawText(col,row,1,S_RIGHT, M.edits(temp.get(fieldName[col-1])));
			}else
				drawText(col,row,1,S_CENT,temp.get(fieldName[col-1]));	
		}
		row++;
		return row;
	}
	
	int printHead(String stDate,String enDate,String[]fieldName,int row, String bayCode) throws Exception {
		// The merge spans columns 0 to fieldName.length, one column wider than the field list
		// because of the fixed column 0; with six fields that is 0 to 6. The last cell is styled
		// before merging, and the title is written into column 0.
		drawText(fieldName.length,row,1,S_SHEAD,"");
		mergeCell(0, row, fieldName.length,row);
		drawText(0,row++,1,S_SHEAD,M.stou("\u00c3\u00d2\u00c2\u00a7\u00d2\u00b9 Campaign X3 for BAY "+bayCode));
		
		drawText(0,row,1,S_HEAD,"Merchant Description");
		for(int col=1;col<=fieldName.length;col++) {
			drawText(col,row,1,S_HEAD,fieldName[col-1]);
		}
		row++;
		return row;
	}
	
	//	**** Must define style
	public void defineStyle() throws Exception{
		
		fontName = "AngsanaUPC";
		font = new Font[4];
		font[0]   = getFont((short)16,true,(short)8);
		font[1]   = getFont((short)16,false,(short)8);
		font[2]   = getFont((short)16,true,(short)8);
		font[3]   = getFont((short)18,true,(short)8);

		style = new CellStyle[MAX_STYLE];
		style[S_TABH]  = getTextStyle(font[0],  CellStyle.ALIGN_CENTER,(short)47,  fmNone);
		style[S_LEFT]  = getTextStyle(true,font[1],CellStyle.ALIGN_LEFT,(short)9,fmNone);
		style[S_CENT]  = getTextStyle(true,font[1],CellStyle.ALIGN_CENTER,(short)9,fmNone);
		style[S_RIGHT] = getTextStyle(true,font[1],CellStyle.ALIGN_RIGHT,(short)9,fmNone);
		style[S_NUMBER]= getTextStyle(true,font[1],CellStyle.ALIGN_RIGHT,(short)9,fmRadix);
		style[S_DATE]  = getTextStyle(true,font[1],CellStyle.ALIGN_CENTER,(short)9,fmDate);
		style[S_HEAD]  = getTextStyle(true,font[0],CellStyle.ALIGN_CENTER,(short)9,fmNone);
		style[S_SHEAD] = getTextStyle(true,font[3],CellStyle.ALIGN_CENTER,(short)9,fmNone);
		style[SM_DARK] = getTextStyle(true,font[3],CellStyle.ALIGN_CENTER,(short)12,fmNone);
		
		style[SM_LIGHT] = getTextStyle(true,font[1],CellStyle.ALIGN_CENTER,(short)31,fmNone); // TEXT
		style[SM_INT] = getTextStyle(true,font[1],CellStyle.ALIGN_RIGHT,(short)9,fmNumber);// number
		style[SM_NUMBER] = getTextStyle(true,font[1],CellStyle.ALIGN_RIGHT,(short)9,fmRadix);//money

	}
}
