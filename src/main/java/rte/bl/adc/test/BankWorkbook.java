/*
 * Builds an .xls workbook through Apache POI HSSF. Six cell styles are created once in the
 * constructor, and callers pick one by its S_ index. Callers add a sheet with newSheet, then set
 * column widths and write text, numbers or dates into cells by column and row. saveBook writes the
 * workbook to a local file or a MasicOutputStream. newSheet must be called before setColumnWidth
 * or any draw method, because they all use the sheet field, which is null until then.
 */
package rte.bl.adc.test;

import java.io.FileOutputStream;
import java.io.OutputStream;

import manit.M;
import manit.MasicOutputStream;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.CreationHelper;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

import utility.rteutility.PublicRte;
import utility.support.DateInfo;

public class BankWorkbook {

    Workbook book = new HSSFWorkbook();
    Sheet sheet;
    Font[] font;
    CellStyle[] style;
    String fontName;
    /**
     * Indexes into the style array; MAX_STYLE is its length, so a new style needs a new index
     * below a raised MAX_STYLE.
     */
    public static final int S_TABH = 0;
    public static final int S_LEFT = 1;
    public static final int S_CENT = 2;
    public static final int S_RIGHT = 3;
    public static final int S_NUMBER = 4;
    public static final int S_DATE = 5;
    public static final int MAX_STYLE = 6;
    /**
     * fmNone is -1, which tells getTextStyle to leave the data format unset.
     */
    private short fmNone;
    private short fmNumber;
    private short fmDate;

    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) {
        // Saves a workbook with no sheets to args[0]; missing arguments throw, and the exception
        // is caught and printed.
        try {
            PublicRte.setRemote(false);
            BankWorkbook bd = new BankWorkbook();

            String from = "25540901";
            String upTo = "25540910";

            bd.saveBook(args[0]);
        } catch (Exception e) {
            System.out.println("Exception : " + e.getMessage());
            e.printStackTrace();
        }
    }

    public BankWorkbook() throws Exception {
        defineStyle();
    }

    public void setColumnWidth(int[] w) {
        for (int i = 0; i < w.length; i++) {
            // POI widths are in 1/256 of a character, so w[i] = 10 becomes 2560. Column i takes
            // w[i], starting from column 0.
            sheet.setColumnWidth(i, w[i] * 256);
        }
    }

    public void drawDate(int col, int row, int type, int style, String date) throws Exception {
        Cell c = getCell(col, row);
        c.setCellStyle(this.style[style]);

        // an all-zero date means no date
        if (M.itis(date, '0')) {
            c.setCellType(Cell.CELL_TYPE_BLANK);
        } else {
            c.setCellType(type);
            c.setCellValue(DateInfo.formatDate(1, DateInfo.toAD(date)));
        }
    }

    public void drawText(int col, int row, int type, int style, String txt) throws Exception {
        Cell c = getCell(col, row);
        // For a numeric type, txt must parse as a double; text such as "1,234" throws
        // NumberFormatException.
        c.setCellType(type);
        c.setCellType(type);
        c.setCellStyle(this.style[style]);

        if (type == Cell.CELL_TYPE_NUMERIC) {
            c.setCellValue(Double.parseDouble(txt));
        } else {
            c.setCellValue(txt);
        }

    }

    private Cell getCell(int col, int row) {
        Row r = sheet.getRow((short) row);
        if (r == null) {
            r = sheet.createRow((short) row);
        }

        // createCell makes a new cell each time and replaces any cell already at that column, so
        // redrawing a spot drops its earlier value and style. Row and column are cast to short.
        return r.createCell((short) col);
    }

    private void defineStyle() throws Exception {
        CreationHelper helper = book.getCreationHelper();

        // fontName must be set before getFont runs, since every font reads it.
        fontName = "DilleniaUPC";

        font = new Font[2];
        font[0] = getFont((short) 16, true, IndexedColors.BLACK.getIndex());
        font[1] = getFont((short) 16, false, IndexedColors.BLACK.getIndex());

        fmNone = -1;
        fmNumber = helper.createDataFormat().getFormat("#,##0");
        fmDate = helper.createDataFormat().getFormat("DD/MM/YYYY");

        style = new CellStyle[MAX_STYLE];
        // Only the header style uses the bold font and a tan fill; the rest use the normal font on
        // white.
        style[S_TABH] = getTextStyle(font[0], CellStyle.ALIGN_CENTER, IndexedColors.TAN.getIndex(), fmNone);
        style[S_LEFT] = getTextStyle(font[1], CellStyle.ALIGN_LEFT, IndexedColors.WHITE.getIndex(), fmNone);
        style[S_CENT] = getTextStyle(font[1], CellStyle.ALIGN_CENTER, IndexedColors.WHITE.getIndex(), fmNone);
        style[S_RIGHT] = getTextStyle(font[1], CellStyle.ALIGN_RIGHT, IndexedColors.WHITE.getIndex(), fmNone);
        // S_NUMBER differs from S_RIGHT only by the "#,##0" format, so 1234567 shows as 1,234,567.
        style[S_NUMBER] = getTextStyle(font[1], CellStyle.ALIGN_RIGHT, IndexedColors.WHITE.getIndex(), fmNumber);

        style[S_DATE] = getTextStyle(font[1], CellStyle.ALIGN_CENTER, IndexedColors.WHITE.getIndex(), fmDate);

    }

    private CellStyle getTextStyle(Font f, short alignment, short color, short format) throws Exception {
        CellStyle s = book.createCellStyle();
        s.setFont(f);
        s.setAlignment(alignment);
        // A solid fill pattern is needed for the foreground colour to show as the cell background.
        s.setFillPattern(CellStyle.SOLID_FOREGROUND);
        s.setFillForegroundColor(color);

        // Negative formats, namely fmNone, keep the default data format.
        if (format >= 0) {
            s.setDataFormat(format);
        }

        return s;
    }

    private Font getFont(short pt, boolean bold, short color) {
        Font f = book.createFont();
        f.setFontHeightInPoints(pt);
        f.setFontName(fontName);
        f.setBoldweight(bold ? Font.BOLDWEIGHT_BOLD : Font.BOLDWEIGHT_NORMAL);
        f.setColor(color);
        return f;
    }

    public void newSheet(String name) throws Exception {
        sheet = book.createSheet(name);
    }

    public void saveBook(String obj) throws Exception {
        OutputStream out = getOutputStream(obj);
        try {
            book.write(out);
        } finally {
            out.close();
        }
    }

    private OutputStream getOutputStream(String obj) throws Exception {
        // The target goes to MasicOutputStream only when "@" appears after the first character; a
        // name starting with "@" or with no "@" is written as a local file.
        if (obj.indexOf("@") > 0) {
            return new MasicOutputStream(obj);
        } else {
            return new FileOutputStream(obj);
        }
    }

    /**
     * Maps the first character to a letter (0→M, 1→A, 2→S, 4→Q) and returns any other input
     * unchanged, so "3" stays "3". An empty string throws StringIndexOutOfBoundsException.
     */
    public String modeRpt(String s) {
        switch (s.charAt(0)) {
            case '0':
                return "M";
            case '1':
                return "A";
            case '2':
                return "S";
            case '4':
                return "Q";
            default:
                return s;
        }
    }

}
