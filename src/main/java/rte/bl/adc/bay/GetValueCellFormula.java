package rte.bl.adc.bay;

import java.io.FileInputStream;
import java.math.BigDecimal;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

/**
 * Reads the value of one cell of a saved workbook: for a formula its saved result.
 */
public class GetValueCellFormula {

	/**
	 * The value at row and column (both from 0) of the sheet at index sheet (from 0, as text):
	 * a number as plain digits, text as it is, "0" for a missing or blank cell.
	 */
	public String getValue(String file, String sheet, int row, int column) throws Exception {
		FileInputStream in = new FileInputStream(file);
		try {
			Workbook book = WorkbookFactory.create(in);
			Row r = book.getSheetAt(Integer.parseInt(sheet)).getRow(row);
			Cell c = r == null ? null : r.getCell(column);
			if (c == null)
				return "0";
			int type = c.getCellType() == Cell.CELL_TYPE_FORMULA ? c.getCachedFormulaResultType() : c.getCellType();
			if (type == Cell.CELL_TYPE_NUMERIC)
				return new BigDecimal(Double.toString(c.getNumericCellValue())).stripTrailingZeros().toPlainString();
			if (type == Cell.CELL_TYPE_STRING)
				return c.getStringCellValue();
			return "0";
		} finally {
			in.close();
		}
	}
}
