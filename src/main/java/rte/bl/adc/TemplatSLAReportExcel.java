/*
 * Defines the cell styles of the SLA Excel report on top of BankWorkbook. defineStyle sets the
 * Freesans font, builds five 12- and 14-size fonts and fills one cell style per index up to
 * MAX_STYLE. The class changes no palette entries, so indexes such as 47, 22 and 44 keep the
 * workbook's existing colours.
 */
package rte.bl.adc;

import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;

import utility.adc.BankWorkbook;

public class TemplatSLAReportExcel extends BankWorkbook {
	public final static int S_TABH = 0;			// table header
	public TemplatSLAReportExcel() throws Exception {
		super();
	}
	
	/**
	 * S_LEFT, S_CENT, S_NUMBER and S_HGREY are instance constants, so they can only be read
	 * through an object; the rest are static.
	 */
	public final int S_LEFT     = 1;
	/**
	 * S_TABH + 2 gives 2, the slot filled with the centred style.
	 */
	public final int S_CENT     = S_TABH + 2;
	public final static int S_RIGHT    = 3;
	public final int S_NUMBER   = 4;
	public final static int S_DATE     = 5;
	public final int S_HGREY    = 6;
	public final static int S_NGREY    = 7;
	public final static int S_NBLUE    = 8;
	public final static int S_HBLUE    = 9;
	public final static int S_LEFT_NB  = 10;
	public final static int S_CENT_NB  = 11;
	public final static int MAX_STYLE  = 12;
	/** Style of the data cells: left, border none (S_LEFT_NB). */
	public final static int NONE = S_LEFT_NB;
	/** Style of the heading row drawn at the top of each sheet (S_TABH). */
	public final static int REPEAT = S_TABH;
	
	
	public void defineStyle() throws Exception {
		System.out.println("====================================== template  ========================================");
		fontName = "Freesans";
		font = new Font[5];
    font[0] = getFont((short)12,true,(short)8);			// bold
    font[1] = getFont((short)12,true,(short)9);			// bold
    font[2] = getFont((short)12,false,(short)8);		// normal
    font[3] = getFont((short)12,false,(short)9);		// normal
    font[4] = getFont((short)14,true,(short)8);     // topic bold

    style = new CellStyle[MAX_STYLE];
    // The table-header slot uses the getTextStyle overload without the leading flag.
    style[0] = getTextStyle(     font[0],CellStyle.ALIGN_CENTER,(short)47,fmNone);
    style[1] = getTextStyle(true,font[2],CellStyle.ALIGN_LEFT,(short)9,fmNone);
    style[2] = getTextStyle(true,font[2],CellStyle.ALIGN_CENTER,(short)9,fmNone);
    style[3] = getTextStyle(true,font[2],CellStyle.ALIGN_RIGHT,(short)9,fmNone);
    style[4] = getTextStyle(true,font[2],CellStyle.ALIGN_RIGHT,(short)9,fmNumber);
    // Slot 5 (S_DATE) is the only style given the date format.
    style[5] = getTextStyle(true,font[2],CellStyle.ALIGN_CENTER,(short)9,fmDate);
    style[6] = getTextStyle(true,font[0],CellStyle.ALIGN_CENTER,(short)22,fmNone);
    style[7] = getTextStyle(true,font[2],CellStyle.ALIGN_RIGHT,(short)22,fmNumber);
    style[8] = getTextStyle(true,font[0],CellStyle.ALIGN_RIGHT,(short)44,fmNumber);
    style[9] = getTextStyle(true,font[0],CellStyle.ALIGN_CENTER,(short)44,fmNone);
    // Slots 10 and 11 pass false as the first flag; slot 11 also takes the 14-size topic font.
    style[10] = getTextStyle(false,font[2],CellStyle.ALIGN_LEFT,(short)9,fmNone);
    style[11] = getTextStyle(false,font[4],CellStyle.ALIGN_CENTER,(short)9,fmNone);

	}
	
}
