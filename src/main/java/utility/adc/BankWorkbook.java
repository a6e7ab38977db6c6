package utility.adc;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import manit.M;
import manit.MasicOutputStream;

import org.apache.poi.hssf.usermodel.HSSFPrintSetup;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.CreationHelper;
import org.apache.poi.ss.usermodel.DataValidationHelper;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.ss.util.CellRangeAddressList;
import org.apache.poi.ss.util.CellReference;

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
    /** The A4 paper of setNoOfPage and setByScale. */
    public static final short A4 = HSSFPrintSetup.A4_PAPERSIZE;
    /** drawText's cell type for text (Cell.CELL_TYPE_STRING), which reads from the left. */
    public static final int LEFT = Cell.CELL_TYPE_STRING;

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
        else if (cellType == Cell.CELL_TYPE_FORMULA)
            cell.setCellFormula(text);
        else
            cell.setCellValue(text);
    }

    /** As drawText, for a number as the store keeps it: blanks and commas are dropped, and a blank value draws 0. */
    public void drawNumeric(int col, int row, int cellType, int styleType, String number) throws Exception {
        drawText(col, row, cellType, styleType, M.addnum(number, "0"));
    }

    /**
     * As drawDate, but the cell holds the date itself, so the style's date format (fmDate,
     * fmDateMMM) shows it; cellType is not used. An all-zero date leaves the cell empty.
     */
    public void drawDate2(int col, int row, int cellType, int styleType, String yyyymmdd) throws Exception {
        Cell cell = getCell(col, row);
        cell.setCellStyle(style[styleType]);
        if (!M.itis(yyyymmdd, '0'))
            cell.setCellValue(new SimpleDateFormat("yyyyMMdd").parse(DateInfo.toAD(yyyymmdd)));
    }

    /** The letters of column col, counted from 0: 0 is "A", 26 is "AA". */
    public String getColName(int col) {
        return CellReference.convertNumToColString(col);
    }

    /** Sets the row's height, in twentieths of a point; the row is made when it is not there. */
    public void setRowHeight(int row, short height) {
        (sheet.getRow(row) == null ? sheet.createRow(row) : sheet.getRow(row)).setHeight(height);
    }

    /** Keeps the columns left of col and the rows above row in view while scrolling. */
    public void freezePane(int col, int row) {
        sheet.createFreezePane(col, row);
    }

    /**
     * Takes start,end row pairs, e.g. ["3","7","10","12"] groups rows 3-7 and 10-12, each collapsed.
     * An odd size is rejected before any row is grouped.
     */
    public void groupRow(ArrayList<String> groupRowList) throws Exception {
        if (groupRowList.size() % 2 != 0)
            throw new Exception("Error size arryList of groupRow");
        for (int i = 0; i < groupRowList.size(); i += 2) {
            sheet.groupRow(M.ctoi(groupRowList.get(i)), M.ctoi(groupRowList.get(i + 1)));
            sheet.setRowGroupCollapsed(M.ctoi(groupRowList.get(i)), true);
        }
    }

    /** Lets the cells from rows row1-row2, columns col1-col2 take only a value of list, from a drop-down. */
    public void sheetValidation(int row1, int row2, int col1, int col2, String[] list) {
        DataValidationHelper helper = sheet.getDataValidationHelper();
        sheet.addValidationData(helper.createValidation(helper.createExplicitListConstraint(list),
                new CellRangeAddressList(row1, row2, col1, col2)));
    }

    /**
     * Prints only columns col1-col2 of rows row1-row2 of the current sheet. The area is set when
     * the book is saved: POI's setPrintArea leaves its name out of the workbook's list, after
     * which a later sheet's repeating rows and columns fail ("Builtin (7) already exists").
     */
    public void setPrintArea(int col1, int col2, int row1, int row2) {
        printAreas.add(new int[] { book.getSheetIndex(sheet), col1, col2, row1, row2 });
    }

    private final ArrayList<int[]> printAreas = new ArrayList<int[]>();

    /** Prints columns col1-col2 and rows row1-row2 on every page; a negative start repeats none of that kind. */
    public void setRepeatingRowsAndColumns(int col1, int col2, int row1, int row2) {
        if (row1 >= 0)
            sheet.setRepeatingRows(new CellRangeAddress(row1, row2, -1, -1));
        if (col1 >= 0)
            sheet.setRepeatingColumns(new CellRangeAddress(-1, -1, col1, col2));
    }

    /** Prints the current sheet on the paper given, landscape or not, fitted to pagesWide pages across. */
    public void setNoOfPage(boolean landscape, short paper, int pagesWide) {
        HSSFPrintSetup p = sheet.getPrintSetup();
        p.setLandscape(landscape);
        p.setPaperSize(paper);
        p.setFitWidth((short) pagesWide);
        p.setFitHeight((short) 0);
        sheet.setAutobreaks(true);
    }

    /** Prints the current sheet on the paper given, landscape or not, at scale percent of its size. */
    public void setByScale(boolean landscape, short paper, short scale) {
        HSSFPrintSetup p = sheet.getPrintSetup();
        p.setLandscape(landscape);
        p.setPaperSize(paper);
        p.setScale(scale);
        sheet.setAutobreaks(false);
    }

    /** True fits the print to the pages of setNoOfPage; false keeps the page breaks set by hand. */
    public void setAutobreaks(boolean fit) {
        sheet.setAutobreaks(fit);
    }

    /** A page break below row. */
    public void setRowBreak(int row) {
        sheet.setRowBreak(row);
    }

    /** A page break right of column col. */
    public void setColumnBreak(int col) {
        sheet.setColumnBreak(col);
    }

    /**
     * An existing row is reused, but a new cell is always created in it. Row and column are cast
     * to short, so values above 32767 wrap.
     */
    private Cell getCell(int col, int row) {
        Row sheetRow = sheet.getRow((short) row);
        if (sheetRow == null)
            sheetRow = sheet.createRow((short) row);
        return sheetRow.createCell((short) col);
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
        for (int[] a : printAreas)
            book.setPrintArea(a[0], a[1], a[2], a[3], a[4]);
        OutputStream out = getOutputStream(fileName);
        try {
            book.write(out);
        } finally {
            out.close();
        }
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
