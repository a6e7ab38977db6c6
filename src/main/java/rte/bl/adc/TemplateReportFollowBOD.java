/*
 * Builds a fixed palette of twelve cell styles from five fonts for a report workbook, storing them
 * in the inherited font and style arrays; the S_ constants name the slot each style occupies.
 * defineStyle must run before any code reads style[i], since it allocates both arrays.
 */
package rte.bl.adc;

import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;

import utility.adc.BankWorkbook;

public class TemplateReportFollowBOD
  extends BankWorkbook
{
  /**
   * Each constant is the index of a style filled in defineStyle, e.g. S_NUMBER = 4 picks style[4],
   * the right-aligned fmNumber style.
   */
  public static final int S_TABH = 0;
  public static final int S_LEFT = 1;
  public static final int S_CENT = 2;
  public static final int S_RIGHT = 3;
  public static final int S_NUMBER = 4;
  public static final int S_DATE = 5;
  public static final int S_HGREY = 6;
  public static final int S_NGREY = 7;
  public static final int S_NBLUE = 8;
  public static final int S_HBLUE = 9;
  public static final int S_LEFT_NB = 10;
  public static final int S_CENT_NB = 11;
  /**
   * Equals the length of the style array allocated in defineStyle, so valid indices run 0 to 11.
   */
  public static final int MAX_STYLE = 12;
  
  public TemplateReportFollowBOD()
    throws Exception
  {}
  
  public void defineStyle()
    throws Exception
  {
    System.out.println("====================================== template  ========================================");
    this.fontName = "Freesans";
    
    // font[4] repeats the arguments of font[0] except for size 14 in place of 12.
    this.font = new Font[5];
    this.font[0] = getFont((short)12, true, (short)8);
    this.font[1] = getFont((short)12, true, (short)9);
    this.font[2] = getFont((short)12, false, (short)8);
    this.font[3] = getFont((short)12, false, (short)9);
    this.font[4] = getFont((short)14, true, (short)8);
    // Slot order must match the S_ constants; style[0] is the only call here without a leading
    // boolean.
    this.style = new CellStyle[12];
    this.style[0] = getTextStyle(this.font[0], CellStyle.ALIGN_CENTER, (short)47, fmNone);
    this.style[1] = getTextStyle(true, this.font[2], CellStyle.ALIGN_LEFT, (short)9, fmNone);
    this.style[2] = getTextStyle(true, this.font[2], CellStyle.ALIGN_CENTER, (short)9, fmNone);
    this.style[3] = getTextStyle(true, this.font[2], CellStyle.ALIGN_RIGHT, (short)9, fmNone);
    this.style[4] = getTextStyle(true, this.font[2], CellStyle.ALIGN_RIGHT, (short)9, fmNumber);
    this.style[5] = getTextStyle(true, this.font[2], CellStyle.ALIGN_CENTER, (short)9, fmDate);
    this.style[6] = getTextStyle(true, this.font[0], CellStyle.ALIGN_CENTER, (short)22, fmNone);
    this.style[7] = getTextStyle(true, this.font[2], CellStyle.ALIGN_RIGHT, (short)22, fmNumber);
    this.style[8] = getTextStyle(true, this.font[0], CellStyle.ALIGN_RIGHT, (short)44, fmNumber);
    this.style[9] = getTextStyle(true, this.font[0], CellStyle.ALIGN_CENTER, (short)44, fmNone);
    this.style[10] = getTextStyle(false, this.font[2], CellStyle.ALIGN_LEFT, (short)9, fmNone);
    this.style[11] = getTextStyle(false, this.font[4], CellStyle.ALIGN_CENTER, (short)9, fmNone);
  }
}
