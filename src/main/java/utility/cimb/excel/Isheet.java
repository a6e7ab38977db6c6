package utility.cimb.excel;

import java.math.BigDecimal;

import jxl.format.CellFormat;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

/** One sheet of a jxl workbook, added at the end, written cell by cell. */
public class Isheet {

    private final WritableSheet sheet;

    public Isheet(WritableWorkbook book, String name) {
        sheet = book.createSheet(name, book.getNumberOfSheets());
    }

    public void drawText(int col, int row, String text, CellFormat format) throws WriteException {
        sheet.addCell(new Label(col, row, text == null ? "" : text, format));
    }

    /** A number given as text; blank text writes 0, text that is no number is written as text. */
    public void drawNumber(int col, int row, String number, CellFormat format) throws WriteException {
        String n = number == null ? "" : number.trim().replace(",", "");
        double v;
        try {
            v = n.isEmpty() ? 0 : new BigDecimal(n).doubleValue();
        } catch (NumberFormatException e) {
            drawText(col, row, number, format);
            return;
        }
        sheet.addCell(new jxl.write.Number(col, row, v, format));
    }

    /** Column width in characters. */
    public void setWidth(int col, int width) {
        sheet.setColumnView(col, width);
    }
}
