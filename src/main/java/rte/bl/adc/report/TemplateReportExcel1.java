/*
 * Defines the fonts and cell styles for a BankWorkbook report. defineStyle fills the inherited
 * font and style arrays, and the S_ constants name the slots of style.
 */
package rte.bl.adc.report;

import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;

import utility.adc.BankWorkbook;

public class TemplateReportExcel1 extends BankWorkbook {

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
	public static final int S_NORANG = 10;
	public static final int S_HORANG = 11;
	public static final int S_NYELLOW = 12;
	public static final int S_HYELLOW = 13;
	public static final int S_LEFT_NB = 14;
	public static final int S_CENT_NB = 15;
	/**
	 * Equals the count of indexes above and the literal 16 used to size style, so a new style
	 * needs both changed.
	 */
	public static final int MAX_STYLE = 16;

	/*
	 * constructor
	 */
	public TemplateReportExcel1() throws Exception {
	}

	public void defineStyle() throws Exception {
		fontName = "BrowalliaUPC";

		// font[0] and font[1] are bold at size 16 and differ only in their last argument, font[2]
		// and font[3] are the regular pair, and font[4] is bold at 22.
		font = new Font[5];
		font[0] = getFont(((short) 16), true, ((short) 8));
		font[1] = getFont(((short) 16), true, ((short) 9));
		font[2] = getFont(((short) 16), false, ((short) 8));
		font[3] = getFont(((short) 16), false, ((short) 9));
		font[4] = getFont(((short) 22), true, ((short) 8));

		style = new CellStyle[16];
		// Only S_TABH uses the overload without a leading flag; every other entry passes true or
		// false first.
		style[S_TABH] = getTextStyle(font[0], CellStyle.ALIGN_CENTER, (short) 47, fmNone);
		style[S_LEFT] = getTextStyle(true, font[2], CellStyle.ALIGN_LEFT, (short) 9, fmNone);
		style[S_CENT] = getTextStyle(true, font[2], CellStyle.ALIGN_CENTER, (short) 9, fmNone);
		style[S_RIGHT] = getTextStyle(true, font[2], CellStyle.ALIGN_RIGHT, (short) 9, fmNone);
		style[S_NUMBER] = getTextStyle(true, font[2], CellStyle.ALIGN_RIGHT, (short) 9, fmNumber);
		style[S_DATE] = getTextStyle(true, font[2], CellStyle.ALIGN_CENTER, (short) 9, fmDate);

		// In each pair the header is centred with fmNone and the number right-aligned with
		// fmNumber, sharing one short code, except the yellow pair, which uses 40 and 13.
		style[S_HGREY] = getTextStyle(true, font[0], CellStyle.ALIGN_CENTER, (short) 22, fmNone);
		style[S_NGREY] = getTextStyle(true, font[2], CellStyle.ALIGN_RIGHT, (short) 22, fmNumber);

		style[S_NBLUE] = getTextStyle(true, font[0], CellStyle.ALIGN_RIGHT, (short) 44, fmNumber);
		style[S_HBLUE] = getTextStyle(true, font[0], CellStyle.ALIGN_CENTER, (short) 44, fmNone);

		style[S_NORANG] = getTextStyle(true, font[1], CellStyle.ALIGN_RIGHT, (short) 10, fmNumber);
		style[S_HORANG] = getTextStyle(true, font[1], CellStyle.ALIGN_CENTER, (short) 10, fmNone);

		style[S_NYELLOW] = getTextStyle(true, font[2], CellStyle.ALIGN_RIGHT, (short) 13, fmNumber);
		style[S_HYELLOW] = getTextStyle(true, font[0], CellStyle.ALIGN_CENTER, (short) 40, fmNone);

		// The _NB entries repeat S_LEFT and S_CENT with the flag false; S_CENT_NB also uses the
		// larger font[4].
		style[S_LEFT_NB] = getTextStyle(false, font[2], CellStyle.ALIGN_LEFT, (short) 9, fmNone);
		style[S_CENT_NB] = getTextStyle(false, font[4], CellStyle.ALIGN_CENTER, (short) 9, fmNone);

	}

}
