/*
 * Defines the Arial fonts and cell styles for a daily BankWorkbook report. defineStyle fills the
 * inherited font and style arrays, and the S_ constants name the slots of style. A banner line
 * goes to the console on each call.
 */
package rte.bl.adc.report;

import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;

import utility.adc.BankWorkbook;

public class TemplateRptDaily extends BankWorkbook {

	public static final int S_TABH = 0;
	public static final int S_LEFT = 1;
	public static final int S_CENT = 2;
	public static final int S_RIGHT = 3;
	public static final int S_NUMBER = 4;
	public static final int S_DATE = 5;
	/**
	 * These values differ from TemplateReportExcel1 for the same names (S_HBLUE is 6 here and 9
	 * there, S_LEFT_NB 8 against 14), so constants from one class must not index the other's
	 * styles.
	 */
	public static final int S_HBLUE = 6;
	public static final int S_NBLUE = 7;
	public static final int S_LEFT_NB = 8;
	public static final int S_CENT_NB = 9;
	public static final int S_HORG = 10;
	public static final int S_NORG = 11;
	public static final int S_HGREAN = 12;
	public static final int S_NGREAN = 13;
	public static final int S_HYELLOW = 14;
	public static final int S_TT = 15;
	public static final int S_NUMBER_CEN = 16;
	public static final int S_REMARK = 17;
	public static final int S_HEAD = 18;
	/**
	 * Matches the literal 19 used to size style below; adding a style means raising both.
	 */
	public static final int MAX_STYLE = 19;

	public static void main(String argv[]) {

	}

	public TemplateRptDaily() throws Exception {

	}

	public void defineStyle() throws Exception {
		System.out.println("====================================== template  ========================================");
		fontName = "Arial";
		// All seven fonts are size 10; font[0], font[4] and font[6] are built with the same
		// arguments, and font[5] alone passes 10 as its last argument.
		font = new Font[7];
		font[0] = getFont(((short) 10), true, ((short) 8));
		font[1] = getFont(((short) 10), true, ((short) 9));
		font[2] = getFont(((short) 10), false, ((short) 8));
		font[3] = getFont(((short) 10), false, ((short) 9));
		font[4] = getFont(((short) 10), true, ((short) 8));
		font[5] = getFont(((short) 10), false, ((short) 10));
		font[6] = getFont(((short) 10), true, ((short) 8));

		style = new CellStyle[19];
		style[S_TABH] = getTextStyle(font[0], CellStyle.ALIGN_CENTER, (short) 47, fmNone);
		style[S_LEFT] = getTextStyle(true, font[2], CellStyle.ALIGN_LEFT, (short) 9, fmNone);
		style[S_CENT] = getTextStyle(true, font[2], CellStyle.ALIGN_CENTER, (short) 9, fmNone);
		style[S_RIGHT] = getTextStyle(true, font[2], CellStyle.ALIGN_RIGHT, (short) 9, fmNone);
		style[S_NUMBER] = getTextStyle(true, font[2], CellStyle.ALIGN_RIGHT, (short) 9, fmNumber);
		// Same as S_NUMBER but centred.
		style[S_NUMBER_CEN] = getTextStyle(true, font[2], CellStyle.ALIGN_CENTER, (short) 9, fmNumber);
		style[S_DATE] = getTextStyle(true, font[2], CellStyle.ALIGN_CENTER, (short) 9, fmDate);

		// Each colour pair has a centred header with fmNone and a right-aligned number with
		// fmNumber on the same short code: 44, 52 and 42; S_HYELLOW (43) and S_TT (41) have no
		// number partner.
		style[S_HBLUE] = getTextStyle(true, font[0], CellStyle.ALIGN_CENTER, (short) 44, fmNone);
		style[S_NBLUE] = getTextStyle(true, font[2], CellStyle.ALIGN_RIGHT, (short) 44, fmNumber);

		style[S_LEFT_NB] = getTextStyle(false, font[2], CellStyle.ALIGN_LEFT, (short) 9, fmNone);
		style[S_CENT_NB] = getTextStyle(false, font[4], CellStyle.ALIGN_CENTER, (short) 9, fmNone);
		style[S_HORG] = getTextStyle(true, font[0], CellStyle.ALIGN_CENTER, (short) 52, fmNone);
		style[S_NORG] = getTextStyle(true, font[2], CellStyle.ALIGN_RIGHT, (short) 52, fmNumber);
		
		style[S_HGREAN] = getTextStyle(true, font[0], CellStyle.ALIGN_CENTER, (short) 42, fmNone);
		style[S_NGREAN] = getTextStyle(true, font[2], CellStyle.ALIGN_RIGHT, (short) 42, fmNumber);
		style[S_HYELLOW] = getTextStyle(true, font[0], CellStyle.ALIGN_CENTER, (short) 43, fmNone);
		style[S_TT] = getTextStyle(true, font[0], CellStyle.ALIGN_CENTER, (short) 41, fmNone);
		
		// S_REMARK and S_HEAD are both left-aligned with the flag false and differ only in font:
		// the regular font[5] against the bold font[6].
		style[S_REMARK] =  getTextStyle(false, font[5], CellStyle.ALIGN_LEFT, (short) 9, fmNone); 
		style[S_HEAD] =  getTextStyle(false, font[6], CellStyle.ALIGN_LEFT, (short) 9, fmNone); 
	}
}
