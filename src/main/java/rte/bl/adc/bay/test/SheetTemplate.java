package rte.bl.adc.bay.test;

import java.util.ArrayList;

import manit.M;

import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;

import utility.adc.BankWorkbook;

/**
 * Builds the report workbook's fonts and cell styles. Callers pick a style by its S_ constant,
 * which indexes the style array filled in defineStyle.
 */
public class SheetTemplate extends BankWorkbook {
		public static final int S_TABH = 0;   // bold head center th = 16
		public static final int S_LEFT = 1;   // text black left   th = 16
		public static final int S_CENT = 2;   // text black center th = 16
		public static final int S_RIGHT = 3;   // text black right th = 16
		public static final int S_NUMBER = 4;   // text black right # th = 16
		public static final int S_DATE = 5;     // text black center date
		public static final int S_HGREY = 6;   // grey head center th = 16
		public static final int S_NGREY = 7;   // grey head right # th = 16
		public static final int S_NBLUE = 8;   // text black right # th = 16
		public static final int S_HBLUE = 9;   // text black center th = 16
		public static final int S_NORANG = 10;   // text black right # th = 16
		public static final int S_HORANG = 11;   // text black center th = 16
		public static final int S_NYELLOW= 12;   // text black right # th = 16
		public static final int S_HYELLOW = 13;   // text black center th = 16
		
		/**
		 * Sizes the style array. A new S_ constant must stay below this value, or defineStyle
		 * fails with an index out of bounds.
		 */
		public static final int MAX_STYLE = 14; // no. of styles
		
		
	public static void main(String args[]){
			try	{
					// The constructor body is empty, so this only checks that BankWorkbook
					// construction succeeds.
					new SheetTemplate();
					System.out.println("======================"+"  MAKE  SheetTemplate  COMPLETE "+" ===================");
			}	catch(Exception e)	{
					System.out.println("Exception : "+e.getMessage());
					e.printStackTrace();
			}
	}
	
	public SheetTemplate() throws Exception{
	}
	public void defineStyle() throws Exception{
		//------ FONT   -------------------------------------------
		fontName = "DilleniaUPC";
		// font[0] is bold and font[1] is not. Both are size 16, and each style below takes one of
		// them by index.
		font = new Font[2];
		font[0] = getFont( (short)16,true,  (short)8);   // BOLD HEAD
		font[1] = getFont( (short)16 ,false, (short)8);   // THAI 
		//------ STYLE   -------------------------------------------
		style = new CellStyle[MAX_STYLE];
		style[S_TABH] = getTextStyle(font[0], CellStyle.ALIGN_CENTER, (short)47, fmNone);
		style[S_LEFT] =getTextStyle(true, font[1], CellStyle.ALIGN_LEFT, (short)9, fmNone);
		style[S_CENT] = getTextStyle(true, font[1], CellStyle.ALIGN_CENTER, (short)9, fmNone);
		style[S_RIGHT] = getTextStyle(true, font[1], CellStyle.ALIGN_RIGHT, (short)9, fmNone);
		style[S_NUMBER] = getTextStyle(true, font[1], CellStyle.ALIGN_RIGHT, (short)9, fmNumber);
		style[S_DATE] = getTextStyle(true, font[1], CellStyle.ALIGN_CENTER, (short)9, fmDate);
		style[S_HGREY] = getTextStyle(true, font[0], CellStyle.ALIGN_CENTER, (short)22, fmNone);
		style[S_NGREY] = getTextStyle(true, font[1], CellStyle.ALIGN_RIGHT, (short)22, fmNumber);
		style[S_NBLUE] = getTextStyle(true, font[1], CellStyle.ALIGN_RIGHT, (short)44, fmNumber);
		style[S_HBLUE] = getTextStyle(true, font[1], CellStyle.ALIGN_CENTER, (short)44, fmNone);
		style[S_NORANG] = getTextStyle(true, font[1], CellStyle.ALIGN_RIGHT, (short)52, fmNumber);
		style[S_HORANG] = getTextStyle(true, font[1], CellStyle.ALIGN_CENTER, (short)52, fmNone);
		style[S_NYELLOW] = getTextStyle(true, font[1], CellStyle.ALIGN_RIGHT, (short)13, fmNumber);
		style[S_HYELLOW] = getTextStyle(true, font[1], CellStyle.ALIGN_CENTER, (short)13, fmNone);
		
	}
		/**
		 * Collapse groupRow
		 * @param groupRowList   String  startRow,endRow,  collapsed = true
		 */
	public void groupRow(ArrayList<String> groupRowList) throws Exception {
		// The list holds start,end pairs. An odd size is rejected before any row is grouped, so
		// nothing is half applied.
		if (groupRowList.size()%2!=0){
			throw new Exception("Error size arryList of groupRow");
		}
		for (int i =0 ;i< groupRowList.size(); i+=2 ) {
			// For example, ["3","7","10","12"] groups rows 3–7 and 10–12, and each group is
			// collapsed at its start row.
			sheet.groupRow(M.ctoi( groupRowList.get(i) ),  M.ctoi( groupRowList.get(i+1) ) );
			sheet.setRowGroupCollapsed(M.ctoi( groupRowList.get(i)),true);
		}
	}
}
