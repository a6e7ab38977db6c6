/*
 * Defines the cell styles and palette colours of the DSA Excel report on top of BankWorkbook. The
 * constructor runs defineColor to overwrite seven palette entries. defineStyle builds five fonts
 * and one cell style for each S_ index, and most of those styles refer to the palette indexes
 * changed in defineColor. Two accessors expose the active sheet and the underlying workbook.
 */
package rte.bl.adc;

import org.apache.poi.hssf.usermodel.HSSFPalette;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;

import utility.adc.BankWorkbook;

public class TemplatDSAReportExcel extends BankWorkbook {
	/**
	 * Each constant is a slot in the style array; MAX_STYLE (15) is one past the highest slot, 14.
	 */
	public final static int S_NAME_LEFT =0;
  public final static int S_LEFT = 1;
  public final static int S_NAME_RIGHT = 2;
  public final static int S_RIGHT = 3;
  public final static int S_LEFT_B = 4;			// style bottom line
  public final static int S_GRAND_TOTAL = 5; // grand total
  public final static int S_NUMBER = 6;     // number
  public final static int S_NAME_LEFT_O = 7;
  public final static int S_CENT = 8;
  public final static int S_HBLUE = 9;
  public final static int S_LEFT_NB = 10;
  public final static int S_CENT_NB = 11;
  public final static int S_STATUS = 12;
  public final static int S_COUNT = 13;
  public final static int S_LEFT_H = 14; // header
  
  public final static int MAX_STYLE = 15;
	public TemplatDSAReportExcel() throws Exception {
		super();
		// defineColor works on book from the superclass, so it can only run after super() has
		// built the workbook.
		defineColor();
	}
	
	public void defineStyle() throws Exception {
		System.out.println("====================================== template  ========================================");
		fontName = "Abyssinica SIL";
		font = new Font[5];
    font[0] = getFont((short)10,true,(short)8);
    font[1] = getFont((short)10,true,(short)9);
    font[2] = getFont((short)10,false,(short)8);
    font[3] = getFont((short)10,false,(short)9);
    // font[4] is the only 20-size font and uses palette index 40, which defineColor overwrites.
    font[4] = getFont((short)20,true,(short)40);

    style = new CellStyle[MAX_STYLE];
    
    // The fifth argument is a palette index: 12, 44, 28, 13, 20 and 60 are redefined in
    // defineColor, but 9 is not. S_NAME_RIGHT is the only style given the number format.
    style[S_NAME_RIGHT] = getTextStyle(true,font[0],CellStyle.ALIGN_RIGHT,(short)12,fmNumber);
    style[S_LEFT] = getTextStyle(true,font[0],CellStyle.ALIGN_LEFT,(short)12,fmNone);
    style[S_NAME_LEFT] = getTextStyle(true,font[3],CellStyle.ALIGN_LEFT,(short)60,fmNone);
    style[S_GRAND_TOTAL] = getTextStyle(true,font[3],CellStyle.ALIGN_RIGHT,(short)60,fmNone);
    style[S_LEFT_B] = getTextStyle(true,font[2],CellStyle.ALIGN_LEFT,(short)44,fmNone);
    style[S_RIGHT] = getTextStyle(true,font[2],CellStyle.ALIGN_RIGHT,(short)44,fmNone);
    style[S_LEFT_NB] = getTextStyle(true,font[3],CellStyle.ALIGN_LEFT,(short)28,fmNone);
    style[S_HBLUE] = getTextStyle(true,font[3],CellStyle.ALIGN_RIGHT,(short)28,fmNone);
    style[S_NAME_LEFT_O] = getTextStyle(true,font[0],CellStyle.ALIGN_LEFT,(short)13,fmNone);
    style[S_NUMBER] = getTextStyle(true,font[2],CellStyle.ALIGN_RIGHT,(short)13,fmNone);
    style[S_STATUS] = getTextStyle(true,font[2],CellStyle.ALIGN_LEFT,(short)20,fmNone);
    style[S_COUNT] = getTextStyle(true,font[2],CellStyle.ALIGN_RIGHT,(short)20,fmNone);
    // S_CENT and S_LEFT_H share the large font and differ only in alignment.
    style[S_CENT] = getTextStyle(true,font[4],CellStyle.ALIGN_CENTER,(short)9,fmNone);
    style[S_LEFT_H] = getTextStyle(true,font[4],CellStyle.ALIGN_LEFT,(short)9,fmNone);
    

	}
	
	public void defineColor() throws Exception {
		HSSFPalette palette = book.getCustomPalette();
    // Each call replaces the workbook-wide colour at that index, so every style using it changes.
    // Casting to byte keeps the low 8 bits, so 185 is stored with the same bit pattern.
    palette.setColorAtIndex((short)12, (byte)185,(byte)205,(byte)229);
    palette.setColorAtIndex((short)44, (byte)220,(byte)230,(byte)242);
    palette.setColorAtIndex((short)28, (byte)152,(byte)72,(byte)7);
    palette.setColorAtIndex((short)13, (byte)252,(byte)213,(byte)181);
    palette.setColorAtIndex((short)20, (byte)230,(byte)224,(byte)236);
    palette.setColorAtIndex((short)60, (byte)64,(byte)64,(byte)64);
    palette.setColorAtIndex((short)40, (byte)31,(byte)73,(byte)125);
	}
	
	/**
	 * The active sheet index is read twice, once to log the sheet name and once to return the
	 * sheet.
	 */
	public HSSFSheet getCurrentWorkSheet() {
		 System.out.println("getSheetAt :"+book.getSheetAt(book.getActiveSheetIndex()).getSheetName());
		return book.getSheetAt(book.getActiveSheetIndex());
	}

  public HSSFWorkbook getWorkBook() {
    return book;
  }
}
