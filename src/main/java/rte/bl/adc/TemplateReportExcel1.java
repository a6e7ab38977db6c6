/*
 * Defines the cell styles of a general Excel report template on top of BankWorkbook. It uses the
 * same slot layout as the SLA template for slots 0-9, with all constants static. It adds orange
 * and yellow pairs in slots 10-13 and moves the border-less left and centred styles to slots 14
 * and 15. defineStyle sets the BrowalliaUPC font, builds 16- and 22-size fonts and fills each slot
 * below MAX_STYLE (16).
 */
package rte.bl.adc;

import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;

import utility.adc.BankWorkbook;

public class TemplateReportExcel1 extends BankWorkbook {
	public final static int S_TABH = 0;			// table header
	public TemplateReportExcel1() throws Exception {
		super();
	}
		
	public final static int S_LEFT     = 1;
	/**
	 * S_TABH + 2 resolves to 2, the centred data style.
	 */
	public final static int S_CENT     = S_TABH + 2;
	public final static int S_RIGHT    = 3;
	public final static int S_NUMBER   = 4;
	public final static int S_DATE     = 5;
	public final static int S_HGREY    = 6;
	public final static int S_NGREY    = 7;
	public final static int S_NBLUE    = 8;
	public final static int S_HBLUE    = 9;
	public final static int S_NORANG   = 10;
	public final static int S_HORANG   = 11;
	public final static int S_NYELLOW  = 12;
	public final static int S_HYELLOW  = 13;
	public final static int S_LEFT_NB  = 14;
	public final static int S_CENT_NB  = 15;
	public final static int MAX_STYLE  = 16;
		
	public void defineStyle() throws Exception {
		fontName = "BrowalliaUPC";
		font = new Font[5];
    font[0] = getFont((short)16,true,(short)8);			// bold
    font[1] = getFont((short)16,true,(short)9);			// bold
    font[2] = getFont((short)16,false,(short)8);		// normal
    font[3] = getFont((short)16,false,(short)9);		// normal
    font[4] = getFont((short)22,true,(short)8);     // topic bold

    style = new CellStyle[MAX_STYLE];
    // Slot 0 uses the getTextStyle overload without the leading flag, like the other templates'
    // header style.
    style[0] = getTextStyle(font[0],CellStyle.ALIGN_CENTER,(short)47,fmNone);
    style[1] = getTextStyle(true,font[2],CellStyle.ALIGN_LEFT,(short)9,fmNone);
    style[2] = getTextStyle(true,font[2],CellStyle.ALIGN_CENTER,(short)9,fmNone);
    style[3] = getTextStyle(true,font[2],CellStyle.ALIGN_RIGHT,(short)9,fmNone);
    style[4] = getTextStyle(true,font[2],CellStyle.ALIGN_RIGHT,(short)9,fmNumber);
    style[5] = getTextStyle(true,font[2],CellStyle.ALIGN_CENTER,(short)9,fmDate);
    style[6] = getTextStyle(true,font[0],CellStyle.ALIGN_CENTER,(short)22,fmNone);
    style[7] = getTextStyle(true,font[2],CellStyle.ALIGN_RIGHT,(short)22,fmNumber);
    style[8] = getTextStyle(true,font[0],CellStyle.ALIGN_RIGHT,(short)44,fmNumber);
    style[9] = getTextStyle(true,font[0],CellStyle.ALIGN_CENTER,(short)44,fmNone);
    // Slots 10 and 11 use font[1] on palette index 10, slot 12 uses index 13, and slot 13 uses
    // index 40. No palette entry is redefined here.
    style[10] = getTextStyle(true,font[1],CellStyle.ALIGN_RIGHT,(short)10,fmNumber);
    style[11] = getTextStyle(true,font[1],CellStyle.ALIGN_CENTER,(short)10,fmNone);
    style[12] = getTextStyle(true,font[2],CellStyle.ALIGN_RIGHT,(short)13,fmNumber);
    style[13] = getTextStyle(true,font[0],CellStyle.ALIGN_CENTER,(short)40,fmNone);
    // Slots 14 and 15 are the only ones passing false as the first flag; slot 15 takes the 22-size
    // topic font.
    style[14] = getTextStyle(false,font[2],CellStyle.ALIGN_LEFT,(short)9,fmNone);
    style[15] = getTextStyle(false,font[4],CellStyle.ALIGN_CENTER,(short)9,fmNone);

	}
	
}
