package utility.adc;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * ExtendWorkBook's listing for the .xlsx format, which holds more rows than .xls: one current
 * sheet, cells drawn with the same style numbers (0 header, 6 text, 7 centred text, 8 whole
 * number, in thin borders).
 */
public class ExtendWorkBook_2007 {
	private final XSSFWorkbook book = new XSSFWorkbook();
	private Sheet sheet;
	private final CellStyle[] style = new CellStyle[ExtendWorkBook.MAX_STYLE];

	public ExtendWorkBook_2007() {
		Font bold = font(true);
		Font plain = font(false);
		style[BankWorkbook.S_TABH] = style(bold, HorizontalAlignment.CENTER, (short) 22, null);
		style[ExtendWorkBook.S_TEXT] = style(plain, HorizontalAlignment.LEFT, (short) 9, null);
		style[ExtendWorkBook.S_TEXT_CENT] = style(plain, HorizontalAlignment.CENTER, (short) 9, null);
		style[ExtendWorkBook.S_INT] = style(plain, HorizontalAlignment.RIGHT, (short) 9, "#,##0");
	}

	private Font font(boolean bold) {
		Font f = book.createFont();
		f.setFontName("AngsanaUPC");
		f.setFontHeightInPoints((short) 16);
		f.setBold(bold);
		return f;
	}

	private CellStyle style(Font font, HorizontalAlignment align, short color, String format) {
		CellStyle s = book.createCellStyle();
		s.setFont(font);
		s.setAlignment(align);
		s.setFillPattern(FillPatternType.SOLID_FOREGROUND);
		s.setFillForegroundColor(color);
		s.setBorderTop(BorderStyle.THIN);
		s.setBorderBottom(BorderStyle.THIN);
		s.setBorderLeft(BorderStyle.THIN);
		s.setBorderRight(BorderStyle.THIN);
		if (format != null)
			s.setDataFormat(book.createDataFormat().getFormat(format));
		return s;
	}

	public void newSheet(String name) {
		sheet = book.createSheet(name);
	}

	/** Widths in characters, column 0 first. */
	public void setColumnWidth(int[] width) {
		for (int i = 0; i < width.length; i++)
			sheet.setColumnWidth(i, 256 * width[i]);
	}

	/** A number cell (cellType Cell.CELL_TYPE_NUMERIC) takes the text as a number; any other cellType keeps it as text. */
	public void drawText(int col, int row, int cellType, int styleType, String text) {
		Row r = sheet.getRow(row) == null ? sheet.createRow(row) : sheet.getRow(row);
		Cell cell = r.createCell(col);
		cell.setCellStyle(style[styleType]);
		if (cellType == Cell.CELL_TYPE_NUMERIC)
			cell.setCellValue(Double.parseDouble(text));
		else
			cell.setCellValue(text);
	}

	public void saveBook(String fileName) throws Exception {
		OutputStream out = new FileOutputStream(fileName);
		try {
			book.write(out);
		} finally {
			out.close();
		}
	}
}
