/*
 * Reads the first sheet of an .xlsx workbook and prints the first five cells of every row after
 * the header, separated by |. The constructor first builds a record layout with four text fields
 * keyed on smeCode, then loads the sheet. Any exception prints its message and exits with status
 * 1.
 */
package rte.bl.adc;

import java.io.FileInputStream;

import manit.Layout;
import manit.MasicSpec;

import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

class ZChangeSME {

    Layout layout;
    MasicSpec spec;

    ZChangeSME(String fileName) {
        try {
            createTemp();
            loadXLS(fileName);
        } catch (Exception ex) {
            System.out.println("ZCheckSME error:=" + ex.getMessage());
            System.exit(1);
        }
    }

    /**
     * smeCode and toSmeCode are 5-character text and the two name fields 30-character text. The
     * spec has one key whose only segment is smeCode.
     */
    void createTemp() {
        layout = new Layout();
        layout.field("smeCode", 'T', 5);
        layout.field("smeName", 'T', 30);
        layout.field("toSmeCode", 'T', 5);
        layout.field("toSmeName", 'T', 30);
        spec = new MasicSpec(layout);
        spec.addKey(false, false);
        spec.addSegment("smeCode");
    }

    void loadXLS(String fileName) throws Exception {
        FileInputStream fileInputStream = new FileInputStream(fileName);
        XSSFWorkbook workBook = new XSSFWorkbook(fileInputStream);
        XSSFSheet sheet = workBook.getSheetAt(0);
        int firstRow = sheet.getFirstRowNum();
        XSSFRow row = sheet.getRow(firstRow);
        // The first row is treated as a header: it is fetched and then skipped.
        firstRow++;
        int count = 0;
        int max = 4;
        String[] s = new String[max + 1];
        // Reading stops at the first row that getRow returns as null, so rows after a gap in the
        // sheet are never printed.
        while ((row = sheet.getRow(firstRow)) != null) {
            for (int i = 0; i < s.length; i++) {
                XSSFCell cell = row.getCell(i);
                if (cell == null) {
                    s[i] = "";
                } else if (cell.getCellType() == XSSFCell.CELL_TYPE_STRING) {
                    s[i] = cell.getStringCellValue().trim();
                } else if (cell.getCellType() == XSSFCell.CELL_TYPE_NUMERIC) {
                    // Numeric cells are truncated to int, so 12.7 prints as 12; formula, boolean
                    // and other cell types print as empty.
                    s[i] = Integer.toString((int) cell.getNumericCellValue());
                } else {
                    s[i] = "";
                }
            }
            for (int i = 0; i < s.length; i++) {
                System.out.print(s[i] + "|");
            }
            System.out.println();
            firstRow++;
        }
    }

    public static void main(String[] argc) {
        if (argc.length != 1) {
            System.out.println("ZCheckSME <excel Name>");
            System.exit(0);
        }
        ZChangeSME f = new ZChangeSME(argc[0]);
    }
}
