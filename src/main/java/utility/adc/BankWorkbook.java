package utility.adc;

import java.io.FileOutputStream;
import java.io.OutputStream;

import manit.M;
import manit.MasicOutputStream;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.CreationHelper;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddress;

import utility.rteutility.PublicRte;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

/**
 * Holds one .xls workbook and a current sheet. The sheet is null until newSheet is called, so
 * newSheet must come before any draw or setColumnWidth call.
 */
public class BankWorkbook {
    protected HSSFWorkbook book = new HSSFWorkbook();
    protected HSSFSheet sheet;
    protected Font[] font;
    protected CellStyle[] style;
    protected String fontName;
    /**
     * These indexes select entries of style. MAX_STYLE is the array length, so a new index must
     * stay below it and be filled in defineStyle.
     */
    public static final int S_TABH = 0;
    public static final int S_LEFT = 1;
    public static final int S_CENT = 2;
    public static final int S_RIGHT = 3;
    public static final int S_NUMBER = 4;
    public static final int S_DATE = 5;
    public static final int MAX_STYLE = 6;
    protected short fmNone;
    protected short fmNumber;
    protected short fmDate;
    /** Two decimals ("#,##0.00") and a date with the month's short name. */
    protected short fmRadix;
    protected short fmDateMMM;

    /**
     * args[0] is the output file name. Without it the exception is caught and printed, and nothing
     * is saved.
     */
    public static void main(String[] args) throws Exception {
        try {
            PublicRte.setRemote(false);
            BankWorkbook book = new BankWorkbook();
            String bankCode = BankAssure.CIMB;
            String submitDate = "25540901";
            String sysDate = "25540910";
            buildSheet("SheetSubmit", book, bankCode, submitDate, sysDate);
            buildSheet("SheetIssue", book, bankCode, submitDate, sysDate);
            book.saveBook(args[0]);
        } catch (Exception ex) {
            System.out.println("Exception : " + ex.getMessage());
            ex.printStackTrace();
        }
    }

    /** The sheet builders sit in the default package, which a named package cannot import: they are reached by name. */
    private static void buildSheet(String builder, BankWorkbook book, String bank, String date1, String date2) throws Exception {
        Class.forName(builder).getConstructor(BankWorkbook.class, String.class, String.class, String.class)
                .newInstance(book, bank, date1, date2);
    }

    public BankWorkbook() throws Exception {
        defineFormat();
        defineStyle();
    }

    /** The data formats come first: a subclass's defineStyle reads them. */
    private void defineFormat() {
        CreationHelper createHelper = book.getCreationHelper();
        // -1 tells getTextStyle to leave the default data format in place.
        fmNone = -1;
        fmNumber = createHelper.createDataFormat().getFormat("#,##0");
        fmDate = createHelper.createDataFormat().getFormat("DD/MM/YYYY");
        fmRadix = createHelper.createDataFormat().getFormat("#,##0.00");
        fmDateMMM = createHelper.createDataFormat().getFormat("DD-MMM-YYYY");
    }

    /**
     * POI column widths are in 1/256 of a character, so a width of 12 becomes 3072. Entry i sets
     * column i, starting at column 0.
     */
    public void setColumnWidth(int[] width) {
        for (int i = 0; i < width.length; i++)
            sheet.setColumnWidth(i, 256 * width[i]);
    }

    /**
     * When M.itis holds for yyyymmdd and '0', the value is formatted as given. Otherwise it goes
     * through DateInfo.toAD before formatting.
     */
    public void drawDate(int col, int row, int cellType, int styleType, String yyyymmdd) throws Exception {
        Cell cell = getCell(col, row);
        cell.setCellStyle(style[styleType]);
        cell.setCellType(cellType);
        if (M.itis(yyyymmdd, '0'))
            cell.setCellValue(DateInfo.formatDate(1, yyyymmdd));
        else
            cell.setCellValue(DateInfo.formatDate(1, DateInfo.toAD(yyyymmdd)));
    }

    public void drawText(int col, int row, int cellType, int styleType, String text) throws Exception {
        Cell cell = getCell(col, row);
        cell.setCellType(cellType);
        cell.setCellType(cellType);
        cell.setCellStyle(style[styleType]);
        if (cellType == Cell.CELL_TYPE_NUMERIC)
            cell.setCellValue(Double.parseDouble(text));
        else
            cell.setCellValue(text);
    }

