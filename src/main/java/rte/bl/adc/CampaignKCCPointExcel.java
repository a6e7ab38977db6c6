/*
 * Builds a one-sheet workbook with one row per record of the given Mrecord, under a merged title
 * row and a fixed nine-column header row. The constructor fills the style table with defineStyle
 * before drawing anything, because printHead and printBody only pass S_* indices into it. A row
 * counter is passed through the calls: printHead takes row 0 and returns 2, and each printBody
 * call writes one row and returns the next index.
 */
package rte.bl.adc;

import manit.M;
import manit.Mrecord;
import manit.Record;

import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;

import utility.adc.BankWorkbook;
import utility.support.DateInfo;

public class CampaignKCCPointExcel extends BankWorkbook {

		/**
		 * Indices into the style array built by defineStyle; MAX_STYLE is that array's length, so
		 * any new index must stay below it.
		 */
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
		 * Nine widths, one for each entry of hName, applied to columns 0 to 8 in order.
		 */
		int []width = { 10, 30, 35, 30, 30, 30, 15, 20, 20} ;
		public CampaignKCCPointExcel(String bankCode, Mrecord temp, String stDate, String enDate) throws Exception{
			defineStyle();
			System.out.println("CampaignX5Excel");
			
			String[] hName = {"No.","Card Number","Name Surname","Credit card \n Amount","Premium \n Amount", "Payment Date", " Point Amount", "Policy Number", "Remark"};
			
			// Record fields are written in layout order from column 1 onward, so field i lands
			// under header i+1; with eight fields the data lines up with the nine headings.
			String [] fieldName = temp.layout().fieldName();
			
			int row = 0;
			newSheet("Sheet1");

			setColumnWidth(width);
			row = printHead(DateInfo.formatDate(1,stDate),DateInfo.formatDate(1,enDate),hName,row);
			int no = 0;
			// no is pre-incremented, so the first record is numbered 1; an empty Mrecord leaves
			// only the two heading rows.
			for(boolean ok=temp.first();ok;ok=temp.next()) {
				row = printBody(bankCode,temp.copy(),fieldName,row,++no);
			}
			
		}
		
		int printBody(String bankCode,Record temp,String[]fieldName,int row,int no) throws Exception{
	
			drawText(0,row,1,S_RIGHT, M.edits(M.itoc(no)));
			for(int col= 1;col<= fieldName.length ;col++){
				// The first matching branch wins: a name containing Date, e.g. payDate, is shown
				// as a date even if it also starts with amount; amount or premium must be a
				// lower-case prefix, so premiumAmt is right-aligned but totalAmount gets the
				// centred default; a name containing Name, e.g. custName, is left-aligned.
				if (fieldName[col-1].indexOf("Date") >= 0){
					drawText(col,row,1,S_CENT,DateInfo.formatDate(1 ,temp.get(fieldName[col-1])));
				}else if (fieldName[col-1].indexOf("amount") == 0 || fieldName[col-1].indexOf("premium") == 0){
					drawText(col,row,1,S_RIGHT, M.edits(temp.get(fieldName[col-1])));
				}else if (fieldName[col-1].indexOf("Name") >= 0){
					drawText(col,row,1,S_LEFT,temp.get(fieldName[col-1]));	
				}else
					drawText(col,row,1,S_CENT,temp.get(fieldName[col-1]));	
			}

			row++;
			return row;
		}
		
		int printHead(String stDate,String enDate,String[]fieldName,int row) throws Exception {
			// The last title cell is styled before the merge over columns 0 to fieldName.length-1
			// (0 to 8 for hName), and the title text then goes into column 0.
			drawText(fieldName.length-1,row,1,S_SHEAD,"");
			mergeCell(0, row, fieldName.length-1,row);
			drawText(0,row++,1,S_SHEAD,M.stou("Report KCC Point"));
			
			
			for(int col=0;col<fieldName.length;col++) {
				drawText(col,row,1,S_HEAD,fieldName[col]);
			}
			row++;
			return row;
		}
		
		//	**** Must need to define style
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
