package utility.adc;

import java.util.HashMap;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFDataFormat;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;

/**
 * A BankWorkbook with the styles of the back-office listings and a few sheet settings. Styles 0
 * to 5 are BankWorkbook's (S_TABH ... S_DATE); the listings add 6 text, 7 centred text, 8 a whole
 * number, 9 an amount, 10 a date, all in thin borders, and 11 and 12 bold headings without
 * borders, centred and left.
 */
public class ExtendWorkBook extends BankWorkbook {
	public static final int S_TEXT = 6;
	public static final int S_TEXT_CENT = 7;
	public static final int S_INT = 8;
	public static final int S_MONEY = 9;
	public static final int S_DATE_BORDER = 10;
	public static final int S_HEAD_CENT = 11;
	public static final int S_HEAD_BOLD = 12;
	public static final int MAX_STYLE = 13;

	private final HashMap<Short, CellStyle> money = new HashMap<Short, CellStyle>();

	public ExtendWorkBook() throws Exception {
		super();
	}

	@Override
	protected void defineStyle() throws Exception {
		fontName = "AngsanaUPC";
		font = new Font[2];
		font[0] = getFont((short) 16, true, (short) 8);
		font[1] = getFont((short) 16, false, (short) 8);
		style = new CellStyle[MAX_STYLE];
		style[S_TABH] = getTextStyle(true, font[0], CellStyle.ALIGN_CENTER, (short) 22, fmNone);
		style[S_LEFT] = getTextStyle(font[1], CellStyle.ALIGN_LEFT, (short) 9, fmNone);
		style[S_CENT] = getTextStyle(font[1], CellStyle.ALIGN_CENTER, (short) 9, fmNone);
		style[S_RIGHT] = getTextStyle(font[1], CellStyle.ALIGN_RIGHT, (short) 9, fmNone);
		style[S_NUMBER] = getTextStyle(font[1], CellStyle.ALIGN_RIGHT, (short) 9, fmNumber);
		style[S_DATE] = getTextStyle(font[1], CellStyle.ALIGN_CENTER, (short) 9, fmDate);
		style[S_TEXT] = getTextStyle(true, font[1], CellStyle.ALIGN_LEFT, (short) 9, fmNone);
		style[S_TEXT_CENT] = getTextStyle(true, font[1], CellStyle.ALIGN_CENTER, (short) 9, fmNone);
		style[S_INT] = getTextStyle(true, font[1], CellStyle.ALIGN_RIGHT, (short) 9, fmNumber);
		style[S_MONEY] = getTextStyle(true, font[1], CellStyle.ALIGN_RIGHT, (short) 9, fmRadix);
		style[S_DATE_BORDER] = getTextStyle(true, font[1], CellStyle.ALIGN_CENTER, (short) 9, fmDate);
		style[S_HEAD_CENT] = getTextStyle(font[0], CellStyle.ALIGN_CENTER, (short) 9, fmNone);
		style[S_HEAD_BOLD] = getTextStyle(font[0], CellStyle.ALIGN_LEFT, (short) 9, fmNone);
	}

	public HSSFWorkbook getWorkbook() {
		return book;
	}

	/** The index of the current sheet (the one newSheet made last). */
	public int getActiveSheetIndex() {
		return book.getSheetIndex(sheet);
	}

	/** Shows the cell's number as an amount ("#,##0.00") in the format table given, keeping the rest of its style. */
	public void setCellStyleMoney(HSSFCell cell, HSSFDataFormat format) {
		HSSFCellStyle from = cell.getCellStyle();
		CellStyle s = money.get(from.getIndex());
		if (s == null) {
			s = book.createCellStyle();
			s.cloneStyleFrom(from);
			s.setDataFormat(format.getFormat("#,##0.00"));
			money.put(from.getIndex(), s);
		}
		cell.setCellStyle(s);
	}
}
