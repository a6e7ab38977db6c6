/*
 * Builds the fixed table of cell styles for the daily report workbook. defineStyle fills the
 * inherited font and style arrays, and the S_ constants are the slots callers use to pick a style.
 * The fonts, style builders, formats and the workbook itself come from BankWorkbook.
 */
package rte.bl.adc.partnership.DailyReport.callcimb.cimb;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;

import utility.adc.BankWorkbook;

public class TemplateRptDaily extends BankWorkbook
{
	/**
	 * Each constant is an index into style, and MAX_STYLE is the array length, so adding a style
	 * needs a new index below it and a larger MAX_STYLE.
	 */
	public static final int
	S_NOBORDER=0,
	S_LEFT=1,
	S_CENT=2,
	S_RIGHT=3,
	S_NUMBER=4,
	S_DATE=5,
	S_HBLUE=6,
	S_NBLUE=7,
	S_LEFT_NB=8,     
	S_CENT_NB=9,
	S_HORG=10,
	S_NORG=11,
	S_HGREAN=12,
	S_NGREAN=13,
	S_HYELLOW=14,
	S_TT=15,
	S_NUMBER_CEN=16,
	S_HN=17,  
	S_HNORG=18,
	S_HNBLUE=19,
	S_HNGREEN=20,
	S_HNORG_CENT=21,
	S_HNGREEN_CENT=22,
	MAX_STYLE=23;
	                       

	
	public static void main(String[] arg)
	{
	}
	
	public TemplateRptDaily() throws Exception
	{
	}
	
	public void defineStyle() throws Exception
	{
		System.out.println("====================================== template  ========================================");
		fontName="Arial";
		// Five Arial size-10 fonts that differ only in bold and colour index; font[0] and font[4]
		// get the same arguments.
		font=new Font[5];
		font[0]=getFont((short)10,true,(short)8);   		//fontSize isBold color
		font[1]=getFont((short)10,true,(short)9);
		font[2]=getFont((short)10,false,(short)8);
		font[3]=getFont((short)10,false,(short)9);
		font[4]=getFont((short)10,true,(short)8);
		// defineStyle assigns every index from 0 to MAX_STYLE-1, so no slot is left null.
		style=new CellStyle[MAX_STYLE];
		style[S_NOBORDER]=getTextStyle(false,font[2],CellStyle.ALIGN_RIGHT,(short)9,fmNone);    //   border, font, alignment, background color, format
		style[S_LEFT]=getTextStyle(true,font[2],CellStyle.ALIGN_LEFT,(short)9,fmNone);
		style[S_CENT]=getTextStyle(true,font[2],CellStyle.ALIGN_CENTER,(short)9,fmNone);
		style[S_RIGHT]=getTextStyle(true,font[2],CellStyle.ALIGN_RIGHT,(short)9,fmNone);
		style[S_NUMBER]=getTextStyle(true,font[2],CellStyle.ALIGN_RIGHT,(short)9,fmNumber);
		style[S_NUMBER_CEN]=getTextStyle(true,font[2],CellStyle.ALIGN_CENTER,(short)9,fmNumber);
		style[S_DATE]=getTextStyle(true,font[2],CellStyle.ALIGN_CENTER,(short)9,fmDate);
		// Styles with an H prefix are bordered, centred headers on a coloured background. The
		// matching N and HN styles right-align numbers over the same background index; for example
		// S_HBLUE and S_NBLUE both use 44.
		style[S_HBLUE]=getTextStyle(true,font[0],CellStyle.ALIGN_CENTER,(short)44,fmNone);
		style[S_NBLUE]=getTextStyle(true,font[4],CellStyle.ALIGN_RIGHT,(short)44,fmNumber);
		style[S_LEFT_NB]=getTextStyle(false,font[4],CellStyle.ALIGN_LEFT,(short)9,fmNone);
		style[S_CENT_NB]=getTextStyle(false,font[4],CellStyle.ALIGN_CENTER,(short)9,fmNone);
		style[S_HORG]=getTextStyle(true,font[0],CellStyle.ALIGN_CENTER,(short)43,fmNone);
		style[S_NORG]=getTextStyle(true,font[2],CellStyle.ALIGN_RIGHT,(short)43,fmNumber);
		style[S_HGREAN]=getTextStyle(true,font[4],CellStyle.ALIGN_CENTER,(short)42,fmNone);
		style[S_NGREAN]=getTextStyle(true,font[2],CellStyle.ALIGN_RIGHT,(short)42,fmNumber);
		style[S_HYELLOW]=getTextStyle(true,font[0],CellStyle.ALIGN_CENTER,(short)13,fmNone);
		style[S_TT]=getTextStyle(true,font[0],CellStyle.ALIGN_CENTER,(short)41,fmNone);
		style[S_HN]=getTextStyle(true,font[4],CellStyle.ALIGN_RIGHT,(short)9,fmNumber);
		style[S_HNORG]=getTextStyle(true,font[4],CellStyle.ALIGN_RIGHT,(short)43,fmNumber);
		style[S_HNBLUE]=getTextStyle(true,font[4],CellStyle.ALIGN_RIGHT,(short)44,fmNumber);
		style[S_HNGREEN]=getTextStyle(true,font[4],CellStyle.ALIGN_RIGHT,(short)42,fmNumber);
		style[S_HNORG_CENT]=getTextStyle(true,font[4],CellStyle.ALIGN_CENTER,(short)43,fmNone);
		style[S_HNGREEN_CENT]=getTextStyle(true,font[4],CellStyle.ALIGN_CENTER,(short)42,fmNone);
			
		
	}
	
	/**
	 * Returns the inherited book field as it is.
	 */
	public HSSFWorkbook getWorkbook()
	{
		return book;
	}
}
