/*
 * Gives spreadsheet report classes helpers that find cells through workbook defined names, using
 * the Apache POI HSSF model, plus a list of month-end dates. Each helper looks up the name, parses
 * its formula text as a CellReference, and then writes the cell, reads it, or returns parts of the
 * reference. The two set helpers use the sheet the caller names, while getCellFormulaValueByName
 * uses the sheet inside the reference itself.
 */
package rte.bl.adc.report;

import manit.M;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFFormulaEvaluator;
import org.apache.poi.hssf.usermodel.HSSFName;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.CellReference;

import utility.support.DateInfo;

abstract class DashBoard {
    /**
     * Expects a yyyyMMdd string and returns it followed by the last day of each earlier month of
     * the same year, counting down to month 1. For example, a date in month 04 yields four
     * entries: the date itself, then the month-ends of 03, 02 and 01. A date in January yields
     * only itself.
     */
    String[] getDates(String date) {
        String retour = "";
        int iMonth = Integer.parseInt(date.substring(4, 6));
        String year = date.substring(0, 4);

        retour += date;
        for (iMonth--; iMonth > 0; iMonth--) {
            // The given date is appended first, so retour is never empty here and a "//" separator
            // always goes in before each month-end; split("//") then divides them again.
            if (retour.length() != 0) {
                retour += "//";
            }

            // Builds the first day of month iMonth, with the month set to width 2 by M.setlen, and
            // lastDayOfMonth turns it into that month's last day.
            String dt = year + M.setlen(iMonth + "", 2) + "01";
            dt = DateInfo.lastDayOfMonth(dt);

            retour += dt;
        }

        return retour.split("//");
    }

    /**
     * Any sheet part in the name's reference is ignored; the row and column are applied to
     * sheetStr. The row and cell must already exist, because POI's getRow and getCell return null
     * for missing ones.
     */
    protected void setValueByNameRef(String value, String alias, HSSFWorkbook book,
            String sheetStr) {
        HSSFName name = book.getName(alias);
        CellReference cr = new CellReference(name.getRefersToFormula());

        HSSFSheet sh = book.getSheet(sheetStr);
        HSSFRow re = sh.getRow(cr.getRow());
        HSSFCell ce = re.getCell(cr.getCol());

        ce.setCellValue(value);
    }

    /**
     * Same lookup as setValueByNameRef, but value is stored as formula text, which POI expects
     * without a leading '='.
     */
    protected void setFormulaByNameRef(String value, String alias, HSSFWorkbook book,
            String sheetStr) {
        HSSFName name = book.getName(alias);
        CellReference cr = new CellReference(name.getRefersToFormula());

        HSSFSheet sh = book.getSheet(sheetStr);
        HSSFRow re = sh.getRow(cr.getRow());
        HSSFCell ce = re.getCell(cr.getCol());

        ce.setCellFormula(value);
    }

    /**
     * getCellRefParts yields the sheet name, the 1-based row text and the column letters; the
     * result joins column and row, so a name on $B$5 gives "B5".
     */
    protected String getAlphaRangeByName(HSSFWorkbook book, String alias) {
        HSSFName name = book.getName(alias);
        String address = name.getRefersToFormula();

        CellReference cr = new CellReference(address);
        String comps[] = cr.getCellRefParts();

        return comps[2] + comps[1];
    }

    protected String getAlphaRangeLowerByName(HSSFWorkbook book, String alias) {
        HSSFName name = book.getName(alias);
        String address = name.getRefersToFormula();

        CellReference cr = new CellReference(address);
        String comps[] = cr.getCellRefParts();

        // Adds one to the row text, so a name on B5 gives "B6".
        return comps[2] + M.addnum(comps[1], "1");
    }

    protected String getAlphaRangeUpperByName(HSSFWorkbook book, String alias) {
        HSSFName name = book.getName(alias);
        String address = name.getRefersToFormula();

        CellReference cr = new CellReference(address);
        String comps[] = cr.getCellRefParts();

        // Subtracts one from the row with a floor of 0, so B5 gives "B4" and a name on row 1 gives
        // "B0".
        int iUp = Integer.parseInt(comps[1]) - 1;
        iUp = (iUp < 0 ? 0 : iUp);

        return comps[2] + iUp;
    }

    protected int getRowOfName(HSSFWorkbook book, String alias) {
        HSSFName name = book.getName(alias);
        String address = name.getRefersToFormula();

        CellReference cr = new CellReference(address);
        // Unlike the text helpers above, this returns POI's 0-based row index.
        return cr.getRow();
    }

    protected int getColOfName(HSSFWorkbook book, String alias) {
        HSSFName name = book.getName(alias);
        String address = name.getRefersToFormula();

        CellReference cr = new CellReference(address);
        return cr.getCol();
    }

    /**
     * The value of the cell a name points at (on the sheet its reference names, else the first
     * sheet), a formula worked out, as a number string; "0" for a blank or text cell.
     */
    protected String getCellFormulaValueByName(HSSFWorkbook book, String alias) {
        CellReference cr = new CellReference(book.getName(alias).getRefersToFormula());
        HSSFSheet sh = cr.getSheetName() == null ? book.getSheetAt(0) : book.getSheet(cr.getSheetName());
        HSSFRow re = sh.getRow(cr.getRow());
        HSSFCell ce = re == null ? null : re.getCell(cr.getCol());
        // A new evaluator is made on each call; evaluating a cell that holds no formula gives its
        // stored value.
        org.apache.poi.ss.usermodel.CellValue v = ce == null ? null : new HSSFFormulaEvaluator(book).evaluate(ce);
        if (v == null || v.getCellType() != HSSFCell.CELL_TYPE_NUMERIC)
            return "0";
        // Double.toString passed through BigDecimal avoids binary tails in the digits.
        // stripTrailingZeros and toPlainString turn 12.50 into "12.5" and 100.0 into "100" rather
        // than "1E+2".
        return new java.math.BigDecimal(Double.toString(v.getNumberValue())).stripTrailingZeros().toPlainString();
    }
}