    /**
     * An existing row is reused, but a new cell is always created in it. Row and column are cast
     * to short, so values above 32767 wrap.
     */
    private Cell getCell(int col, int row) {
        Row sheetRow = sheet.getRow((short) row);
        if (sheetRow == null)
            sheetRow = sheet.createRow((short) row);
        Cell cell = sheetRow.createCell((short) col);
        return cell;
    }

    protected void defineStyle() throws Exception {
        // fontName must be set before getFont runs, because getFont reads it.
        fontName = "DilleniaUPC";
        font = new Font[2];
        font[0] = getFont((short) 16, true, (short) 8);
        font[1] = getFont((short) 16, false, (short) 8);
        style = new CellStyle[MAX_STYLE];
        style[S_TABH] = getTextStyle(font[0], CellStyle.ALIGN_CENTER, (short) 47, fmNone);
        style[S_LEFT] = getTextStyle(font[1], CellStyle.ALIGN_LEFT, (short) 9, fmNone);
        style[S_CENT] = getTextStyle(font[1], CellStyle.ALIGN_CENTER, (short) 9, fmNone);
        style[S_RIGHT] = getTextStyle(font[1], CellStyle.ALIGN_RIGHT, (short) 9, fmNone);
        style[S_NUMBER] = getTextStyle(font[1], CellStyle.ALIGN_RIGHT, (short) 9, fmNumber);
        style[S_DATE] = getTextStyle(font[1], CellStyle.ALIGN_CENTER, (short) 9, fmDate);
    }

    /**
     * The fmNumber parameter shadows the field of the same name. A negative value skips
     * setDataFormat.
     */
    protected CellStyle getTextStyle(Font font, short align, short color, short fmNumber) throws Exception {
        CellStyle cellStyle = book.createCellStyle();
        cellStyle.setFont(font);
        cellStyle.setAlignment(align);
        cellStyle.setFillPattern(CellStyle.SOLID_FOREGROUND);
        cellStyle.setFillForegroundColor(color);
        if (fmNumber >= 0)
            cellStyle.setDataFormat(fmNumber);
        return cellStyle;
    }

    /** As the four-argument form; border true draws a thin line round the cell. */
    protected CellStyle getTextStyle(boolean border, Font font, short align, short color, short fmNumber) throws Exception {
        CellStyle cellStyle = getTextStyle(font, align, color, fmNumber);
        if (border) {
            cellStyle.setBorderTop(BorderStyle.THIN);
            cellStyle.setBorderBottom(BorderStyle.THIN);
            cellStyle.setBorderLeft(BorderStyle.THIN);
            cellStyle.setBorderRight(BorderStyle.THIN);
        }
        return cellStyle;
    }

    protected Font getFont(short point, boolean bold, short color) {
        Font font = book.createFont();
        font.setFontHeightInPoints(point);
        font.setFontName(fontName);
        font.setBoldweight((bold ? Font.BOLDWEIGHT_BOLD : Font.BOLDWEIGHT_NORMAL));
        font.setColor(color);
        return font;
    }

    /** Joins the cells from (col1, row1) to (col2, row2) of the current sheet into one. */
    public void mergeCell(int col1, int row1, int col2, int row2) {
        sheet.addMergedRegion(new CellRangeAddress(row1, row2, col1, col2));
    }

    public void newSheet(String sheetName) throws Exception {
        sheet = book.createSheet(sheetName);
    }

    public void saveBook(String fileName) throws Exception {
        OutputStream out = getOutputStream(fileName);
        book.write(out);
        out.close();
    }

    private OutputStream getOutputStream(String fileName) throws Exception {
        OutputStream out;
        // The name goes to MasicOutputStream only when "@" appears after the first character.
        // Otherwise, including a leading "@", it is written as a local file.
        if(fileName.indexOf("@") > 0) {
            out = new MasicOutputStream(fileName);
        } else
            out = new FileOutputStream(fileName);
        return out;
    }

    /**
     * Only the first character is looked at. Codes not listed come back unchanged, for example
     * "3..." stays "3...". An empty mode throws StringIndexOutOfBoundsException.
     */
    public String modeRpt(String mode) {
        String desc = mode;
        switch(mode.charAt(0)) {
            case '0' :
                desc = "M";
                break;
            case '1' :
                desc = "A";
                break;
            case '2' :
                desc = "S";
                break;
            case '4' :
                desc = "Q";
                break;
        }
        return desc;
    }
}
