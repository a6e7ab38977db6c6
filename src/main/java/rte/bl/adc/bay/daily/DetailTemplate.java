/*
 * Builds the table of cell styles for detail workbooks on top of BankWorkbook, whose inherited
 * fields (fontName, font, style, fmNone, fmNumber, fmDate) it fills or reads. The constructor does
 * nothing, so main only shows that an instance can be made, and styles exist only after
 * defineStyle is called. defineStyle first creates five fonts, then builds one CellStyle per S_
 * constant from a font, an alignment, a colour number and a format. Callers pick a style by
 * indexing style with those constants.
 */
package rte.bl.adc.bay.daily;

import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;

import utility.adc.BankWorkbook;

public class DetailTemplate extends BankWorkbook {

  public static void main(String [] s) {
    try{
       DetailTemplate temp = new DetailTemplate();
        System.out.println("======================  MAKE  DetailTemplate  COMPLETE  ===================");
    }
    catch(Exception e) {
        System.out.println("Exception : "+e.getMessage());
        e.printStackTrace();
    }
  }


  /**
   * Empty, so creating an instance builds no fonts or styles; the throws clause only matters to
   * callers such as main.
   */
  public DetailTemplate() throws Exception {
  }

  /**
   * Indexes into the style array filled by defineStyle; each value must be unique and below
   * MAX_STYLE.
   */
  public final static int S_TABH 	= 0;
  public final static int S_LEFT 	= 1;
  public final static int S_CENT 	= 2;
  public final static int S_RIGHT 	= 3;
  public final static int S_NUMBER 	= 4;
  public final static int S_DATE 	= 5;
  public final static int S_HGREY 	= 6;
  public final static int S_NGREY 	= 7;
  public final static int S_NBLUE 	= 8;
  public final static int S_HBLUE 	= 9;
  public final static int S_NORANG 	= 10;
  public final static int S_HORANG 	= 11;
  public final static int S_NYELLOW	= 12;
  public final static int S_HYELLOW	= 13;
  public final static int S_LEFT_NB 	= 14;
  public final static int S_CENT_NB 	= 15;
  public final static int S_LEFT_BLUE 	= 16;

  /**
   * Sizes the style array, so it must stay one above the largest index (S_LEFT_BLUE = 16 gives
   * 17); adding a constant without raising it makes defineStyle throw
   * ArrayIndexOutOfBoundsException.
   */
  public final static int MAX_STYLE		= 17;  //  number of style

  public void defineStyle() throws Exception {
      System.out.println("====================================== template  ========================================");
      // font,border,aligment,color,format
      fontName = "Arial";

      // Fonts are shared: font[0] backs the header, grey-header, blue, yellow-header and left-blue
      // styles, font[1] the two orange styles, font[2] most body styles, and font[4] only
      // S_CENT_NB.
      font = new Font [5];
      font[0] = getFont ((short)10,true,(short)8);
      font[1] = getFont ((short)10,true,(short)9);
      font[2] = getFont ((short)10,false,(short)8);
      font[3] = getFont ((short)10,false,(short)9);
      font[4] = getFont ((short)12,true,(short)8);

      style = new CellStyle[MAX_STYLE];
      // for table header
      style[S_TABH] 	= getTextStyle(font[0]		,CellStyle.ALIGN_CENTER	, (short) 47,	fmNone);
      // From here each call uses the overload with a leading boolean, which is true everywhere
      // except S_LEFT_NB and S_CENT_NB; S_TABH above uses the overload without it.
      style[S_LEFT]     = getTextStyle (true,font[2] 	,CellStyle.ALIGN_LEFT	, (short) 9	,	fmNone);
      style[S_CENT]     = getTextStyle (true,font[2] 	,CellStyle.ALIGN_CENTER	, (short) 9	,	fmNone);
      style[S_RIGHT]    = getTextStyle (true,font[2]	,CellStyle.ALIGN_RIGHT	, (short) 9	,	fmNone);
      // S_NUMBER and S_DATE share the font and colour of the plain body styles and differ only in
      // the format argument, fmNumber or fmDate.
      style[S_NUMBER]   = getTextStyle (true,font[2]	,CellStyle.ALIGN_RIGHT	, (short) 9	,	fmNumber);
      style[S_DATE]     = getTextStyle (true,font[2]	,CellStyle.ALIGN_CENTER	, (short) 9	,	fmDate);

      style[S_HGREY]    = getTextStyle(true,font[0]	,CellStyle.ALIGN_CENTER	, (short) 22,	fmNone);
      style[S_NGREY]	= getTextStyle (true,font[2]	,CellStyle.ALIGN_RIGHT	, (short) 22	,	fmNumber);
      style[S_NBLUE]	= getTextStyle (true,font[0]	,CellStyle.ALIGN_RIGHT	, (short) 44	,	fmNumber);
      style[S_HBLUE]	= getTextStyle(true,font[0]	,CellStyle.ALIGN_CENTER	, (short) 44,	fmNone);

      style[S_NORANG]   = getTextStyle (true,font[1]	,CellStyle.ALIGN_RIGHT	, (short) 10	,	fmNumber);
      style[S_HORANG]	= getTextStyle(true,font[1]	,CellStyle.ALIGN_CENTER	, (short) 10,	fmNone);

      style[S_NYELLOW]  = getTextStyle (true,font[2]	,CellStyle.ALIGN_RIGHT	, (short) 13	,	fmNumber);

      style[S_HYELLOW]  = getTextStyle(true,font[0]	,CellStyle.ALIGN_CENTER	, (short) 40,	fmNone);

      // The _NB pair passes false as the first argument, and S_CENT_NB uses font[4], the only font
      // built with 12 as its first argument.
      style[S_LEFT_NB]  = getTextStyle (false,font[2]	,CellStyle.ALIGN_LEFT	, (short) 9	,	fmNone);
      style[S_CENT_NB]  = getTextStyle (false,font[4] 	,CellStyle.ALIGN_CENTER	, (short) 9	,	fmNone);

      style[S_LEFT_BLUE]  = getTextStyle(true,font[0]	,CellStyle.ALIGN_LEFT	, (short) 44,	fmNone);

      for (int i = 0 ; i < MAX_STYLE; i++){
          System.out.println("setWrapText");
      }
  }

}
