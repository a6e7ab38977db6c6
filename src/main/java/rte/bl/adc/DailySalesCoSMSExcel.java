/*
 * Writes an SMS list into a spreadsheet sheet named "branchSMS" through the BankWorkbook base. The
 * constructor drives printReport, which creates the sheet, sets the column widths and draws the
 * body. The body is one fixed heading row followed by one row per TempFile record, with every
 * layout field left-aligned in field order. defineStyle builds the font and cell-style tables that
 * the style constants index into.
 */
package rte.bl.adc;

import manit.M;

import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;

import utility.adc.BankWorkbook;
import utility.cfile.TempFile;

public class DailySalesCoSMSExcel extends BankWorkbook {
	public static final int S_TABH=0;	//	Tab Heading
	public static final int S_LEFT=1;	//	align LEFT	
	public static final int S_CENT=2;	//	align CENTER
	public static final int S_RIGHT=3;	//	align RITE
	public static final int S_NUMBER=4;	//	align RITE
	public static final int S_DATE=5;
	public static final int S_HGOLD=6;	//	Highligth GOLD
	public static final int S_HBLUE=7;	//	hightLigth BLUE
	/**
	 * S_HEAD shares index 7 with S_HBLUE, so headings use the blue, centred style built from
	 * font[2].
	 */
	public static final int S_HEAD = 7;
	public static final int SM_LIGHT = 8;	//	Small light
	public static final int SM_DARK = 9;	//	Small Dark
	public static final int SM_INT = 10;	//	SMall number
	public static final int SM_NUMBER = 11;	//	SMall number
	public static final int MAX_STYLE = 12;	//	number of styles
	/**
	 * Five widths for the five heading columns; records with more fields spill into columns
	 * without a set width.
	 */
	int width[] = { 20,20,20,20,80 };
	
	public DailySalesCoSMSExcel(TempFile data) throws Exception {
		System.out.println("call DailySalesCoSMSExcel ...");
		printReport("branchSMS",data);
		
	}

	public void printReport(String title,TempFile data) throws Exception {
		System.out.println("before newSheet");
		newSheet(title);
		setColumnWidth(width);
		System.out.println("before printBody");
		printBody(data);		
	}//end printReport*********************************************************************************
	
	void printBody(TempFile data) throws Exception {
		int nRow = 0;

		int nCol = 0;

		// Row 0 holds the five headings, with nCol advancing from 0 to 4.
		drawText(nCol++,nRow,1,S_HEAD,M.stou("\u00c3\u00cb\u00d1\u00ca\u00ca\u00d2\u00a2\u00d2"));
		drawText(nCol++,nRow,1,S_HEAD,M.stou("\u00ca\u00d2\u00a2\u00d2"));
		drawText(nCol++,nRow,1,S_HEAD,M.stou("\u00bc\u00d9\u00e9\u00a8\u00d1\u00b4\u00a1\u00d2\u00c3"));
		drawText(nCol++,nRow,1,S_HEAD,M.stou("\u00e0\u00ba\u00cd\u00c3\u00ec\u00e2\u00b7\u00c3"));
		drawText(nCol++,nRow,1,S_HEAD,M.stou("\u00a2\u00e9\u00cd\u00a4\u00c7\u00d2\u00c1"));
		
		
		nRow++;
		// Each record takes the next row starting at 1, and its fields fill columns from 0 in
		// layout order.
		for(boolean b=data.first();b;b=data.next()){
		nCol = 0;
		String field[] = data.tempRecord().layout().fieldName();	
		for(int i=0;i<field.length;i++){
			// Prints phoneNo and message once per field, not once per record.
			System.out.println("Draw Excel:"+data.get("phoneNo")+" "+data.get("message"));
			drawText(nCol++,nRow,1,S_LEFT,data.get(field[i]));
			
		}
		nRow++;
		}
	}//end printBody***********************************************************************************
	public void defineStyle() throws Exception {
		fontName = "DilleniaUPC"; 
		font = new Font[4];
		font[0]=getFont((short)16,true,(short)8);				//	Table Head
		font[1]=getFont((short)16,false,(short)8);
		font[2]=getFont((short)16,true,(short)9);
		font[3]=getFont((short)18,true,(short)9);				//Sub Head
		// Twelve slots, one per style constant from 0 to 11; index 7 is written once for both
		// S_HBLUE and S_HEAD.
		style = new CellStyle[MAX_STYLE];
		style[S_TABH] 	=	getTextStyle(font[0],CellStyle.ALIGN_CENTER,(short)47,fmNone);		
		style[S_LEFT] 	=	getTextStyle(true, font[1],CellStyle.ALIGN_LEFT,(short)9,fmNone);
		style[S_CENT] 	=	getTextStyle(true, font[1],CellStyle.ALIGN_CENTER,(short)9,fmNone);
		style[S_RIGHT] 	=	getTextStyle(true, font[1],CellStyle.ALIGN_RIGHT,(short)9,fmNone);
		style[S_NUMBER] 	=	getTextStyle(true, font[1],CellStyle.ALIGN_RIGHT,(short)9,fmRadix);
		style[S_DATE] 	=	getTextStyle(true, font[1],CellStyle.ALIGN_CENTER,(short)9,fmDate);
		style[S_HGOLD] 	=	getTextStyle(true, font[0],CellStyle.ALIGN_LEFT,(short)51,fmNone);
		style[S_HBLUE] 	=	getTextStyle(true, font[2],CellStyle.ALIGN_CENTER,(short)18,fmNone);
		style[SM_DARK] 	= 	getTextStyle(true, font[3],CellStyle.ALIGN_CENTER ,(short)12,fmNone);
		style[SM_LIGHT]  	= 	getTextStyle(true, font[1],CellStyle.ALIGN_CENTER ,(short)31,fmNone);
		style[SM_INT]   	=	getTextStyle(true, font[1],CellStyle.ALIGN_RIGHT,(short)9,fmNumber);
		style[SM_NUMBER]  =	getTextStyle(true, font[1],CellStyle.ALIGN_RIGHT,(short)9,fmRadix);
	}//end defineStyle***********************************************************************************
}
